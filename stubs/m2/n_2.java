// Stand-in for a shrunken library name: DefaultTrackSelector (androidx.media3.exoplayer.trackselection).
package m2;

import android.content.Context;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import java.util.concurrent.atomic.AtomicReference;

public class n_2 extends DefaultTrackSelector {
    /** The current parameters. */
    public final AtomicReference<g_2> d;

    public n_2(Context context) {
        super(context);
        d = new AtomicReference<>(new g_2(getParameters()));
    }

    /** setParameters(parameters) */
    public void h(g_2 parameters) {
        d.set(parameters);
        setParameters(parameters.parameters);
    }
}
