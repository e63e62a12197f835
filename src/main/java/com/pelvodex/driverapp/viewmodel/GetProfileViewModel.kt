/*
 * Fetches the driver profile through DataRepository with the token and posts the
 * GetProfileResponseModel to getProfileResponse, or null when the repository reports failure.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.GetProfileResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class GetProfileViewModel(val dataRepository: DataRepository) : ViewModel() {

    val getProfileResponse = SingleLiveEvent<GetProfileResponseModel>()

    fun getProfile(context: Context, token: String) {
        dataRepository.getProfile(object : DataRepository.OnGetProfileData {

            override fun onSuccess(data: GetProfileResponseModel) {
                getProfileResponse.value = data
            }

            override fun onFailure() {
                // Observers must check for null before reading the profile.
                getProfileResponse.value = null
            }
        }, context, token)
    }
}
