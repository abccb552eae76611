// Stand-in for a shrunken library name: media3 MediaItem with its LocalConfiguration (playbackProperties).
package media;

public class MediaEntry {
    public PlaybackProperties playbackProperties;

    public static class PlaybackProperties {
        public DrmSettings drmSettings;
    }
}
