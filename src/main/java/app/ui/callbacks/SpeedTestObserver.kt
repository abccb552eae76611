/*
 * One observer callback handles each speed test measurement, and its kind code chooses which one:
 * 0 ping, 1 jitter, 2 packet loss, 3 download speed, and any other code upload speed. A usable
 * value is shown in the fragment's views and also written into the test result held by the app
 * view model, so that result must already exist when a value arrives. Speeds are converted into
 * the unit chosen by the fragment's adHelper setting, and the speedometer range is widened to fit
 * them. The stored result always keeps the unconverted speed passed through roundTo with 2. Upload
 * values stop being handled once the fragment's shared completion flag is set.
 */
package app.ui.callbacks

import android.util.Log
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import app.speedtest.SpeedTestViewModel

/**
 * The type of obj must match kind (Double for 0, 1, 3 and upload, String for 2), or the cast
 * throws ClassCastException.
 */
class SpeedTestObserver(private val fragment: SpeedTestFragment, private val speedTestViewModel: SpeedTestViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // A null ping shows the "_" placeholder and leaves the stored result as it was, so
                // an earlier ping stays recorded.
                val ping = obj as Double?
                if (ping == null) {
                    fragment.binding.pingLayout.pingValue.setText("_")
                } else {
                    // The Double is shown through its default string form, so 23.5 appears as
                    // "23.5ms".
                    fragment.binding.pingLayout.pingValue.setText("${ping}ms")
                    // The !! throws NullPointerException if the test result has not been set
                    // before the first ping arrives.
                    val testResult = speedTestViewModel.appViewModel.testResult.value!!
                    testResult.ping = ping
                }
            }
            1 -> {
                // Jitter follows the same rules as ping: null shows "_" and is not stored.
                val jitter = obj as Double?
                if (jitter == null) {
                    fragment.binding.pingLayout.jitterValue.setText("_")
                } else {
                    fragment.binding.pingLayout.jitterValue.setText("${jitter}ms")
                    val testResult = speedTestViewModel.appViewModel.testResult.value!!
                    testResult.jitter = jitter
                }
            }
            2 -> {
                // Loss arrives already formatted and is shown as it is; both null and an empty
                // string give "_" and are not stored.
                val loss = obj as String?
                if (!loss.isNullOrEmpty()) {
                    fragment.binding.pingLayout.lossValue.setText(loss)
                    val testResult = speedTestViewModel.appViewModel.testResult.value!!
                    testResult.loss = loss
                } else {
                    fragment.binding.pingLayout.lossValue.setText("_")
                }
            }
            3 -> {
                // A null download speed is ignored completely and, unlike ping, shows no
                // placeholder.
                val speed = obj as Double?
                if (speed != null) {
                    val pointerSpeedometer = fragment.binding.speedometer
                    // Unit code 0 shows Mbps, 1 shows MB/s and 2 shows KB/s. Any other code skips
                    // the gauge and the labels but still stores the result below.
                    val unit = fragment.adHelper.getSpeedUnit()
                    val appViewModel = speedTestViewModel.appViewModel
                    when (unit) {
                        0 -> {
                            // The maximum grows by only one step of 100 per value, so a jump can
                            // leave the needle past the end: with a maximum of 100, a value of 250
                            // raises it to 200, and the next such value raises it to 300.
                            if (speed > pointerSpeedometer.maxSpeed) {
                                pointerSpeedometer.maxSpeed = pointerSpeedometer.maxSpeed + 100.0f
                            }
                            // Any exception from rounding or the view updates is caught, so one
                            // bad value does not stop later updates.
                            try {
                                val rounded = appViewModel.roundTo(2, speed)
                                pointerSpeedometer.setSpeedAt(rounded.toFloat())
                                pointerSpeedometer.setUnit("Mbps")
                                fragment.binding.speedLayout.downloadUnit.setText("Mbps")
                                fragment.binding.speedLayout.downloadValue.setText(rounded.toString())
                            } catch (e: Exception) {
                                // a failed gauge update is ignored
                            }
                        }
                        1 -> {
                            // The maximum grows by 190 per value whenever the incoming speed value
                            // exceeds it.
                            if (speed > pointerSpeedometer.maxSpeed) {
                                pointerSpeedometer.maxSpeed = pointerSpeedometer.maxSpeed + 190.0f
                            }
                            try {
                                // One megabit is 0.125 megabytes, so 80 Mbps is shown as 10.0
                                // MB/s.
                                val megabytes = speed * 0.125
                                val rounded = appViewModel.roundTo(2, megabytes)
                                pointerSpeedometer.setSpeedAt(rounded.toFloat())
                                pointerSpeedometer.setUnit("MB/s")
                                fragment.binding.speedLayout.downloadUnit.setText("MB/s")
                                fragment.binding.speedLayout.downloadValue.setText(rounded.toString())
                            } catch (e: Exception) {
                                // a failed gauge update is ignored
                            }
                        }
                        2 -> {
                            try {
                                // One megabit per second is 125 kilobytes per second, so 50 Mbps
                                // becomes 6250 KB/s. That falls in the 5000 to 10000 band, which
                                // raises a lower maximum to 10000.
                                val kilobytes = 125 * speed
                                // Each band only raises the maximum to its upper edge and never
                                // lowers it. Values of 50000 or more, and negative values, fall
                                // through to the last branch and set 90000 outright.
                                if (kilobytes >= 0.0 && kilobytes < 5000.0) {
                                    if (pointerSpeedometer.maxSpeed < 5000.0f) {
                                        pointerSpeedometer.maxSpeed = 5000.0f
                                    }
                                } else if (kilobytes >= 5000.0 && kilobytes < 10000.0) {
                                    if (pointerSpeedometer.maxSpeed < 10000.0f) {
                                        pointerSpeedometer.maxSpeed = 10000.0f
                                    }
                                } else if (kilobytes >= 10000.0 && kilobytes < 20000.0) {
                                    if (pointerSpeedometer.maxSpeed < 20000.0f) {
                                        pointerSpeedometer.maxSpeed = 20000.0f
                                    }
                                } else if (kilobytes >= 20000.0 && kilobytes < 30000.0) {
                                    if (pointerSpeedometer.maxSpeed < 30000.0f) {
                                        pointerSpeedometer.maxSpeed = 30000.0f
                                    }
                                } else if (kilobytes >= 30000.0 && kilobytes < 40000.0) {
                                    if (pointerSpeedometer.maxSpeed < 40000.0f) {
                                        pointerSpeedometer.maxSpeed = 40000.0f
                                    }
                                } else if (kilobytes >= 40000.0 && kilobytes < 50000.0) {
                                    if (pointerSpeedometer.maxSpeed < 50000.0f) {
                                        pointerSpeedometer.maxSpeed = 50000.0f
                                    }
                                } else {
                                    pointerSpeedometer.maxSpeed = 90000.0f
                                }
                                // The gauge range is settled before the rounded value is placed on
                                // it.
                                val rounded = appViewModel.roundTo(2, kilobytes)
                                pointerSpeedometer.setSpeedAt(rounded.toFloat())
                                pointerSpeedometer.setUnit("KB/s")
                                fragment.binding.speedLayout.downloadUnit.setText("KB/s")
                                fragment.binding.speedLayout.downloadValue.setText(rounded.toString())
                            } catch (e: Exception) {
                                // a failed gauge update is ignored
                            }
                        }
                    }
                    // The stored download speed is the Mbps value, not the converted figure shown
                    // on screen, so changing the unit does not change the saved result.
                    val testResult = appViewModel.testResult.value!!
                    testResult.downloadSpeed = appViewModel.roundTo(2, speed)
                }
            }
            else -> {
                val speed = obj as Double?
                if (!SpeedTestFragment.isTestCompleted && speed != null) {
                    val pointerSpeedometer = fragment.binding.speedometer
                    // The unit codes mean the same here as in the download branch, but the upload
                    // labels are written instead.
                    val unit = fragment.adHelper.getSpeedUnit()
                    val appViewModel = speedTestViewModel.appViewModel
                    when (unit) {
                        0 -> {
                            // The upload gauge grows one step of 100 per value, as in the download
                            // branch.
                            if (speed > pointerSpeedometer.maxSpeed) {
                                pointerSpeedometer.maxSpeed = pointerSpeedometer.maxSpeed + 100.0f
                            }
                            try {
                                val rounded = appViewModel.roundTo(2, speed)
                                pointerSpeedometer.setSpeedAt(rounded.toFloat())
                                pointerSpeedometer.setUnit("Mbps")
                                fragment.binding.speedLayout.uploadUnit.setText("Mbps")
                                fragment.binding.speedLayout.uploadValue.setText(rounded.toString())
                            } catch (e: Exception) {
                                // a failed gauge update is ignored
                            }
                        }
                        1 -> {
                            // The upload gauge grows by 190 per value whenever the incoming speed
                            // exceeds the current maximum.
                            if (speed > pointerSpeedometer.maxSpeed) {
                                pointerSpeedometer.maxSpeed = pointerSpeedometer.maxSpeed + 190.0f
                            }
                            try {
                                // Converted at 0.125 MB/s per Mbps, so 40 Mbps is shown as 5.0
                                // MB/s.
                                val megabytes = speed * 0.125
                                val rounded = appViewModel.roundTo(2, megabytes)
                                pointerSpeedometer.setSpeedAt(rounded.toFloat())
                                pointerSpeedometer.setUnit("MB/s")
                                fragment.binding.speedLayout.uploadUnit.setText("MB/s")
                                fragment.binding.speedLayout.uploadValue.setText(rounded.toString())
                            } catch (e: Exception) {
                                // a failed gauge update is ignored
                            }
                        }
                        2 -> {
                            // Only the KB/s path logs each raw upload value.
                            Log.i("Upload_Speed_Tag", "initObservers:$speed ")
                            try {
                                // Same banding as the download branch: 20 Mbps becomes 2500 KB/s,
                                // which is in the lowest band, so a maximum below 5000 is raised
                                // to 5000.
                                val kilobytes = 125 * speed
                                if (kilobytes >= 0.0 && kilobytes < 5000.0) {
                                    if (pointerSpeedometer.maxSpeed < 5000.0f) {
                                        pointerSpeedometer.maxSpeed = 5000.0f
                                    }
                                } else if (kilobytes >= 5000.0 && kilobytes < 10000.0) {
                                    if (pointerSpeedometer.maxSpeed < 10000.0f) {
                                        pointerSpeedometer.maxSpeed = 10000.0f
                                    }
                                } else if (kilobytes >= 10000.0 && kilobytes < 20000.0) {
                                    if (pointerSpeedometer.maxSpeed < 20000.0f) {
                                        pointerSpeedometer.maxSpeed = 20000.0f
                                    }
                                } else if (kilobytes >= 20000.0 && kilobytes < 30000.0) {
                                    if (pointerSpeedometer.maxSpeed < 30000.0f) {
                                        pointerSpeedometer.maxSpeed = 30000.0f
                                    }
                                } else if (kilobytes >= 30000.0 && kilobytes < 40000.0) {
                                    if (pointerSpeedometer.maxSpeed < 40000.0f) {
                                        pointerSpeedometer.maxSpeed = 40000.0f
                                    }
                                } else if (kilobytes >= 40000.0 && kilobytes < 50000.0) {
                                    if (pointerSpeedometer.maxSpeed < 50000.0f) {
                                        pointerSpeedometer.maxSpeed = 50000.0f
                                    }
                                } else {
                                    // Any value at or above 50000 KB/s, which is 400 Mbps, or
                                    // below zero sets the maximum to 90000 even if it was already
                                    // higher.
                                    pointerSpeedometer.maxSpeed = 90000.0f
                                }
                                val rounded = appViewModel.roundTo(2, kilobytes)
                                pointerSpeedometer.setSpeedAt(rounded.toFloat())
                                pointerSpeedometer.setUnit("KB/s")
                                fragment.binding.speedLayout.uploadUnit.setText("KB/s")
                                fragment.binding.speedLayout.uploadValue.setText(rounded.toString())
                            } catch (e: Exception) {
                                // a failed gauge update is ignored
                            }
                        }
                    }
                    val testResult = appViewModel.testResult.value!!
                    // The stored upload speed is the unconverted Mbps value, the same as for
                    // download.
                    testResult.uploadSpeed = appViewModel.roundTo(2, speed)
                }
            }
        }
    }
}
