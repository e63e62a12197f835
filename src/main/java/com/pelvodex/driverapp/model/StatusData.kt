/*
 * Current and next status codes; only nextStatusTitle can be reassigned.
 */
package com.pelvodex.driverapp.model

data class StatusData(
    val currentStatus: Int?,
    val nextStatus: Int?,
    var nextStatusTitle: String?
)
