/*
 * Holds the reply to a status change, with a nullable success flag, a message and a StatusData
 * payload.
 */
package com.pelvodex.driverapp.model

data class ChangeStatusResponseModel(
    var success: Boolean?,
    var message: String?,
    val data: StatusData?
)
