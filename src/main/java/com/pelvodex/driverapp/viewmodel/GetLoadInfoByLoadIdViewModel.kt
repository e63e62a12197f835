package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.BijakModel
import com.pelvodex.driverapp.repository.DataRepository

class GetLoadInfoByLoadIdViewModel(val dataRepository: DataRepository) : ViewModel() {

    val getLoadInfoResponse = SingleLiveEvent<BijakModel>()

    fun getLoadInfoByLoadId(context: Context, token: String, loadId: Int) {
        dataRepository.getLoadInfoByLoadId(object : DataRepository.OnGetLoadInfoByLoadIdData {

            override fun onSuccess(data: BijakModel) {
                getLoadInfoResponse.value = data
            }

            // If the lookup for loadId fails, the event is set to null, so observers of
            // getLoadInfoResponse must check for null before reading the BijakModel.
            override fun onFailure() {
                getLoadInfoResponse.value = null
            }
        }, context, token, loadId)
    }
}
