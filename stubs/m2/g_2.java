// Stand-in for a shrunken library name: DefaultTrackSelector.Parameters (androidx.media3.exoplayer.trackselection).
package m2;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class g_2 {
    public final DefaultTrackSelector.Parameters parameters;

    g_2(DefaultTrackSelector.Parameters parameters) {
        this.parameters = parameters;
    }

    public g_2(h_2 builder) {
        this(builder.builder.build());
    }
}
