/*
 * Wraps the repository's accept-freight request for a screen: acceptFreight hands the URL and
 * token to DataRepository with a callback, and that callback writes the returned
 * StatusResponseModel, or null on failure, into acceptFreightResponse for observers.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.StatusResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class AcceptFreightViewModel(val dataRepository: DataRepository) : ViewModel() {

    val acceptFreightResponse = SingleLiveEvent<StatusResponseModel>()

    fun acceptFreight(context: Context, url: String, token: String) {
        dataRepository.acceptFreight(object : DataRepository.OnAcceptFreightData {

            override fun onSuccess(data: StatusResponseModel) {
                acceptFreightResponse.value = data
            }

            override fun onFailure() {
                // The failure callback carries no message, so a null value is the only sign to
                // observers that the request failed.
                acceptFreightResponse.value = null
            }
        }, context, url, token)
    }
}
