/*
 * Wraps one of many deferred jobs in a Runnable, so it can be posted to a handler or executor,
 * with taskType choosing the job and target supplying the object it acts on. Types 0 to 3 work on
 * app objects: writing marked keys to a metadata store, calling refresh on a registration client,
 * saving a string queue to SharedPreferences, and completing a timed-out intent task. Types 4 to
 * 27 each pass target to one static helper of an ads or identity library, type 28 reveals the
 * loaded Wi-Fi list, and every other type drives one tick of the upload-test step animation. The
 * target must match its type's cast, or run throws ClassCastException.
 */
package app.tasks2

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.c1_2
import com.inmobi.media.c3_2
import com.inmobi.media.e8_2
import com.inmobi.media.ef_2
import com.inmobi.media.g1_2
import com.inmobi.media.m1_2
import com.inmobi.media.m2_2
import com.inmobi.media.n0_2
import com.inmobi.media.qe_2
import com.inmobi.media.u0_2
import com.inmobi.media.u2_2
import com.inmobi.media.ub_2
import com.inmobi.media.v4_2
import com.inmobi.media.we_2
import com.inmobi.media.y1_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import app.ads.nativead.KeysMapWriter
import app.ui.callbacks.UploadTestDelayCoroutine
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.util.concurrent.CountDownLatch
import nb.RegistrationClient
import app.rating.IntentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ya.SessionMetadata
import z5.QueueStore

