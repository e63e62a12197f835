/*
 * Success flag defaults to false, so an empty instance reports false.
 */
package com.pelvodex.driverapp.model

data class StatusResponseModel(
    var success : Boolean? = false,
    var message : String? = null
)
