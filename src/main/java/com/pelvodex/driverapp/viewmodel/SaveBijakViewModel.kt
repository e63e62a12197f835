package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.SaveBijakResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class SaveBijakViewModel(val dataRepository: DataRepository) : ViewModel() {

    val saveBijakResponse = SingleLiveEvent<SaveBijakResponseModel>()

    /**
     * Every field is nullable and is forwarded positionally below. Reordering arguments of the
     * same type would silently swap values.
     */
    fun saveBijak(
        context: Context, token: String,
        id: Int?,
        travelId: Int?,
        purpose: Int?,
        note: String?,
        vehicleType: Int?,
        vehicleNumber: String?,
        orderNumber: Int?,
        recipientTimeFrom: Int?,
        recipientTimeTo: Int?,
        courierTimeFrom: Int?,
        courierTimeTo: Int?,
        courierWeek: String?,
        count: Int?,
        mass: Int?,
        headroom: Int?
    ) {
        dataRepository.saveBijak(object :
            DataRepository.OnSaveBijakData {
            override fun onSuccess(saveBijakResponseModel: SaveBijakResponseModel) {
                saveBijakResponse.setValue(saveBijakResponseModel)
            }

            // Observers must accept null, because failure emits null.
            override fun onFailure() {
                saveBijakResponse.setValue(null)
            }

        }, context, token, id, travelId, purpose, note, vehicleType, vehicleNumber, orderNumber,
            recipientTimeFrom, recipientTimeTo, courierTimeFrom, courierTimeTo,
            courierWeek, count, mass, headroom
        )
    }

}
