/*
 * Response holding a non-null ServerFreightModel list with an optional total, success flag and
 * message.
 */
package com.pelvodex.driverapp.model

data class FreightsOnMapResponseModel(
    val total: Int?,
    val success: Boolean? = false,
    val message: String? = null,
    val data: List<ServerFreightModel>
)
