/*
 * Wraps an integer opcode and two untyped values in one Runnable, so a single class can serve as
 * many different posted callbacks. run branches on the opcode, casts receiver and argument to the
 * types that branch expects and calls the matching static helper. Most branches forward to
 * third-party SDK classes, while 21 to 23 update app fragments directly and so must run on the
 * main thread. Callers must pair each opcode with values of the matching types, since a wrong
 * pairing only fails, at a cast, when the runnable runs.
 */
package app.tasks

import android.app.ApplicationExitInfo
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ScrollView
import android.widget.Toast

import com.inmobi.media.c1_2
import com.inmobi.media.e2_2
import com.inmobi.media.ec_2
import com.inmobi.media.g2_2
import com.inmobi.media.gc_2
import com.inmobi.media.h8_2
import com.inmobi.media.k2_2
import com.inmobi.media.l5_2
import com.inmobi.media.m2_2
import com.inmobi.media.n7
import com.inmobi.media.n8_2
import com.inmobi.media.n9_2
import com.inmobi.media.o9_2
import com.inmobi.media.q2_2
import com.inmobi.media.r6_2
import com.inmobi.media.t9_2
import com.inmobi.media.u0_2
import com.inmobi.media.u6_2
import com.inmobi.media.ub_2
import com.inmobi.media.v8_2
import com.inmobi.media.w3_2
import com.inmobi.media.x9
import com.inmobi.media.y0_2
import com.inmobi.media.ye_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.gardevex.speedtestnew.ui.fragments.LanguagesFragment
import com.gardevex.speedtestnew.ui.fragments.QrCodeFragment
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.n0_2
import com.vungle.ads.n3_2

import internet.speedmeter.lite.netspeed.internetmeter.R

import java.util.Locale
import java.util.concurrent.CountDownLatch

import com.google.zxing.Result as l_2

import app.databinding.FragmentLanguagesBinding

