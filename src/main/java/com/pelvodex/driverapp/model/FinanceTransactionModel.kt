/*
 * Holds one transaction row whose date, time, tracking code and amount are all non-null strings.
 */
package com.pelvodex.driverapp.model

data class FinanceTransactionModel(

    val date: String,
    val time: String,
    val trackingCode: String,
    val amount: String

)
