/*
 * Compile-time constants kept in a companion object: an app version name and an integer market
 * type, a log tag, a broadcast channel name, four message-type strings, start and stop foreground
 * action names, and two web addresses.
 */
package com.pelvodex.driverapp.utils

class Constants {
    companion object {
        const val versionName: String = "1.6.0"
        const val versionMarketType: Int = 1
        const val TAG: String = "FREIGHT_DRIVER"
        const val FCMMessageBroadcastChannel = "FCM_MESSAGE"
        const val RegularType = "regular"
        const val RejectType = "reject"
        const val FinishType = "finish"
        const val SyncType = "sync"
        const val STARTFOREGROUND_ACTION = "STARTFOREGROUND_ACTION"
        const val STOPFOREGROUND_ACTION = "STOPFOREGROUND_ACTION"
        const val freightDriverAppBaseUrl = "https://app.freight-service.example/"
        const val termsUrl = "https://freight-service.example/terms"
    }
}
