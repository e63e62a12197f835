/*
 * Holds the success flag and message returned when removing a bijak.
 */
package com.pelvodex.driverapp.model

data class RemoveBijakResponseModel(var success: Boolean?,
                                    var message: String?)