/** Runs one of several deferred tasks on [target], selected by [taskType]. */
class TaskRunner(
    val target: Any,
    val taskType: Int) : Runnable {


    override fun run() {
        when (taskType) {
            0 -> {
                val taskRunner = target as KeysMapWriter
                // The pending-task reference is cleared before the snapshot below is taken, so it
                // no longer points at this run while the run executes.
                taskRunner.pendingTask.set(null)
                var updatedConfig: Map<String, String>? = null
                // The mark is read and reset, and the keys taken, under one lock on the writer, so
                // a mark set by another thread cannot fall between the read and the reset; the
                // store write itself happens outside the lock.
                synchronized(taskRunner) {
                    if (taskRunner.markedKeys.isMarked) {
                        updatedConfig = taskRunner.markedKeys.reference.getKeys()
                        // Keeps the same key object but clears its mark, so a later run with no
                        // new changes writes nothing.
                        taskRunner.markedKeys.set(taskRunner.markedKeys.reference, false)
                    }
                }
                // Null means the mark was not set, so nothing has changed since the last write and
                // the store is left untouched.
                if (updatedConfig != null) {
                    val logStats = taskRunner.owner as SessionMetadata
                    (logStats.store as MetadataStore).writeKeys(
                        logStats.sessionId,
                        updatedConfig,
                        taskRunner.isInternal
                    )
                }
            }
            1 ->{
                val taskRunner = target as RegistrationClient
                taskRunner.refresh(false)
            }
            2 ->{
                val taskRunner = target as QueueStore
                // Holds the queue's lock for the whole serialization, so no element is added or
                // removed halfway through.
                synchronized(taskRunner.queue) {
                    val editor: SharedPreferences.Editor = taskRunner.prefs.edit()
                    val queueBuilder = StringBuilder()
                    // Every element is followed by the separator, the last one included; the queue
                    // [a, b] with separator ',' is stored as "a,b,", and an empty queue as an
                    // empty string.
                    for (s in taskRunner.queue) {
                        queueBuilder.append(s)
                        queueBuilder.append(taskRunner.separator)
                    }
                    // commit writes synchronously and blocks this thread until the preference file
                    // is saved, unlike apply.
                    editor.putString(taskRunner.key, queueBuilder.toString()).commit()
                }
            }
            3 ->{
                val task = target as IntentRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + task.intent.action + " finishing."
                )
                // trySetResult completes the task with null only if it is not already complete, so
                // a late normal completion and this timeout do not collide.
                task.completionSource.trySetResult(null)
            }

            4 ->{

                // Types 4 to 27 each cast target and pass it to a single static helper; the effect
                // is decided inside that library, and the cast is the only thing tying target to
                // the type.
                InMobiAudio.a(target as InMobiAudio)

            }

            5 ->{

                com.inmobi.ads.controllers.b_2.a(target as com.inmobi.ads.controllers.b_2)

            }

            6 ->{

                com.inmobi.media.a_2.b(target as com.inmobi.media.a_2)

            }

            7 ->{

                com.inmobi.media.b0_2.a(target as com.inmobi.media.b0_2)

            }

            8 ->{

                // Type 8 passes target as a String, not as an instance of the helper's own class.
                c1_2.c(target as String)

            }

            9 ->{

                c1_2.b(target as com.inmobi.media.g_2)

            }

            10 ->{

                c3_2.a(target as c3_2)

            }

            11 ->{

                e8_2.a(target as e8_2)

            }

            12 ->{

                ef_2.a(target as ef_2)

            }

            13 ->{

                g1_2.a(target as g1_2)

            }

            14 ->{

                m1_2.a(target as m1_2)

            }

            15 ->{

                m2_2.b_2.a.a(target as WebView)

            }

            16 ->{

                n0_2.c.a(target as n0_2)

            }
            17 ->{
                qe_2.a(target as qe_2)
            }
            18 ->{
                u0_2.a(target as u0_2)
            }
            19 ->{

                // The cast to List<Nothing> checks only that target is a List, because element
                // types are erased; a non-list target throws ClassCastException.
                u2_2.b_2.a(target as List<Nothing>)

            }

            20 ->{

                ub_2.a(target as ub_2)

            }
            21 ->{

                v4_2.a(target as v4_2)

            }

            22 ->{

                we_2.a(target as we_2)

            }

            23 ->{

                y1_2.a(target as y1_2)

            }

            24 ->{

                InMobiUnifiedIdService.a(target as InMobiUserDataModel)

            }

            25 ->{

                InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)

            }
            26 ->{

                IronSourceThreadManager.c(target as CountDownLatch)

            }

            27 ->{

                LevelPlayNativeAd.d(target as LevelPlayNativeAd)

            }

            28 -> {
                // Hides the progress bar and both empty-state views, shows the list, then gives
                // the adapter the fragment's current wifiList.
                val fragment = target as ShowWifiPasswordFragment
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.showWifiRecyclerView.visibility = View.VISIBLE
                fragment.binding.noSearchResult.visibility = View.GONE
                fragment.binding.noInternetConnection.visibility = View.GONE
                fragment.showWifiPasswordAdapter.updateList(fragment.wifiList)
            }

            else ->{
                // Advances the three progress steps by 10 every 200 ms, then launches the follow-up coroutine
                val fragment = target as UploadTestFragment
                // Each tick advances only the first unfinished bar and reposts timeoutRunnable;
                // from 0, the first bar needs 10 ticks, and tick 11 finds it at 100 and starts the
                // second bar, so all three fill after 30 ticks, about 6 s, and tick 31 launches
                // the follow-up.
                if (fragment.binding.firstProgressBar.progress < 100) {
                    fragment.binding.firstStepIcon.setColorFilter(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_blue_color
                        )
                    )
                    fragment.binding.firstStepText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_blue_color
                        )
                    )
                    // ProgressBar clamps the value to its max, so with a max of 100 a start value
                    // such as 95 lands on 100 rather than 105.
                    fragment.binding.firstProgressBar.progress += 10
                    // The `!!` requires timeoutRunnable to be set before the first tick; if it is
                    // null, this throws NullPointerException.
                    fragment.mainHandler.postDelayed(fragment.timeoutRunnable!!, 200L)
                } else if (fragment.binding.firstProgressBar.progress == 100) {
                    // Once the first bar is full, every later tick re-applies its tick icon before
                    // checking the second bar.
                    fragment.binding.firstStepIcon.clearColorFilter()
                    fragment.binding.firstStepIcon.setImageResource(R.drawable.start_tick)
                    if (fragment.binding.secondProgressBar.progress < 100) {
                        fragment.binding.secondStepIcon.setColorFilter(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.text_blue_color
                            )
                        )
                        fragment.binding.secondStepText.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.text_blue_color
                            )
                        )
                        fragment.binding.secondProgressBar.progress += 10
                        fragment.mainHandler.postDelayed(fragment.timeoutRunnable!!, 200L)
                    } else if (fragment.binding.secondProgressBar.progress == 100) {
                        fragment.binding.secondStepIcon.clearColorFilter()
                        fragment.binding.secondStepIcon.setImageResource(R.drawable.start_tick)
                        if (fragment.binding.thirdProgressBar.progress < 100) {
                            fragment.binding.thirdStepIcon.setColorFilter(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.text_blue_color
                                )
                            )
                            fragment.binding.thirdStepText.setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.text_blue_color
                                )
                            )
                            fragment.binding.thirdProgressBar.progress += 10
                            fragment.mainHandler.postDelayed(fragment.timeoutRunnable!!, 200L)
                        } else if (fragment.binding.thirdProgressBar.progress == 100) {
                            // With all bars full nothing is reposted, which ends the ticking; the
                            // follow-up coroutine runs on the IO dispatcher in a new
                            // CoroutineScope that is not tied to the fragment's lifecycle.
                            CoroutineScope(Dispatchers.IO).launch(block = UploadTestDelayCoroutine(fragment))
                        }
                    }
                }
            }


        }
    }
}
