package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.GetLatestVersionResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class GetLatestVersionViewModel(val dataRepository: DataRepository) : ViewModel() {

    val getLatestVersionResponse = SingleLiveEvent<GetLatestVersionResponseModel>()

    fun getLatestVersion(context: Context, token: String) {
        dataRepository.getLatestVersion(object : DataRepository.OnGetLatestVersionData {

            override fun onSuccess(data: GetLatestVersionResponseModel) {

                getLatestVersionResponse.value = data
            }

            // Failure becomes a model with success = false and the repository's message. This
            // callback never sets the event to null, so observers branch on success.
            override fun onFailure(message: String) {
                getLatestVersionResponse.value = GetLatestVersionResponseModel(
                    success = false, message = message
                )
            }
        }, context, token)
    }
}
