/*
 * Response carrying an optional ProfileModel; success defaults to false, while message and data
 * default to null.
 */
package com.pelvodex.driverapp.model

data class GetProfileResponseModel(
    val success: Boolean? = false,
    val message: String? = null,
    val data: ProfileModel? = null
)
