/*
 * Holds profile fields; each defaults to null, so ProfileModel() builds an empty one.
 */
package com.pelvodex.driverapp.model

data class ProfileModel(
    var avatar: String? = null,
    var fullName: String? = null,
    var nationalCode: String? = null,
    var vehicleType: String? = null,
    var loadingType: String? = null,
    var phoneNumber: String? = null
)
