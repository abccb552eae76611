/*
 * Routes a view click to one of many actions chosen by a caseId fixed at construction, casting the
 * target to the type that case expects. A target of the wrong type for its case throws
 * ClassCastException at click time, so each target and caseId must be paired when the listener is
 * created. The player cases read the track selection parameters, rebuild them through a builder
 * and write them back before closing the settings window, and the text field cases change an edit
 * text and then refresh the icon. Any caseId without its own branch falls through to starting the
 * manual Wi-Fi test.
 */
package ui.listener

import android.app.Dialog
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import callbacks.WifiTestRunner

import collect.FrozenSet
import collect.FrozenSetBuilder
import collect.HashedFrozenSet
import collect.SingleElementSet

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.g8_2
import com.inmobi.media.q2_2
import com.inmobi.media.u9_2
import com.ironsource.sdk.mediation.R
import com.gardevex.speedtestnew.ui.MainActivity

import databinding.ManualWifiTestBinding

import engine.PlayerEngine

import java.util.Objects

import kotlin.system.exitProcess

import overrides.OverrideMapBuilder

import playback.TrackOverrideMap

import selection.SelectionParametersBuilder

import textfield.ClearTextIconDelegate
import textfield.IconActionDelegate
import textfield.PasswordToggleDelegate

class ClickDispatcher(private val target : Any, private val caseId : Int) : View.OnClickListener{
    override fun onClick(v: View) {
       when(caseId) {
           0 -> {
               target as TrackSelectionAdapter
               val controlView = target.controlView
               // With no player attached the click is ignored and the settings window stays open.
               val trackSelector = controlView.player ?: return
               val parameters = (trackSelector as PlayerEngine).getTrackSelectionParameters()
               val overridesBuilder = OverrideMapBuilder(parameters.trackOverrides.overrides)
               // Drops the overrides for track type 1 and below re-enables that type, so its
               // selection returns to automatic; the row 1 subtext is then set to the auto label
               // to match.
               overridesBuilder.clearOverridesOfType(1)
               val override = TrackOverrideMap(overridesBuilder.overrides as HashMap<*, *>)
               val disabledRendererIndices = HashSet(parameters.disabledTrackTypes)
               disabledRendererIndices.remove(1)
               val parametersBuilder = SelectionParametersBuilder(parameters)
               parametersBuilder.trackOverrides = override
               parametersBuilder.setDisabledTrackTypes(disabledRendererIndices)
               (controlView.player as PlayerEngine).setTrackSelectionParameters(parametersBuilder.build())
               val track_not_valid: String = controlView.getResources().getString(R.string.exo_track_selection_auto)
               controlView.settingsAdapter.setSubText(1, track_not_valid)
               controlView.settingsWindow.dismiss()
           }
           1 -> {
               target as SettingViewHolder
               val controlView = target.controlView
               // Row 0 opens the speed list and row 1 the audio track list; any other row only
               // closes the settings window.
               when (target.getAdapterPosition()) {
                   0 -> controlView.displaySettingsWindow(controlView.playbackSpeedAdapter)
                   1 -> controlView.displaySettingsWindow(controlView.audioTrackAdapter)
                   else -> controlView.settingsWindow.dismiss()
               }
           }
           2->
           {
               target as TrackSelectionAdapter
               val controlView = target.controlView
               val trackSelector = controlView.player ?: return
               val parameters = (trackSelector as PlayerEngine).getTrackSelectionParameters()
               val player = controlView.player
               val overrideBuilder = SelectionParametersBuilder(parameters)
               val setBuilder = FrozenSetBuilder<Int>()
               setBuilder.addAll(parameters.disabledTrackTypes)
               // Adds type 3 to the types already disabled: disabled {1} becomes builder contents
               // 1, 3 with size 2, which takes the construct branch.
               setBuilder.add(3)
               // build the new set of disabled track types from the collected elements
               val size = setBuilder.size
               val disabledTrackTypes: FrozenSet<Int>
               if (size != 0) {
                   if (size != 1) {
                       // Two or more elements are built from the builder's array, after which the
                       // builder's size is set to the built set's size and forceCopy is turned on.
                       disabledTrackTypes = FrozenSet.construct(size, setBuilder.contents)
                       setBuilder.size = disabledTrackTypes.size
                       setBuilder.forceCopy = true
                   } else {
                       val element = setBuilder.contents[0]
                       Objects.requireNonNull(element)
                       // A single element gets a dedicated one-element set after a null check.
                       disabledTrackTypes = SingleElementSet(element)
                   }
               } else {
                   disabledTrackTypes = HashedFrozenSet.EMPTY
               }
               overrideBuilder.setDisabledTrackTypes(disabledTrackTypes)
               (player as PlayerEngine).setTrackSelectionParameters(overrideBuilder.build())
               controlView.settingsWindow.dismiss()
           }
           3 ->
           {
               // Passes the ad and the clicked view to MaxNativeAdView.b.
               MaxNativeAdView.b(target as MaxNativeAd, v)
           }
           4 ->
           {
               target as com.google.android.material.datepicker.m_2<*>
               target.j()
           }
           5 ->
           {
               target as ClearTextIconDelegate
               val editText = target.editText
               // Without an edit text nothing happens; otherwise the text is cleared in place and
               // the icon state refreshed.
               if (editText != null) {
                   editText.text?.clear()
                   target.refreshIconState()
               }
           }
           6 ->
           {
               target as IconActionDelegate
                target.performIconAction()
           }
           7 ->
           {
               target as PasswordToggleDelegate
               if (target.editText != null) {
                   // The selection end is read before the swap so the cursor can be put back
                   // afterwards; when it is negative, meaning no selection, the restore is
                   // skipped.
                   val start: Int = target.editText!!.getSelectionEnd()
                   // Masked text becomes plain, and anything else, including no transformation
                   // method at all, becomes masked.
                   if (target.editText != null && target.editText!!
                           .getTransformationMethod() is PasswordTransformationMethod
                   ) {
                       target.editText!!.setTransformationMethod(null)
                   } else {
                       target.editText!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
                   }
                   if (start >= 0) {
                       target.editText!!.setSelection(start)
                   }
                   target.refreshIconState()
               }
           }
           8 ->{
               // Cases 8 to 10 each hand the target and the view to a static method on the
               // target's own class.
               g8_2.a(target as g8_2, v)
           }
           9 ->
           {
               q2_2.a(target as q2_2, v)
           }
           10 -> {
               u9_2.a(target as u9_2, v)
           }
           11 -> {
               target as MainActivity
               // finishAffinity closes this activity and those below it in the task, then
               // exitProcess(0) ends the whole process.
               target.finishAffinity()
               exitProcess(0)
           }
           12 -> {
               target as Dialog
              target.dismiss()
           }
           else ->
           {
               // Every other caseId lands here: the animation is hidden, the manual content and
               // start button are shown, then a WifiTestRunner is started on the binding.
               target as ManualWifiTestBinding
               (target.animationViewsLayout as ConstraintLayout).setVisibility(
                   View.GONE
               )
               (target.contentLayoutManual as ConstraintLayout).setVisibility(
                   View.VISIBLE
               )
               target.startWifiTestButton.setVisibility(
                   View.VISIBLE
               )
               WifiTestRunner(target).start()
           }
       }
    }
}
