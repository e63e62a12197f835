/*
 * Sends a SaveLocationDataModel together with the token to the repository and publishes the
 * outcome on saveLocationResponse.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.SaveLocationDataModel
import com.pelvodex.driverapp.model.SaveLocationResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class SaveLocationViewModel(val dataRepository: DataRepository) : ViewModel() {

    val saveLocationResponse = SingleLiveEvent<SaveLocationResponseModel>()

    /**
     * saveLocationDataModel is non-null and is forwarded as a whole, so the caller builds all of
     * its fields.
     */
    fun saveLocation(context: Context, token: String, saveLocationDataModel: SaveLocationDataModel) {
        dataRepository.saveLocation(object : DataRepository.OnSaveLocationData {
            override fun onSuccess(saveLocationResponseModel: SaveLocationResponseModel) {
                saveLocationResponse.setValue(saveLocationResponseModel)
            }

            // Failure emits null with no message, so observers must treat null as a failed save.
            override fun onFailure() {
                saveLocationResponse.setValue(null)
            }

        }, context, token, saveLocationDataModel)
    }
}
