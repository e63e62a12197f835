package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.GetRateOwnerFeedbackResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class GetRateOwnerFeedbackViewModel(val dataRepository: DataRepository) : ViewModel() {

    val getRateOwnerFeedbackResponse =
        SingleLiveEvent<GetRateOwnerFeedbackResponseModel>()

    fun getRateOwnerFeedback(context: Context, token: String) {
        dataRepository.getRateOwnerFeedback(object : DataRepository.OnGetRateOwnerFeedbackData {

            override fun onSuccess(data: GetRateOwnerFeedbackResponseModel) {

                getRateOwnerFeedbackResponse.value = data
            }

            // Failure is sent as a model with success = false that carries the message, so
            // observers branch on success. This callback never sets the event to null.
            override fun onFailure(message: String) {
                getRateOwnerFeedbackResponse.value =
                    GetRateOwnerFeedbackResponseModel(success = false, message = message)
            }
        }, context, token)
    }
}
