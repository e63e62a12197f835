/*
 * Mutable user record covering identity, contact, vehicle, plate, session and credit.
 */
package com.pelvodex.driverapp.model

/**
 * All properties default to null, so UserModel() yields an empty record; the plate is stored as
 * four separate string parts.
 */
data class UserModel(
    var firstName : String? = null,
    var lastName : String? = null,
    var nationalCode : String? = null,
    var vehicleTypeId : Int? = null,
    var loadingTypeId : Int? = null,
    var plaque2Digit : String? = null,
    var plaqueChar : String? = null,
    var plaque3Digit : String? = null,
    var plaqueSerial : String? = null,
    var phoneNumber : String? = null,
    var id : Int? = null,
    var userName : String? = null,
    var token : String? = null,
    var avatar : String? = null,
    var vehicleModel : ElementModel? = null,
    var barrierModel : ElementModel? = null,
    var isDriver : Boolean? = null,
    var credit : Int? = null
)
