/*
 * Loads the suitable-freights list for the given token through the repository and publishes the
 * outcome on freightListResponseModel. Only a context and a token are sent, with no url or paging
 * values.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.FreightListResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class ListOfSuitableFreightsViewModel(val dataRepository: DataRepository) : ViewModel() {

    val freightListResponseModel = SingleLiveEvent<FreightListResponseModel>()

    fun listOfSuitableFreights(context: Context, token: String) {
        dataRepository.listOfSuitableFreights(object :
            DataRepository.OnListOfFreightsData {
            // The parameter freightListResponse differs from the field freightListResponseModel
            // only by its suffix; the value is set on the field.
            override fun onSuccess(freightListResponse: FreightListResponseModel) {
                freightListResponseModel.setValue(freightListResponse)
            }

            // Failure emits a FreightListResponseModel with success = false and the repository's
            // message, never null.
            override fun onFailure(message: String) {
                freightListResponseModel.setValue(
                    FreightListResponseModel(
                        success = false,
                        message = message
                    )
                )
            }

        }, context, token)
    }

}
