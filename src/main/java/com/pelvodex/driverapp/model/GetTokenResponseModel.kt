/*
 * Mutable response fields: success, smsSent and showRegister default to false, and message
 * defaults to null.
 */
package com.pelvodex.driverapp.model

data class GetTokenResponseModel(
    var success: Boolean? = false,
    var message: String? = null,
    var smsSent: Boolean? = false,
    var showRegister: Boolean? = false
)
