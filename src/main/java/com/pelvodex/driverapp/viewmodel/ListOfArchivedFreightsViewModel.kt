/*
 * Asks the repository for a page of archived freights and publishes the result on
 * listOfArchivedFreightsResponse, which callers observe. listOfArchivedFreights passes an
 * anonymous callback to the repository, and whichever of the callback's two methods the repository
 * calls decides the value that is set.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.FreightListResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class ListOfArchivedFreightsViewModel(val dataRepository: DataRepository) : ViewModel() {

    val listOfArchivedFreightsResponse = SingleLiveEvent<FreightListResponseModel>()

    /**
     * itemPerPage and page are nullable and go to the repository exactly as received, null
     * included, since no paging default is applied here.
     */
    fun listOfArchivedFreights(
        context: Context,
        token: String,
        url: String,
        itemPerPage: Int?,
        page: Int?
    ) {
        dataRepository.listOfArchivedFreights(object :
            DataRepository.OnListOfArchivedFreightsData {
            override fun onSuccess(freightListResponseModel: FreightListResponseModel) {
                listOfArchivedFreightsResponse.setValue(freightListResponseModel)
            }

            // A failure still emits a FreightListResponseModel, built with success = false and the
            // repository's message, so observers get a non-null value on this path too.
            override fun onFailure(message: String) {
                listOfArchivedFreightsResponse.setValue(
                    FreightListResponseModel(
                        success = false,
                        message = message
                    )
                )
            }

        }, context, token, url, itemPerPage, page)
    }

}
