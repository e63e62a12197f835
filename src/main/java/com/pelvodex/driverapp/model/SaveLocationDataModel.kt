/*
 * Optional coordinate pair carried as the data field of SaveLocationResponseModel.
 */
package com.pelvodex.driverapp.model

data class SaveLocationDataModel(
    var latitude : Double? = null,
    var longitude : Double? = null
)
