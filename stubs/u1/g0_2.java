// Stand-in for a shrunken library name: MediaItem (androidx.media3.common), its factory fromUri; its keys, creator and constructor named by app.dispatch.MultiTypeCallback.
package u1;

import androidx.media3.common.MediaItem;

public final class g0_2 implements k_2 {
    public static j_2 h;

    public static String b(int index) {
        return Integer.toString(index, 36);
    }

    public g0_2(String mediaId, x clippingConfiguration, Object localConfiguration, b0_2 liveConfiguration, i0_2 mediaMetadata) {
    }

    private g0_2() {}

    /** MediaItem.fromUri(uri) */
    public static MediaItem a(String uri) {
        return MediaItem.fromUri(uri);
    }
}
