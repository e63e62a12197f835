/*
 * Fetches the user's credit through DataRepository with the token and posts the
 * GetUserCreditResponseModel to getUserCreditResponse, or null when the request fails.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.GetUserCreditResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class GetUserCreditViewModel(val dataRepository: DataRepository) : ViewModel() {

    val getUserCreditResponse = SingleLiveEvent<GetUserCreditResponseModel>()

    fun getUserCredit(context: Context, token: String) {
        dataRepository.getUserCredit(object : DataRepository.OnGetUserCreditData {

            override fun onSuccess(data: GetUserCreditResponseModel) {
                getUserCreditResponse.value = data
            }

            override fun onFailure() {
                // The failure carries no message, so observers must check for null before reading
                // the credit.
                getUserCreditResponse.value = null
            }
        }, context, token)
    }
}
