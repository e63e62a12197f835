/*
 * Holds the reply for the current freight, with a nullable success flag, a message and a
 * CurrentFreightModel payload.
 */
package com.pelvodex.driverapp.model

data class CurrentFreightResponseModel(
    var success: Boolean?,
    var message: String?,
    val data: CurrentFreightModel?
)
