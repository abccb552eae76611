// Stand-in for a shrunken library name: TrackSelectionOverrides (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class g1_2 implements k_2 {
    public static Object c;

    public g1_2(Object overrides) {
    }
}
