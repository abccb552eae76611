// Stand-in for a shrunken library name: MediaItem (androidx.media3.common), its factory fromUri.
package u1;

import androidx.media3.common.MediaItem;

public final class g0_2 {
    private g0_2() {}

    /** MediaItem.fromUri(uri) */
    public static MediaItem a(String uri) {
        return MediaItem.fromUri(uri);
    }
}
