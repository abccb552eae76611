// Stand-in for a shrunken library name: MediaItem.ClippingConfiguration (androidx.media3.common), its keys and creator; only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class w_2 {
    public static j_2 h;

    public static String a(int index) {
        return Integer.toString(index, 36);
    }
}
