// Stand-in for a shrunken library name: MediaItem.ClippingProperties (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class x implements k_2 {
    public static x i;

    public x(v_2 builder) {
    }
}
