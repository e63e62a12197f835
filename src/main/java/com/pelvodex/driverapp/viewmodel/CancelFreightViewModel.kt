/*
 * Wraps the repository's cancel-freight request: cancelFreight passes the URL, token, comment and
 * id to DataRepository with a callback, which puts the StatusResponseModel into
 * cancelFreightResponse on success and null on failure.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.StatusResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class CancelFreightViewModel(val dataRepository: DataRepository) : ViewModel() {

    val cancelFreightResponse = SingleLiveEvent<StatusResponseModel>()

    /**
     * The id is nullable and is handed to the repository as given, in the same order as this
     * method's parameters.
     */
    fun cancelFreight(context: Context, url: String, token: String, comment: String, id: Int?) {
        dataRepository.cancelFreight(object : DataRepository.OnCancelFreightData {

            override fun onSuccess(data: StatusResponseModel) {
                cancelFreightResponse.value = data
            }

            override fun onFailure() {
                // No failure message reaches here, so observers treat null as the failed case.
                cancelFreightResponse.value = null
            }
        }, context, url, token, comment, id)
    }
}
