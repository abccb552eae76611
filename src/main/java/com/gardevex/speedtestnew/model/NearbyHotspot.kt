/*
 * Holds one nearby hotspot entry with its location, quality, access details and display status,
 * and lets it travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, since each value is read by position; the three
 * status properties go last.
 */
package com.gardevex.speedtestnew.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import speedtest.model.NearbyHotspotCreator

@Keep
data class NearbyHotspot(val lat: Double,
                         val lng: Double,
                         var quality: Int = 1,
                         val created: String, val distance: String, val id: Int = 1,
                         val last_connected: String?, var password: String = " ", val is_public: Int = 1, val security_type: Int = 1, val ssid: String, val updated: String?) : Parcelable {

    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString ignore them;
     * only the parcel carries them.
     */
    var time : Int = 0
    var statusicon : String = ""
    var statustext : String = ""
    
    /**
     * A null string read back, such as a missing last_connected or updated, becomes an empty
     * string, so those fields are never null after a round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readDouble(),parcel.readDouble(),parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt(),parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "") {
        time = parcel.readInt()
        statusicon = parcel.readString() ?: ""
        statustext = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeInt(quality)
        parcel.writeString(created)
        parcel.writeString(distance)
        parcel.writeInt(id)
        parcel.writeString(last_connected)
        parcel.writeString(password)
        parcel.writeInt(is_public)
        parcel.writeInt(security_type)
        parcel.writeString(ssid)
        parcel.writeString(updated)
        parcel.writeInt(time)
        parcel.writeString(statusicon)
        parcel.writeString(statustext)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NearbyHotspot> by NearbyHotspotCreator()
}
