/*
 * Sends a driver registration with the given user body through DataRepository.register and exposes
 * the outcome on registerResponse. Success sets the RegisterResponseModel and failure sets null,
 * so a null value is the only failure signal an observer receives.
 */
package com.android.freight.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.pelvodex.driverapp.model.RegisterResponseModel
import com.pelvodex.driverapp.model.UserModel
import com.pelvodex.driverapp.repository.DataRepository
import com.pelvodex.driverapp.viewmodel.SingleLiveEvent

class RegisterViewModel(val dataRepository: DataRepository) : ViewModel(){

    val registerResponse: SingleLiveEvent<RegisterResponseModel> = SingleLiveEvent()

    fun register(context: Context, body : UserModel) {

        dataRepository.register(object : DataRepository.OnRegisterData {
            override fun onSuccess(data: RegisterResponseModel) {
                registerResponse.value = data
            }

            override fun onFailure() {
                registerResponse.value = null
            }

        }, context, body)

    }

}
