// Stand-in for a shrunken library name: MediaItem.ClippingConfiguration.Builder (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class v_2 {
    public long a, b;
    public boolean c, d, e;
}
