/*
 * Handles clicks on the upload-start screen, with the type code choosing the action. Code 0 goes
 * back. Code 1 checks for a usable network, stores the selected video in
 * StartUploadFragment.sharedUploadVideo, clears UploadTestFragment.testStarted and opens the
 * upload test. Any other code plays a preview, building a player on the fragment the first time
 * and reusing it after that.
 */
package app.ui.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class UploadClickAction(private val fragment: StartUploadFragment, private val type: Int) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                // Any exception from popping is swallowed, so a failed pop leaves the screen as it
                // is instead of crashing.
                try {
                    fragment.findNavController().popBackStack()
                } catch (e: Exception) {
                }
            }
            1 -> {
                val connectivityManager: ConnectivityManager =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // With no active network this is null, so result is false and the connection toast
                // is shown.
                val network: Network? = connectivityManager.getActiveNetwork()
                val connection: NetworkCapabilities? =
                    if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                // Only Wi-Fi, cellular or Ethernet transports count as connected; a network with
                // none of them gets the same toast as having no network.
                val result: Boolean = connection != null && (connection!!.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || connection!!.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || connection!!.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                if (result) {
                    // runCatching fails only if reading uploadVid throws. A null value still
                    // counts as success, and the !! below then throws into the catch, so nothing
                    // navigates.
                    if (runCatching { fragment.uploadVid }.isSuccess) {
                        try {
                            StartUploadFragment.sharedUploadVideo = fragment.uploadVid!!
                            UploadTestFragment.testStarted = false
                            // Popping first takes this screen off the back stack, so going back
                            // from the upload test skips it.
                            fragment.findNavController().popBackStack()
                            fragment.findNavController().navigate(R.id.uploadTestFragment, null)
                        } catch (e: Exception) {
                        }
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.video_is_corrupt),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.check_your_connection), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            else -> {
                // The same check on reading uploadVid decides between playing the preview and
                // showing the corrupt-video toast.
                if (runCatching { fragment.uploadVid }.isSuccess) {
                    fragment.binding.videoThumbnail.visibility = View.GONE
                    fragment.binding.playButton.visibility = View.GONE
                    fragment.binding.playerView.visibility = View.VISIBLE

                    val player = fragment.player
                    // A player is built only when none exists. Later taps just resume the existing
                    // one, so players never pile up.
                    if (player == null) {
                        val trackSelector = DefaultTrackSelector(fragment.requireContext())
                        val parametersBuilder = trackSelector.parameters.buildUpon()
                        // Video track selection is capped at standard definition.
                        parametersBuilder.setMaxVideoSizeSd()
                        trackSelector.setParameters(parametersBuilder.build())

                        fragment.player = ExoPlayer.Builder(fragment.requireContext()).apply {
                            setTrackSelector(trackSelector)
                        }.build().also { exoPlayer ->

                            fragment.binding.playerView.player = exoPlayer
                            // Playback uses the fragment's playWhenReady, mediaItemIndex and
                            // contentPosition fields, so a restored fragment continues from those
                            // values.
                            exoPlayer.setMediaItem(MediaItem.fromUri(fragment.uploadVid!!.file.absolutePath))
                            exoPlayer.playWhenReady = fragment.playWhenReady
                            exoPlayer.seekTo(fragment.mediaItemIndex, fragment.contentPosition)
                            exoPlayer.addListener(fragment.eventListener)
                            // prepare runs last, after the item, start position and listener are
                            // set, so the listener sees the player's first state changes.
                            exoPlayer.prepare()

                        }
                    } else {
                        player.playWhenReady = true
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.video_is_corrupt),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
