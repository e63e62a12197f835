/*
 * Submits feedback, made up of a rate, a comment, a list of feedback ids and an order id, through
 * the repository and publishes the outcome on saveFeedbackResponse. No token is passed from this
 * view model.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.SaveFeedbackResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class SaveFeedbackViewModel(val dataRepository: DataRepository) : ViewModel() {

    val saveFeedbackResponse = SingleLiveEvent<SaveFeedbackResponseModel>()

    /**
     * Every input is nullable, including feedbackIds, and all are forwarded unchanged, so an empty
     * or null list is not filtered here.
     */
    fun saveFeedback(
        context: Context,
        rate: Int?,
        comment: String?,
        feedbackIds: List<Int>?,
        orderId: Int?
    ) {
        dataRepository.saveFeedback(object :
            DataRepository.OnSaveFeedbackData {
            override fun onSuccess(saveFeedbackResponseModel: SaveFeedbackResponseModel) {
                saveFeedbackResponse.setValue(saveFeedbackResponseModel)
            }

            // Failure is reported as a model with success = false and the repository's message
            // instead of null.
            override fun onFailure(message: String) {
                saveFeedbackResponse.setValue(SaveFeedbackResponseModel(success = false, message = message))
            }

        }, context, rate, comment, feedbackIds, orderId)
    }

}
