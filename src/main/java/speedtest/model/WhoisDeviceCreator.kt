/*
 * Rebuilds WhoisDevice objects from a Parcel through its Parcel constructor and supplies
 * null-filled arrays of the requested size.
 */
package speedtest.model

import android.os.Parcel
import android.os.Parcelable
import com.gardevex.speedtestnew.model.WhoisDevice

class WhoisDeviceCreator : Parcelable.Creator<WhoisDevice>{
    override fun createFromParcel(parcel: Parcel): WhoisDevice {
        return WhoisDevice(parcel)
    }

    override fun newArray(size: Int): Array<WhoisDevice?> {
        return arrayOfNulls(size)

    }
}
