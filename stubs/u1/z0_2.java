// Stand-in for a shrunken library name: Timeline.Period (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class z0_2 implements k_2 {
    public static String i(int index) {
        return Integer.toString(index, 36);
    }

    public z0_2() {
    }

    public void j(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, b_2 adPlaybackState, boolean isPlaceholder) {
    }
}
