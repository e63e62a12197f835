/*
 * Requests a token for a user through DataRepository.getToken and publishes the result on
 * getTokenResponse. Success posts the response model and failure posts null, so null is the only
 * failure signal observers get.
 */
package com.android.freight.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.pelvodex.driverapp.model.GetTokenResponseModel
import com.pelvodex.driverapp.model.UserModel
import com.pelvodex.driverapp.repository.DataRepository
import com.pelvodex.driverapp.viewmodel.SingleLiveEvent

class GetTokenViewModel(val dataRepository: DataRepository): ViewModel() {

    val getTokenResponse: SingleLiveEvent<GetTokenResponseModel> = SingleLiveEvent()


    fun getToken(context: Context, body: UserModel) {

        dataRepository.getToken(object : DataRepository.OnGetTokenData {
            override fun onSuccess(data: GetTokenResponseModel) {
                // Uses postValue here, unlike the login and register view models, which assign
                // value directly.
                getTokenResponse.postValue(data)
            }

            override fun onFailure() {
                getTokenResponse.postValue(null)
            }

        },context, body)

    }

}
