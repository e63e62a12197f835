/*
 * Update flags and three URL strings, every one nullable and defaulting to null.
 */
package com.pelvodex.driverapp.model

class GetLatestVersionDataModel(
    val isUpdate: Boolean? = null,
    val isMandatory: Boolean? = null,
    val urlGooglePlay: String? = null,
    val urlPelvodex: String? = null,
    val urlCafeBazaar: String? = null
)
