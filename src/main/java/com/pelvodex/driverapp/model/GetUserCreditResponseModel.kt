/*
 * Mutable response fields; data is a nullable Int with no default, so callers must pass it.
 */
package com.pelvodex.driverapp.model

data class GetUserCreditResponseModel(
    var success: Boolean? = false,
    var message: String? = null,
    var data: Int?
)
