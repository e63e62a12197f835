/*
 * Asks the repository for the current freight with the token and publishes the outcome to
 * getCurrentFreightResponseModel. Success and failure both arrive as a
 * CurrentFreightResponseModel, so observers read its fields instead of checking for null.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.CurrentFreightResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class GetCurrentFreightViewModel(val dataRepository: DataRepository) : ViewModel() {

    val getCurrentFreightResponseModel =
        SingleLiveEvent<CurrentFreightResponseModel>()

    fun getCurrentFreightInfo(context: Context, token: String) {
        dataRepository.getCurrentFreight(object : DataRepository.OnGetCurrentFreightData {

            override fun onSuccess(data: CurrentFreightResponseModel) {
                getCurrentFreightResponseModel.value = data
            }

            // The message is wrapped positionally as (false, message, null), so this callback
            // never sets the event to null.
            override fun onFailure(message: String) {
                getCurrentFreightResponseModel.value =
                    CurrentFreightResponseModel(false, message, null)
            }
        }, context, token)
    }
}
