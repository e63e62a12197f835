/*
 * Response with an optional FeedbackModel list; success and message are mutable, but data is not.
 */
package com.pelvodex.driverapp.model

data class GetRateOwnerFeedbackResponseModel(
    var success: Boolean? = false,
    var message: String? = null,
    val data: List<FeedbackModel>?= null
)