class ActionRunnable(
    val opcode: Int,
    val receiver: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        // Any opcode outside 0 to 28, negative ones included, reaches the else branch, so a wrong
        // number fails in that branch's casts rather than being skipped.
        when (opcode) {
            0 -> c1_2.b(receiver as com.inmobi.media.g_2, argument as String?)
            1 -> ec_2.a(receiver as ec_2, argument as gc_2)
            2 -> h8_2.a(receiver as e2_2, argument as h8_2)
            3 -> m2_2.a(receiver as k2_2, argument as l5_2)
            4 -> n7.a(receiver as n7, argument as Context?)

            5 -> n8_2.a(receiver as n8_2, argument as ye_2)
            6 -> q2_2.a(receiver as q2_2, argument as ViewGroup?)
            7 -> r6_2.a(receiver as r6_2, argument as t9_2)
            8 -> u0_2.a(receiver as u0_2, argument as ApplicationExitInfo?)
            9 -> u6_2.a(receiver as u6_2, argument as g2_2?)
            10 -> ub_2.a(receiver as ub_2, argument as String)
            // Here the receiver is passed on uncast, as Any?.
            11 -> v8_2.a(receiver, argument as v8_2)
            // Opcodes 12 to 14 share the name w3_2.a; the cast on receiver (Map, Int or
            // WindowInsets) decides which overload is called.
            12 -> w3_2.a(receiver as Map<*, *>, argument as Context?)
            13 -> w3_2.a(receiver as Int, argument as Context)
            14 -> w3_2.a(receiver as WindowInsets, argument as Context)
            15 -> x9.a(receiver as n9_2, argument as o9_2)
            // Here the Context is the receiver and the y0_2.c object is the argument.
            16 -> y0_2.c.a(receiver as Context, argument as y0_2.c)
            17 -> InMobiSdk.c(receiver as SdkInitializationListener, argument as String?)
            18 -> IronSourceThreadManager.b(receiver as Runnable, argument as CountDownLatch)
            19 -> LevelPlayNativeAd.b(receiver as LevelPlayNativeAd, argument as IronSourceError)
            20 -> com.ironsource.sdk.controller.v_2.i(receiver as com.ironsource.sdk.controller.v_2, argument as String?)
            // Scrolls the languages list so the given view's top edge meets the top of the scroll
            // view; View.top is measured in the view's parent, so this lines up only when that
            // parent is the scrolled content.
            21 -> {val binder: FragmentLanguagesBinding =
                (receiver as LanguagesFragment).binding
                (binder.scrollView as ScrollView).scrollTo(0, (argument as View).top)
            }

            // Shows the scanner again and hides both result panels; the toast needs a thread with
            // a Looper, requireContext throws if the fragment is detached, and a null message
            // prints as null.
            22 -> {
                val fragment = receiver as QrCodeFragment
                val e = argument as Throwable
                // Update UI to show error
                fragment.binding.scannerLayout.visibility = View.VISIBLE
                fragment.binding.resultLayout.visibility = View.GONE
                fragment.binding.invalidCodeView.visibility = View.GONE
                Toast.makeText(
                    fragment.requireContext(),
                    "Camera initialization error: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }

            // Parses a Wi-Fi QR payload. Example: WIFI:S:Home;T:WPA;P:pw1;; splits on semicolons
            // into WIFI:S:Home, T:WPA, P:pw1 and two empty fields; the WIFI: prefix is cut from
            // the first, giving ssid Home, security WPA and password pw1, while the empty fields
            // have no colon and are skipped. Any field not found stays an empty string.
            23 -> {
                val fragment = receiver as QrCodeFragment
                val result = argument as l_2
                // Handle scan result
                val qrCodeData =  result.text
                val parts = qrCodeData.split(":")
                if (parts.isNotEmpty() && parts[0].lowercase(Locale.ENGLISH) == "wifi") {
                    var password = ""
                    var security = ""
                    var ssid = ""
                    val components = qrCodeData.split(";")
                    for (component in components) {
                        val entry = if (component.startsWith("WIFI:", ignoreCase = true)) component.substring(5) else component
                        // With limit 2 only the first colon splits, so a value may hold colons,
                        // e.g. P:a:b gives key P and value a:b.
                        val pair = entry.split(":", limit = 2)
                        // Keys match case-sensitively and only S, P and T are read; other keys are
                        // ignored, and a repeated key keeps its last value.
                        if (pair.size == 2) {
                            val key = pair[0].trim()
                            val value = pair[1].trim()
                            when (key) {
                                "S" -> ssid = value
                                "P" -> password = value
                                "T" -> security = value
                            }
                        } else if (pair.size == 3) {
                            val key = pair[1].trim()
                            val value = pair[2].trim()
                            when (key) {
                                "S" -> ssid = value
                                "P" -> password = value
                                "T" -> security = value
                            }
                        }
                    }
                    // Update UI with parsed values
                    fragment.binding.ssidText.text = ssid
                    fragment.binding.securityText.text = security
                    fragment.binding.passwordText.text = password
                    fragment.binding.titleText.text = fragment.getString(R.string.scan_result)
                    // Show result view
                    fragment.binding.scannerLayout.visibility = View.GONE
                    fragment.binding.invalidCodeView.visibility = View.GONE
                    fragment.binding.resultLayout.visibility = View.VISIBLE
                } else {
                    // Empty or not a Wi-Fi code
                    fragment.binding.resultLayout.visibility = View.GONE
                    fragment.binding.invalidCodeView.visibility = View.VISIBLE
                }
            }

            24 -> BiddingBaseManager.b(receiver as BiddingBaseManager, argument as String)
            25 -> BiddingBaseManager.c(receiver as BiddingBaseManager, argument as BiddingSignals)
            26 -> ShowOperationState.a(receiver as ShowOperationState, argument as UnityAds.UnityAdsShowCompletionState)
            27 -> ShowOperationState.b(receiver as ShowOperationState, argument as String)
            28 -> Store.a(receiver as Int, argument as String)
            else -> n0_2.a(receiver as n0_2, argument as n3_2)
        }
    }
}
