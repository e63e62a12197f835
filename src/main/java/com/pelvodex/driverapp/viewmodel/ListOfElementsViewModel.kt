/*
 * Requests a list of elements from the repository, optionally narrowed by filter, and sets the
 * outcome on listOfElementsViewModelResponse.
 */
package com.pelvodex.driverapp.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.pelvodex.driverapp.model.ElementsListResponseModel
import com.pelvodex.driverapp.repository.DataRepository

class ListOfElementsViewModel(val dataRepository: DataRepository) : ViewModel() {

    val listOfElementsViewModelResponse = SingleLiveEvent<ElementsListResponseModel>()

    /**
     * filter defaults to null, so callers may omit it; the value is passed on unchanged.
     */
    fun listOfElements(
        context: Context,
        token: String,
        url: String,
        filter: String? = null
    ) {
        dataRepository.listOfElements(object :
            DataRepository.OnElementsListData {
            override fun onSuccess(elementsListResponseModel: ElementsListResponseModel) {
                listOfElementsViewModelResponse.setValue(elementsListResponseModel)
            }

            // Unlike the freight list view models, failure here carries no message and emits null,
            // so observers must handle a null value.
            override fun onFailure() {
                listOfElementsViewModelResponse.setValue(null)
            }

        }, context, token, url, filter)
    }

}
