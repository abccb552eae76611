/*
 * Drives the fragment's video test as a Runnable whose type picks one of two self-rescheduling
 * loops. Type 0 switches playback to the quality step chosen by statusIndex and queues
 * delayedRunnable on uiHandler 10 seconds later. The other type fills three progress bars in order
 * on mainHandler through progressTicker until publishResults is called. Both loops read and write
 * the fragment's fields directly, so the branch each tick takes depends on statusIndex and
 * isPlaybackActive at that moment.
 */
package app.ui.callbacks

import android.util.Log
import androidx.core.content.ContextCompat
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class VideoTestTask(val fragment: VideoTestFragment, val type: Int) : Runnable {

    override fun run() {
        with(fragment) {
            // type 0 runs on uiHandler and re-arms itself through delayedRunnable; other
            // types re-arm through progressTicker on mainHandler.
            when (type) {
                0 -> {
                    val t = uiHandler

                    // statusIndex 0 plays 720p, 1 plays 1440p and 2 plays 4K; any other value
                    // pauses the player and falls back to the rebuilt SD player below.
                    if (statusIndex != 0) {
                        if (statusIndex != 1) {
                            if (statusIndex != 2) {
                                // The current player is paused and replaced by a new one built
                                // around a track selector capped at SD size. The new player is
                                // attached to playerContainer and stored in player, and url360p,
                                // playWhenReady, windowIndex, playbackPosition and playerListener
                                // are passed to it.
                                pausePlayer()
                                val trackSelector = androidx.media3.exoplayer.trackselection.DefaultTrackSelector(requireContext())
                                val parametersBuilder = trackSelector.parameters.buildUpon()
                                parametersBuilder.setMaxVideoSizeSd()
                                trackSelector.setParameters(parametersBuilder.build())
                                val playerBuilder = z1.q_2(requireContext())
                                playerBuilder.b(trackSelector)
                                val exoPlayer = playerBuilder.a()
                                binding.playerContainer.player = exoPlayer
                                exoPlayer.j(androidx.media3.common.MediaItem.fromUri(url360p))
                                exoPlayer.O(playWhenReady)
                                exoPlayer.L(windowIndex, playbackPosition)
                                exoPlayer.k(playerListener)
                                exoPlayer.H()
                                player = exoPlayer
                                binding.progressView.text = resources.getString(R.string.adaptive_bitrate_testing)
                            } else {
                                playVideo(url2160p)
                                // Any pending delayedRunnable is dropped here, so only the
                                // post below is left queued.
                                t.removeCallbacks(delayedRunnable, null)
                                binding.progressView.text = "4k ${getString(R.string.testing)}"
                            }
                        } else {
                            playVideo(url1440p)
                            binding.progressView.text = "1440p ${getString(R.string.testing)}"
                        }
                    } else {
                        playVideo(url720p)
                        binding.progressView.text = "720p ${getString(R.string.testing)}"
                    }
                    // Each quality step gets 10000 ms before delayedRunnable runs again on
                    // uiHandler.
                    t.postDelayed(delayedRunnable, 10000)

                }

                else -> {
                    // If reading the progress throws NoSuchMethodError, the tick returns without
                    // posting, which ends this loop.
                    val progress = try {
                        Log.i("progresstest", "initializePlayer 0:${binding.loadingThree.progress} and $statusIndex ")
                        binding.loadingThree.progress
                    } catch (e: NoSuchMethodError) {
                        return
                    }

                    val handler = mainHandler
                    // The three loading stages are filled one after another, then the result is published.
                    try {
                        // Stage one adds 10 per tick every 1000 ms, so from 0 it needs 10 ticks,
                        // about 10 s, and it only advances while statusIndex is 0.
                        if (progress < 100 && statusIndex == 0) {
                            binding.skeletonOne.setColorFilter(ContextCompat.getColor(requireContext(), R.color.text_blue_color))
                            binding.captionView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_blue_color))
                            // progressTicker!! throws NullPointerException when the ticker is
                            // null, and the NoSuchMethodError catch does not handle it.
                            binding.loadingThree.progress = binding.loadingThree.progress + 10
                            handler.postDelayed(progressTicker!!, 1000)
                        } else if (binding.loadingThree.progress == 100) {
                            binding.skeletonOne.clearColorFilter()
                            binding.skeletonOne.setImageResource(R.drawable.start_tick)
                            Log.i("progresstest", "initializePlayer 1:${binding.loadingOne.progress} and $statusIndex ")
                            // Stage two adds 2 every 1100 ms, which from 0 is 50 ticks, about 55
                            // s.
                            if (binding.loadingOne.progress < 100 && statusIndex >= 0) {
                                binding.skeletonTwo.setColorFilter(ContextCompat.getColor(requireContext(), R.color.text_blue_color))
                                binding.timeView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_blue_color))
                                binding.loadingOne.progress = binding.loadingOne.progress + 2
                                handler.postDelayed(progressTicker!!, 1100)
                            } else if (binding.loadingOne.progress == 100 && !isPlaybackActive) {
                                binding.skeletonTwo.clearColorFilter()
                                binding.skeletonTwo.setImageResource(R.drawable.start_tick)
                                Log.i("progresstest", "initializePlayer 2:${binding.loadingTwo.progress} and $statusIndex ")
                                // Adding 50 per tick reaches 100 from 0 in two ticks, about 2 s.
                                if (binding.loadingTwo.progress < 100) {
                                    binding.skeletonThree.setColorFilter(ContextCompat.getColor(requireContext(), R.color.text_blue_color))
                                    binding.durationView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_blue_color))
                                    binding.subtitleView.text = getString(R.string.generating_result)
                                    binding.loadingTwo.progress = binding.loadingTwo.progress + 50
                                    handler.postDelayed(progressTicker!!, 1000)
                                } else if (binding.loadingTwo.progress == 100) {
                                    binding.skeletonThree.clearColorFilter()
                                    binding.skeletonThree.setImageResource(R.drawable.start_tick)
                                    publishResults()
                                    // Clearing every callback and message on mainHandler stops
                                    // progressTicker and anything else queued there once the
                                    // results are published.
                                    handler.removeCallbacksAndMessages(null)
                                }
                            }
                        }

                    } catch (e: NoSuchMethodError) {

                    }
                }
            }
        }
    }
}
