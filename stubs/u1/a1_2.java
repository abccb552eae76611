// Stand-in for a shrunken library name: Timeline.Window (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class a1_2 implements k_2 {
    public static Object u;
    public boolean n;

    public static String b(int index) {
        return Integer.toString(index, 36);
    }

    public a1_2() {
    }

    public void c(Object uid, g0_2 mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, b0_2 liveConfiguration, long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
    }
}
