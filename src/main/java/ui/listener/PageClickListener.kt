/*
 * Handles clicks on list rows and indicator dots, choosing the action by type and using position
 * as the row or page index. Type 0 applies a playback speed, type 1 opens the upload screen for a
 * file, and any other type moves a pager to the clicked dot's page.
 */
package ui.listener

import app.onboarding.VideoAdapter

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import internet.speedmeter.lite.netspeed.internetmeter.R

import java.io.File

import kotlin.jvm.internal.k_2

import pagers.PagerWrapper

import viewpager.LegacyViewPager

class PageClickListener(private val target: Any,private val position: Int,private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                target as PlaybackSpeedAdapter
                val selectedPosition = target.selectedIndex
                val txtTrackSelection = target.controlView
                // Picking the current speed again skips the change, but the settings window closes
                // either way.
                if (position != selectedPosition) {
                    PlayerControlsView.setPlaybackSpeed(txtTrackSelection, target.playbackSpeeds[position])
                }
                txtTrackSelection.settingsWindow.dismiss()
            }
            1 -> {
                target as VideoAdapter
                val listener = target.listener
                // With no listener nothing happens; otherwise the chosen file is stored in a
                // static field on StartUploadFragment before the two calls on k_2.x(fragment) run,
                // the second with the upload fragment's id.
                listener?.apply {
                    val fragment = listener.`$fragment`
                    StartUploadFragment.uploadFile = target.files[position] as File
                    k_2.x(fragment).n()
                    k_2.x(fragment).l(R.id.startUploadFragment, null)
                }
            }
            else -> {
                target as DotsIndicator
                if (target.dotsClickable) {
                    val pager = target.pager
                    // The page count is 0 without a pager, so no dot moves anything; with 3 pages,
                    // positions 0 to 2 scroll and position 3 is ignored.
                    if (position < (if (pager != null) (pager as PagerWrapper).getCount() else 0)) {
                        val pagerWrapper = target.pager!! as PagerWrapper
                        val kind = pagerWrapper.kind
                        val pagerView = pagerWrapper.pagerView
                        // kind 0 wraps a ViewPager2, any other kind a classic view pager
                        when (kind) {
                            0 -> (pagerView as ViewPager2).setCurrentItem(position, true)
                            else -> {
                                val viewPager = pagerView as LegacyViewPager
                                // populatePending is cleared before scrollToItem, which runs with
                                // smooth scrolling on and the last flag false.
                                viewPager.populatePending = false
                                viewPager.scrollToItem(position, 0, true, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
