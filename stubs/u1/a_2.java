// Stand-in for a shrunken library name: AdPlaybackState.AdGroup (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

import android.net.Uri;

public final class a_2 implements k_2 {
    public static j_2 j;

    public static String b(int index) {
        return Integer.toString(index, 36);
    }

    public a_2(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs, long contentResumeOffsetUs, boolean isServerSideInserted) {
    }
}
