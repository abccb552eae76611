// Stand-in for a shrunken library name: DefaultTrackSelector.Parameters.Builder (androidx.media3.exoplayer.trackselection).
package m2;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class h_2 {
    final DefaultTrackSelector.Parameters.Builder builder;

    public h_2(g_2 parameters) {
        this.builder = parameters.parameters.buildUpon();
    }

    /** setMaxVideoSizeSd() */
    public h_2 g() {
        builder.setMaxVideoSizeSd();
        return this;
    }
}
