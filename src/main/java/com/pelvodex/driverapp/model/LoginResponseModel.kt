/*
 * Holds a login result; every field is nullable, so callers must check each one.
 */
package com.pelvodex.driverapp.model

data class LoginResponseModel(val success: Boolean?,
                              val message: String?,
                              val access_token: String?,
                              val user: UserModel?)
