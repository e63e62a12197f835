package com.pelvodex.driverapp.model

/**
 * model to conver to json the response returned from
 * saveLocation url api call
 */
data class SaveLocationResponseModel(var success : Boolean?, var message : String?, val data: SaveLocationDataModel?)
