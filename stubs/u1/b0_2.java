// Stand-in for a shrunken library name: MediaItem.LiveConfiguration (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class b0_2 implements k_2 {
    public static j_2 i;
    public static b0_2 h;

    public static String a(int index) {
        return Integer.toString(index, 36);
    }

    public b0_2(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
    }
}
