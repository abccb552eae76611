/*
 * Opens a small popup menu beside a device row's options button, offering rename and more-details
 * entries. The fragment is reached through the adapter's fragmentHolder, and nothing happens when
 * that fragment has no activity. The popup is inflated, stored on the fragment, and then shown
 * either above or below the anchor depending on where the anchor sits on screen. Its two entries
 * are then wired to callbacks that carry the device, the fragment and, for rename, the row
 * position.
 */
package app.onboarding

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.work.b_2
import app.ui.callbacks.DialogActionCallback
import app.ui.callbacks.WhoIsUsingMyWifiHolder
import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlin.math.abs

class DeviceMorePopupAction(private val owner: DevicesAdapter,
    val device: WhoisDevice,
    val position: Int , val holder:DeviceHolder) : () -> kotlin.Unit {
    override operator fun invoke() {
        val fragmentHolder: WhoIsUsingMyWifiHolder = owner.fragmentHolder
        val anchor: View = holder.optionsButton

        with(fragmentHolder) {
            val fragment: WhoIsUsingMyWifiFragment = fragment
            val activity = fragment.activity
            activity?.apply {
                val s = WhoIsUsingMyWifiFragment.DEFAULT_STATE
                var popupWindow: PopupWindow? = null


                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popup =inflater.inflate(R.layout.popup_more_detail, null)
                popupWindow = PopupWindow(fragment.requireContext())
                // The new window replaces whatever popup reference the fragment held before.
                fragment.moreDetailsPopUp = popupWindow
                // A background drawable is set so that isOutsideTouchable can dismiss the window
                // when the user touches outside it. A transparent colour keeps the popup layout's
                // own look.
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                popupWindow.elevation = 10f
                popupWindow.contentView = popup
                val location = IntArray(2)
                anchor.getLocationInWindow(location)
                val anchorTop = location[1]

                val screenHeight = resources.displayMetrics.heightPixels
                // The threshold is three quarters of the screen height. For a 2000 px screen it is
                // 1500, so an anchor whose top is at 1600 gets the upward placement.
                val halfScreenHeight = screenHeight * 3 / 4

                val anchorHeight = anchor.height
                if (anchorTop > halfScreenHeight) {
                    // The popup shifts left by five anchor widths and up by four anchor heights.
                    // For a 48×48 px button the offsets are −240 and −192, which opens the menu
                    // above the button near the bottom of the screen.
                    popupWindow.showAsDropDown(
                        anchor,
                        -abs(anchor.width * 5),
                        -abs(anchorHeight * 4)
                    )
                } else {
                    // Higher on the screen, the popup drops straight below the anchor with the
                    // same leftward shift.
                    popupWindow.showAsDropDown(anchor, -abs(anchor.width * 5), 0)
                }
                val rename = popup.findViewById<TextView>(R.id.btn_rename)
                val moreDetails = popup.findViewById<TextView>(R.id.btn_more_details)
                // Rename gets a ResultActionCallback carrying the device, fragment, position and
                // 3. More details gets a DialogActionCallback with 10, the device and the
                // fragment.
                b_2.F(rename, ResultActionCallback(device, fragment, position, 3))

                b_2.F(moreDetails, DialogActionCallback(10,device,fragment))

            }
        }

    }

}
