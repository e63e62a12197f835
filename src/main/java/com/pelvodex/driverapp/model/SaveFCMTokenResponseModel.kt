/*
 * Holds a token-save reply; isLogin defaults to true when the constructor gets no value.
 */
package com.pelvodex.driverapp.model

data class SaveFCMTokenResponseModel(var success: Boolean?,
                                     var message: String?,
                                     var isLogin: Boolean = true)
