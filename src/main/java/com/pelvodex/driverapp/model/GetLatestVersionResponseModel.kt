/*
 * Response with a nullable success flag, message and GetLatestVersionDataModel payload, all
 * defaulting to null.
 */
package com.pelvodex.driverapp.model

class GetLatestVersionResponseModel(
    val success: Boolean? = null,
    val message: String? = null,
    val data: GetLatestVersionDataModel? = null
)
