// Stand-in for a shrunken library name: AdPlaybackState (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class b_2 implements k_2 {
    public static b_2 i;
    public static j_2 k;

    public static String b(int index) {
        return Integer.toString(index, 36);
    }

    public b_2(Object adsId, a_2[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
    }
}
