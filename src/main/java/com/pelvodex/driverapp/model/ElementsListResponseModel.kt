/*
 * Holds a list reply in which success defaults to false and message to null, while data must be
 * given.
 */
package com.pelvodex.driverapp.model

data class ElementsListResponseModel(
    var success: Boolean? = false,
    var message: String? = null,
    val data: List<ElementModel>?
)
