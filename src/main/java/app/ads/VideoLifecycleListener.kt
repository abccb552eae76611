package app.ads

import android.util.Log
import com.google.android.gms.ads.VideoController

/** Logs the end of a native ad's video. */
class VideoLifecycleListener : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        Log.i("native_ad_log", "onVideoEnd: video of the native ad ended")
    }
}
