/*
 * Describes one device seen on a network, with its address, name, known and online flags, type, OS
 * and manufacturer, and makes it both Parcelable and Serializable. The Parcel constructor reads
 * fields in the order writeToParcel writes them, with booleans carried as single bytes.
 */
package com.gardevex.speedtestnew.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import speedtest.model.WhoisDeviceCreator
import java.io.Serializable

@Keep
data class WhoisDevice(
        val ipaddress: String,
        val ssid: String,
        val macaddress: String?,
        var devicename: String?,
        var isknown: Boolean,
        val isonline: Boolean,
        val deviceType: Int,
        val deviceOs: String?,
        val manufacturer: String?
) : Parcelable, Serializable {
    /**
     * ipaddress and ssid are non-null, so a null read there throws instead of becoming empty,
     * while the other strings keep null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ipaddress)
        parcel.writeString(ssid)
        parcel.writeString(macaddress)
        parcel.writeString(devicename)
        // Written as 1 or 0; the constructor treats any nonzero byte as true.
        parcel.writeByte(if (isknown) 1 else 0)
        parcel.writeByte(if (isonline) 1 else 0)
        parcel.writeInt(deviceType)
        parcel.writeString(deviceOs)
        parcel.writeString(manufacturer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WhoisDevice> by WhoisDeviceCreator()
}
