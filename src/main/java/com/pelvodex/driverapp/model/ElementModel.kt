package com.pelvodex.driverapp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ElementModel (
    var id: Int,
    var title: String,
    var checked: Boolean = false) : Parcelable
