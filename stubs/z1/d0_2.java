// Stand-in for a shrunken library name: ExoPlayer (androidx.media3.exoplayer), as a Player over the real one.
package z1;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public class d0_2 extends ForwardingPlayer {
    public d0_2(ExoPlayer player) {
        super(player);
    }

    /** setMediaItem(mediaItem) */
    public void j(MediaItem mediaItem) { setMediaItem(mediaItem); }

    /** setPlayWhenReady(playWhenReady) */
    public void O(boolean playWhenReady) { setPlayWhenReady(playWhenReady); }

    /** seekTo(mediaItemIndex, positionMs) */
    public void L(int mediaItemIndex, long positionMs) { seekTo(mediaItemIndex, positionMs); }

    /** addListener(listener), on the ExoPlayer itself: this wrapper's own listener would hand each loading change on twice. */
    public void k(Player.Listener listener) { getWrappedPlayer().addListener(listener); }

    /** removeListener(listener) */
    public void J(Player.Listener listener) { getWrappedPlayer().removeListener(listener); }

    /** prepare() */
    public void H() { prepare(); }

    /** release() */
    public void I() { release(); }

    /** getCurrentPosition() */
    public long u() { return getCurrentPosition(); }

    /** getCurrentMediaItemIndex() */
    public int s() { return getCurrentMediaItemIndex(); }

    /** getPlayWhenReady() */
    public boolean y() { return getPlayWhenReady(); }

    /** ExoPlayer.getVideoFormat() */
    @Nullable
    public Format getVideoFormat() { return ((ExoPlayer) getWrappedPlayer()).getVideoFormat(); }
}
