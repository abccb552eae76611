/*
 * Wraps one WhoIsUsingMyWifiFragment in a holder whose reference is fixed at construction.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment;

public final class WhoIsUsingMyWifiHolder {

    /**
     * Assigned only in the constructor and never reassigned; null if the caller passes null.
     */
    public final WhoIsUsingMyWifiFragment fragment;

    public WhoIsUsingMyWifiHolder(WhoIsUsingMyWifiFragment whoIsUsingMyWifiFragment) {
        this.fragment = whoIsUsingMyWifiFragment;
    }
}
