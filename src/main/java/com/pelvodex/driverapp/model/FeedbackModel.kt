/*
 * Holds a feedback option with a nullable id, title and type, plus an isChecked flag that defaults
 * to false.
 */
package com.pelvodex.driverapp.model

data class FeedbackModel(
    var id: Int?,
    var title: String?,
    val feedbackType: Int?,
    var isChecked : Boolean = false
)
