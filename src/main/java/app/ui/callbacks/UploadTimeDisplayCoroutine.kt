/*
 * Shows the finished upload state and an estimate of how long the shared upload video takes to
 * send at the last measured speed. The estimate is file kilobytes divided by fragment.lastSpeed,
 * split into seconds, minutes or hours, and built from bold number spans and smaller normal-weight
 * unit spans. With the upload interstitial enabled, the spans go to an UploadSpanCallback matching
 * their count instead of being set here; otherwise they are joined into estimatedTimeText
 * directly. Nothing is set when the host activity is not MainActivity. Pending work on the
 * fragment's mainHandler is cleared at the end.
 */
package app.ui.callbacks

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import app.ads.InterstitialAds
import config.AdConfig
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

suspend fun uploadTimeDisplayCoroutine(fragment: UploadTestFragment) {

    // The completed state is shown before the estimate, so it appears even when no upload video is
    // shared.
    fragment.binding.tickIcon.clearColorFilter()
    fragment.binding.tickIcon.setImageResource(R.drawable.start_tick)
    fragment.binding.resultContainer.visibility = View.VISIBLE
    fragment.binding.completeView.visibility = View.VISIBLE
    fragment.binding.loadingView.visibility = View.GONE

    // A shared static from StartUploadFragment; when it is null the estimate is skipped and only
    // the handler cleanup runs.
    val uploadVideo = StartUploadFragment.sharedUploadVideo
    if (uploadVideo != null) {
        val fileSizeInBytes = uploadVideo.file.length()
        val fileSizeInKilobytes = fileSizeInBytes / 1024
        val uploadSpeed = fragment.lastSpeed
        // The unit is kilobytes per the speed unit. Example: a 5,120,000-byte file is 5000 KB; at
        // a speed of 40, that gives 125.
        val estimatedTimeInSeconds = fileSizeInKilobytes / uploadSpeed

        // Unit labels share one style, normal weight at 65% size, so they sit smaller than the
        // bold numbers around them.
        val hr = SpannableString("hr")
        hr.setSpan(StyleSpan(Typeface.NORMAL), 0, hr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        hr.setSpan(
            RelativeSizeSpan(0.65f), 0, hr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val min = SpannableString("min")
        min.setSpan(StyleSpan(Typeface.NORMAL), 0, min.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        min.setSpan(
            RelativeSizeSpan(0.65f), 0, min.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val sec = SpannableString("sec")
        sec.setSpan(StyleSpan(Typeface.NORMAL), 0, sec.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sec.setSpan(
            RelativeSizeSpan(0.65f), 0, sec.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Branches are tested in order, so exactly 60 falls into the seconds case and 3600 into
        // the hours case.
        when {
            estimatedTimeInSeconds <= 60.0 -> {
                Log.i("TIME_TAG_SECOND", "onCreateView: estimatedSeconds IS $estimatedTimeInSeconds")
                // Any exception while formatting or showing the seconds value is swallowed,
                // leaving the text unchanged.
                try {
                    //in sec
                    val text = fragment.appViewModel.format(0, estimatedTimeInSeconds).toString()

                    val s = SpannableString(text)
                    s.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        s.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    fragment.activity?.let {
                        if (it is MainActivity) {
                            if (AdConfig.uploadResultInterstitialEnabled) {
                                InterstitialAds.showInterstitial(
                                    it,
                                    fragment.getString(R.string.inner_interstitial), true, "",
                                    UploadSpanCallback2(fragment,s, sec)
                                )
                            }
                            else {
                                fragment.binding.estimatedTimeText.text = TextUtils.concat(s, sec)
                            }
                        }

                    }
                } catch (_: Exception) {

                }

            }

            // Example: 125 seconds gives mint "2" and secs "5", shown as 2 min 5 sec.
            estimatedTimeInSeconds < 3600.0 -> {
                //in mint
                val mint = SpannableString("" + (estimatedTimeInSeconds / 60).toInt())
                mint.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    mint.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val secs = SpannableString("" + (estimatedTimeInSeconds % 60).toInt())
                secs.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    secs.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                fragment.activity?.let {
                    if (it is MainActivity) {
                        if (AdConfig.uploadResultInterstitialEnabled) {
                            InterstitialAds.showInterstitial(
                                it,
                                fragment.getString(R.string.inner_interstitial), true, "",
                                UploadSpanCallback4(fragment,mint, min, secs, sec)
                            )
                        }
                        else {
                            fragment.binding.estimatedTimeText.text = TextUtils.concat(mint, min, secs, sec)
                        }
                    }

                }
            }

            // Example: 3725 seconds gives 1 hour, a remainder of 125, then 2 minutes and 5
            // seconds.
            estimatedTimeInSeconds >= 3600.0 -> {
                val hours = (estimatedTimeInSeconds / 3600).toInt()
                val remainingSeconds = estimatedTimeInSeconds % 3600.0
                val minutes = (remainingSeconds / 60).toInt()
                val secondsFinal = (remainingSeconds % 60).toInt()


                //in ghanta mint
                val h = SpannableString("" + hours)
                h.setSpan(StyleSpan(Typeface.BOLD), 0, h.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val mins = SpannableString("" + minutes)
                mins.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    mins.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val secs = SpannableString("" + secondsFinal)
                secs.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    secs.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Only this branch checks for a positive speed, and shows the error string instead
                // of the estimate when it is not.
                if (fragment.lastSpeed > 0) {
                    fragment.activity?.let {
                        if (it is MainActivity) {
                            if (AdConfig.uploadResultInterstitialEnabled) {
                                InterstitialAds.showInterstitial(
                                    it,
                                    fragment.getString(R.string.inner_interstitial), true, "",
                                    UploadSpanCallback6(fragment,h, hr, mins, min, secs, sec)
                                )
                            }
                            else {
                                fragment.binding.estimatedTimeText.text = TextUtils.concat(h, hr, mins, min, secs, sec)
                            }
                        }

                    }
                } else {
                    // Set directly, with no interstitial, whatever the ad flag.
                    fragment.binding.estimatedTimeText.text = fragment.getString(R.string.some_error_occur)
                }
            }
        }
    }

    // A null token removes every pending callback and message on this handler.
    fragment.mainHandler.removeCallbacksAndMessages(null)

}
