/*
 * Callback that passes each non-null WifiInfo to SignalStrengthFragment.updateWifiInfo for the
 * fragment given at construction; a null argument is ignored, and every call returns Unit.
 */
package app.ui.callbacks;

import android.net.wifi.WifiInfo;

import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment;

public final class WifiInfoCallback implements kotlin.jvm.functions.Function1 {
    public final SignalStrengthFragment $this_updateFragmentContent;
    public final int $r8$classId;

    public WifiInfoCallback(SignalStrengthFragment fragment, int i2) {
        this.$r8$classId = i2;
        this.$this_updateFragmentContent = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.$r8$classId;
        SignalStrengthFragment fragment = this.$this_updateFragmentContent;
        // All three branches do the same work, so the id given to the constructor does not change
        // the outcome; any id other than 0 or 1 falls to the default branch.
        switch (i) {
            case 0: {
                // The cast throws ClassCastException if the argument is not a WifiInfo.
                WifiInfo it = (WifiInfo) obj;
                if (it != null) {
                    SignalStrengthFragment.updateWifiInfo(fragment, it);
                }
                return unit;
            }
            case 1: {
                WifiInfo it = (WifiInfo) obj;
                if (it != null) {
                    SignalStrengthFragment.updateWifiInfo(fragment, it);
                }
                return unit;
            }
            default: {
                WifiInfo it = (WifiInfo) obj;
                if (it != null) {
                    SignalStrengthFragment.updateWifiInfo(fragment, it);
                }
                return unit;
            }
        }
    }
}
