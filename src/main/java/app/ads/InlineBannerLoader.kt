/*
 * Waits until the container has been laid out, converts its pixel size to dp, and loads an inline
 * adaptive banner of that size into the helper's AdView. Results go to InlineBannerAdListener. The
 * loader must be added to the container's ViewTreeObserver before layout.
 */
package app.ads

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.speedtest.callbacks.LanguagesActivityHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.gardevex.speedtestnew.advertisement.InlineBannerAdListener

class InlineBannerLoader(
    private val container: FrameLayout,
    private val rootLayout: ConstraintLayout,
    private val bannerHelper: BannerAdHelper,
    private val callback: LanguagesActivityHolder
) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        // Global layout fires repeatedly, so the listener removes itself first to run only once.
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Pixels divided by density and truncated. For example, 1080 px at density 3.0 gives 360
        // dp.
        val adWidth = (container.width / bannerHelper.activity.resources.displayMetrics.density).toInt()
        val adHeight = (container.height / bannerHelper.activity.resources.displayMetrics.density).toInt()


        BannerAdHelper.logBannerEvent(bannerHelper.activity, "onboarding_banner_ad_ready_to_request")
        try {
            val adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight)
            // With a null adView, every ?. call is skipped and no request is made.
            bannerHelper.adView?.setAdSize(adSize)
            val adRequest = AdRequest.Builder().build()
            bannerHelper.adView?.loadAd(adRequest)

            bannerHelper.adView?.adListener = InlineBannerAdListener(container, rootLayout,bannerHelper,callback)

        } catch (e: Exception) {
            // Exceptions from sizing or loading are printed, and the container is left as it is.
            e.printStackTrace()
        }
    }
}
