/*
 * Asks the repository to save the FCM token and publishes the outcome on saveFCMTokenResponse.
 * Only a context is passed, so no token value comes from this view model.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.SaveFCMTokenResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class SaveFCMTokenViewModel(val dataRepository: DataRepository) : ViewModel() {

    val saveFCMTokenResponse = SingleLiveEvent<SaveFCMTokenResponseModel>()

    fun saveFCMToken(context: Context) {
        dataRepository.saveFCMToken(object :
            DataRepository.OnSaveFCMTokenData {
            override fun onSuccess(saveFCMTokenResponseModel: SaveFCMTokenResponseModel) {
                saveFCMTokenResponse.setValue(saveFCMTokenResponseModel)
            }

            // Failure emits a SaveFCMTokenResponseModel with success = false and the repository's
            // message, so observers get a non-null value on both paths.
            override fun onFailure(message: String) {
                saveFCMTokenResponse.setValue(
                    SaveFCMTokenResponseModel(
                        success = false,
                        message = message
                    )
                )
            }

        }, context)
    }

}
