package com.pelvodex.driverapp.model

/**
 * Every field is nullable with a null default, so any subset may be set and readers must
 * null-check each, including Id and token.
 */
data class UserModel(
    var FirstName : String? = null,
    var LastName : String? = null,
    var NationalCode : String? = null,
    var VehicleTypeId : Int? = null,
    var LoadingTypeId : Int? = null,
    var Plaque2Digit : String? = null,
    var PlaqueChar : String? = null,
    var Plaque3Digit : String? = null,
    var PlaqueSerial : String? = null,
    var PhoneNumber : String? = null,
    var Id : Int? = null,
    var UserName : String? = null,
    var token : String? = null,
    var Avatar : String? = null,
    var vehicleModel : ElementModel? = null,
    var barrierModel : ElementModel? = null,
    var IsDriver : Boolean? = null,
    var Credit : Int? = null
)
