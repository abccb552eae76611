/*
 * A text callback that writes each value into its TextView. An empty value shows the finding_info
 * string instead, and both type branches do the same thing.
 */
package app.ui.callbacks

import android.widget.TextView
import com.gardevex.speedtestnew.ui.fragments.SpeedFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class SpeedTextObserver(private val textView: TextView, private val fragment: SpeedFragment, private val type: Int) : (String) -> Unit {

    override fun invoke(text: String) {
        when (type) {
            0 -> textView.text = if (text.isNotEmpty()) text else fragment.resources.getString(R.string.finding_info)
            else -> textView.text = if (text.isNotEmpty()) text else fragment.resources.getString(R.string.finding_info)
        }
    }
}
