/*
 * Holds one PingFragment reference, set once in the constructor and never changed.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.PingFragment;

public final class PingFragmentHolder {
    public final PingFragment value;

    public PingFragmentHolder(PingFragment pingFragment) {
        this.value = pingFragment;
    }
}
