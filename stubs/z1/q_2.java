// Stand-in for a shrunken library name: ExoPlayer.Builder (androidx.media3.exoplayer).
package z1;

import android.content.Context;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public final class q_2 {
    private final ExoPlayer.Builder builder;

    public q_2(Context context) {
        builder = new ExoPlayer.Builder(context);
    }

    /** setTrackSelector(trackSelector) */
    public q_2 b(TrackSelector trackSelector) {
        builder.setTrackSelector(trackSelector);
        return this;
    }

    /** build() */
    public d0_2 a() {
        // Gives a forwarding wrapper, not the ExoPlayer the library's build() returns.
        return new d0_2(builder.build());
    }
}
