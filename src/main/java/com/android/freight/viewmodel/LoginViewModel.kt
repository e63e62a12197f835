/*
 * Sends a login request with the given user body through DataRepository.login and exposes the
 * result on loginResponse. Success sets the LoginResponseModel and failure sets null, so observers
 * must read null as failure; no error detail is passed on.
 */
package com.android.freight.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.pelvodex.driverapp.model.LoginResponseModel
import com.pelvodex.driverapp.model.UserModel
import com.pelvodex.driverapp.repository.DataRepository
import com.pelvodex.driverapp.viewmodel.SingleLiveEvent

class LoginViewModel(val dataRepository: DataRepository) : ViewModel(){

    val loginResponse: SingleLiveEvent<LoginResponseModel> = SingleLiveEvent()


    fun login(context: Context,body : UserModel) {

        dataRepository.login(object : DataRepository.OnLoginData {
            override fun onSuccess(data: LoginResponseModel) {
                loginResponse.value = data
            }

            override fun onFailure() {
                loginResponse.value = null
            }
        },context, body)

    }


}
