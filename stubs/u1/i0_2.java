// Stand-in for a shrunken library name: MediaMetadata (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class i0_2 implements k_2 {
    public static i0_2 J;
    public static j_2 K;

    public static String a(int index) {
        return Integer.toString(index, 36);
    }

    public i0_2(androidx.media3.common.c_2 builder) {
    }
}
