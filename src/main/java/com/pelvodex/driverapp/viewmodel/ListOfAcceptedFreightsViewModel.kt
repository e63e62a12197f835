package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.FreightListResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class ListOfAcceptedFreightsViewModel(val dataRepository: DataRepository) : ViewModel() {

    val acceptedFreightsListResponseModel =
        SingleLiveEvent<FreightListResponseModel>()

    fun listOfAcceptedFreights(context: Context, token: String) {
        // This uses the same OnListOfFreightsData callback as the all-freights list. Failure
        // likewise yields a FreightListResponseModel with success = false and the message, never
        // null.
        dataRepository.listOfAcceptedFreights(object : DataRepository.OnListOfFreightsData {

            override fun onSuccess(data: FreightListResponseModel) {

                acceptedFreightsListResponseModel.value = data
            }

            override fun onFailure(message: String) {
                acceptedFreightsListResponseModel.value =
                    FreightListResponseModel(success = false, message = message)
            }
        }, context, token)
    }
}
