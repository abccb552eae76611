/*
 * Rebuilds NearbyHotspot objects from a Parcel through its Parcel constructor, and supplies
 * null-filled arrays of the requested size as Parcelable.Creator requires.
 */
package speedtest.model

import android.os.Parcel
import android.os.Parcelable
import com.gardevex.speedtestnew.model.NearbyHotspot

class NearbyHotspotCreator : Parcelable.Creator<NearbyHotspot>{
    override fun createFromParcel(parcel: Parcel): NearbyHotspot {
        return NearbyHotspot(parcel)
    }

    override fun newArray(size: Int): Array<NearbyHotspot?> {
        return arrayOfNulls(size)
    }
}
