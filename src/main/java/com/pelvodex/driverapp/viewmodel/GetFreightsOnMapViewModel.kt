/*
 * Wraps the repository's map query: getFreightsOnMap passes the token, the four latitude and
 * longitude bounds and the zoom level to DataRepository, and the callback posts the
 * FreightsOnMapResponseModel to freightsOnMapResponse, or null on failure.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.FreightsOnMapResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class GetFreightsOnMapViewModel(val dataRepository: DataRepository) : ViewModel() {

    val freightsOnMapResponse = SingleLiveEvent<FreightsOnMapResponseModel>()

    /**
     * The bounds are nullable and go to the repository unchanged; this method does not check or
     * reorder them.
     */
    fun getFreightsOnMap(
        context: Context,
        token: String,
        startLatFrom: Double?,
        startLatTo: Double?,
        startLongFrom: Double?,
        startLongTo: Double?,
        mapZoom: Float
    ) {
        dataRepository.getFreightsOnMap(object : DataRepository.OnGetFreightsOnMapData {
            override fun onSuccess(data: FreightsOnMapResponseModel) {
                freightsOnMapResponse.value = data
            }

            override fun onFailure() {
                // No message comes with the failure, so null is the failure signal.
                freightsOnMapResponse.value = null
            }
        }, context, token, startLatFrom, startLatTo, startLongFrom, startLongTo, mapZoom)
    }
}
