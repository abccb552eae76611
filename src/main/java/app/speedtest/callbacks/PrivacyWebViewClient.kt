/*
 * Hides the activity's fourthView as soon as the WebView reports that any page has finished
 * loading, including pages reached by later navigation.
 */
package app.speedtest.callbacks

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gardevex.speedtestnew.ui.PrivacyActivity

class PrivacyWebViewClient(private val activity: PrivacyActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.binding.fourthView.visibility = View.GONE
    }
}
