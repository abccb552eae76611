/*
 * Holds one reference to the wifi-users fragment, set by the constructor and read through the
 * public final $fragment field.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment;

public final class WifiUsersFragmentHolder {
    public final WhoIsUsingMyWifiFragment $fragment;

    public WifiUsersFragmentHolder(WhoIsUsingMyWifiFragment whoIsUsingMyWifiFragment) {
        this.$fragment = whoIsUsingMyWifiFragment;
    }
}
