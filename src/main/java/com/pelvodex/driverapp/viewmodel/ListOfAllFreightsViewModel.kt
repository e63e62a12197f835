/*
 * Requests a page of freights from DataRepository and publishes the result to
 * freightListResponseModel. listOfAllFreights forwards the token, paging values and optional
 * filter, and the OnListOfFreightsData callback sets either the repository's model or a failure
 * model built from its message.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.FilterFreightModel
import com.pelvodex.driverapp.model.FreightListResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class ListOfAllFreightsViewModel(val dataRepository: DataRepository) : ViewModel() {

    val freightListResponseModel = SingleLiveEvent<FreightListResponseModel>()

    /**
     * pageSize and page are nullable and are passed to the repository as given. filterFreightModel
     * defaults to null, so callers that want an unfiltered list can omit it.
     */
    fun listOfAllFreights(
        context: Context,
        token: String,
        pageSize: Int?,
        page: Int?,
        filterFreightModel: FilterFreightModel? = null
    ) {
        dataRepository.listOfAllFreights(object : DataRepository.OnListOfFreightsData {

            override fun onSuccess(data: FreightListResponseModel) {

                freightListResponseModel.value = data
            }

            // Failure yields a model with success = false and the message instead of null, so
            // the list observer branches on success.
            override fun onFailure(message: String) {
                freightListResponseModel.value =
                    FreightListResponseModel(success = false, message = message)
            }
        }, context, token, pageSize, page, filterFreightModel)
    }
}
