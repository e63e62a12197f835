/*
 * Sends a remove request for the given token and url through the repository and reports the
 * outcome on removeByTokenResponse as a StatusResponseModel.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.StatusResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class RemoveByTokenViewModel(val dataRepository: DataRepository) : ViewModel() {

    val removeByTokenResponse = SingleLiveEvent<StatusResponseModel>()

    fun removeByToken(context: Context, token: String, url: String) {
        dataRepository.removeByToken(object :
            DataRepository.OnRemoveByTokenData {
            override fun onSuccess(statusResponseModel: StatusResponseModel) {
                removeByTokenResponse.setValue(statusResponseModel)
            }

            // Failure emits null rather than a model, so observers must check for null before
            // reading the status.
            override fun onFailure() {
                removeByTokenResponse.setValue(null)
            }

        }, context, token, url)
    }

}
