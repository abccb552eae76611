// Stand-in for media3-ui's playback speed list adapter (inside PlayerControlView): its speeds, the selected index and its control view.
package ui.listener;

public class PlaybackSpeedAdapter {
    public final PlayerControlsView controlView;
    public final float[] playbackSpeeds;
    public int selectedIndex;

    public PlaybackSpeedAdapter(PlayerControlsView controlView, float[] playbackSpeeds) {
        this.controlView = controlView;
        this.playbackSpeeds = playbackSpeeds;
    }
}
