/*
 * Holds a freight list reply with a total count; every field has a default, with success false and
 * the rest null.
 */
package com.pelvodex.driverapp.model

data class FreightListResponseModel(
    val total: Int? = null,
    val success: Boolean? = false,
    val message: String? = null,
    val data: List<ServerFreightModel>? = null
)
