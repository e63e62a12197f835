/*
 * Forwards a bijak's fields to the repository for saving and publishes the outcome on
 * saveBijakResponse. saveBijak takes a context, a token and fifteen nullable values, and passes
 * them to the repository in the same order it receives them.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.SaveBijakResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class SaveBijakViewModel(val dataRepository: DataRepository) : ViewModel() {

    val saveBijakResponse = SingleLiveEvent<SaveBijakResponseModel>()

    /**
     * None of the fifteen data parameters is checked here, so a null reaches the repository as is.
     * The call is positional, so reordering parameters on either side would silently swap values
     * of the same type, such as the three prices or the two city ids.
     */
    fun saveBijak(
        context: Context, token: String,
        id: Int?,
        travelId: Int?,
        startPointCityId: Int?,
        startPointCityTitle: String?,
        endPointCityId: Int?,
        endPointCityTitle: String?,
        vehicleTypeId: Int?,
        productId: Int?,
        packingId: Int?,
        weight: Int?,
        priceFromDriver: Int?,
        description: String?,
        priceFromSystem: Int?,
        priceFromUser: Int?,
        loadingTypeId: Int?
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

        }, context, token, id, travelId, startPointCityId, startPointCityTitle, endPointCityId,
            endPointCityTitle, vehicleTypeId, productId, packingId, weight, priceFromDriver,
            description, priceFromSystem, priceFromUser, loadingTypeId
        )
    }

}
