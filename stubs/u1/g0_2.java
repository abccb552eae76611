// Stand-in for a shrunken library name: MediaItem (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class g0_2 implements k_2 {
    public static j_2 h;

    public static String b(int index) {
        return Integer.toString(index, 36);
    }

    public g0_2(String mediaId, x clippingConfiguration, Object localConfiguration, b0_2 liveConfiguration, i0_2 mediaMetadata) {
    }
}
