/*
 * Exposes one private SharedPreferences file as typed properties: session and profile fields, GPS
 * settings, the Firebase token and when it was received, an active flag and a device UUID. Each
 * getter reads the file directly with a fallback default, so a value written through any instance
 * is visible to the others. Each setter writes through an editor with apply. clearPref wipes the
 * file but keeps the UUID.
 */
package com.pelvodex.driverapp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class ShareprefrenceManager(context: Context) {

    val PREFS_FILENAME = "com.android.driver.pelvodex.prefs"
    val Authorization = "tok"
    val USER_NAME = "UserName"
    val FIRST_NAME = "FirstName"
    val LAST_NAME = "LastName"
    val USER_ID = "UserId"
    val AVATAR = "Avatar"
    val gps_interval = "gps_interval"
    val gps_distance = "gps_distance"
    val FIREBASE_TOKEN = "FirebaseToken"
    val LAST_RECEIVED_FIREBASE_TOKEN_TIME = "LastRecievedFirebaseTokenTime"
    val UUIDSTR = "UUIDSTR"
    val IS_ACTIVE = "ISACTIVE"

    /**
     * MODE_PRIVATE keeps the file to this app, and every instance opens the same file by name, so
     * all instances share one store.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME,
            Context.MODE_PRIVATE)

    /**
     * Storing null removes the key, so this getter then returns the empty default rather than
     * null; the other String properties behave the same way.
     */
    var token: String?
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getString(Authorization, "").toString()
        @SuppressLint("CommitPrefEdits")
        set(value) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read straight after a set already sees the new value.
            prefs.edit().putString(Authorization, value).apply()
        }

    var userName: String?
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getString(USER_NAME, "").toString()
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putString(USER_NAME, value).apply()
        }

    var lastName: String?
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getString(LAST_NAME, "").toString()
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putString(LAST_NAME, value).apply()
        }

    var firstName: String?
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getString(FIRST_NAME, "").toString()
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putString(FIRST_NAME, value).apply()
        }

    /**
     * Reads 0 when no id has been stored. The setter throws on null because of the non-null
     * assertion, and so do the gpsInterval and gpsDistance setters.
     */
    var userId: Int?
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getInt(USER_ID, 0)
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putInt(USER_ID, value!!).apply()
        }

    var avatar: String?
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getString(AVATAR, "").toString()
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putString(AVATAR, value).apply()
        }

    /**
     * Like gpsDistance below, returns a fixed default until a value is written: 180000 here and
     * 500 there.
     */
    var gpsInterval: Int?
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getInt(gps_interval, 180000)
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putInt(gps_interval, value!!).apply()
        }

    var gpsDistance: Float?
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getFloat(gps_distance, 500f)
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putFloat(gps_distance, value!!).apply()
        }

    var firebaseToken: String
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getString(FIREBASE_TOKEN, "").toString()
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putString(FIREBASE_TOKEN, value).apply()
        }

    var lastRecievedFirebaseTokenTime: Long
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getLong(LAST_RECEIVED_FIREBASE_TOKEN_TIME, 0)
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putLong(LAST_RECEIVED_FIREBASE_TOKEN_TIME, value).apply()
        }

    /**
     * Unlike the property getters, returns null when no UUID has been stored.
     */
    fun getUUIDValue(): String? {
        return prefs.getString(UUIDSTR, null)
    }

    fun setUUIDValue(value: String?) {
        prefs.edit().putString(UUIDSTR, value).apply()
    }

    var isActive: Boolean
        /**
         * JvmName makes Java callers see getIsActive and setIsActive rather than isActive and
         * setActive; the flag reads true until it is set.
         */
        @JvmName("getIsActive")
        @SuppressLint("CommitPrefEdits")
        get() = prefs.getBoolean(IS_ACTIVE, true)
        @JvmName("setIsActive")
        @SuppressLint("CommitPrefEdits")
        set(value) {
            prefs.edit().putBoolean(IS_ACTIVE, value).apply()
        }

    // Clears everything except the device UUID
    fun clearPref() {
        // The UUID has to be read before the clear, because commit empties the file synchronously;
        // if the UUID was null, the key stays absent afterwards.
        val uuid = getUUIDValue()
        prefs.edit().clear().commit()
        setUUIDValue(uuid)
    }

}
