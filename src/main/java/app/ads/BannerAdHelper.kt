/*
 * Holds an activity and its banner AdView for InlineBannerLoader, plus a helper that builds a
 * lowercase-keyed event bundle.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdView
import java.util.Locale

class BannerAdHelper(val activity: Activity) {
    var adView: AdView? = null
    val logTag: String = "banner_ad_log"

    companion object{
        fun logBannerEvent(activity: Activity, name: String) {
                val nameNew = name.lowercase(Locale.ROOT)
                val bundle = Bundle()
                bundle.putString(nameNew, nameNew)

             }
    }


}
