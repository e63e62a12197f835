/*
 * Wraps the repository's change-status request: changeFreightStatus sends the URL and token
 * through DataRepository, and the callback publishes the ChangeStatusResponseModel to
 * changeStatusResponseModel, or null when the request fails.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.ChangeStatusResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class ChangeFreightStatusViewModel(val dataRepository: DataRepository) : ViewModel() {

    val changeStatusResponseModel = SingleLiveEvent<ChangeStatusResponseModel>()

    fun changeFreightStatus(context: Context, url: String, token: String) {
        dataRepository.changeFreightStatus(object : DataRepository.OnChangeFreightStatusData {

            override fun onSuccess(data: ChangeStatusResponseModel) {
                changeStatusResponseModel.value = data
            }

            override fun onFailure() {
                // The repository's failure callback takes no arguments, so null is the only
                // failure signal observers receive.
                changeStatusResponseModel.value = null
            }
        }, context, url, token)
    }
}
