/*
 * Holds one speed-result fragment reference, set once by the constructor and exposed as the public
 * final fragment field.
 */
package app.ui.callbacks;

import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment;

public final class InternetSpeedResultHolder {
    public final InternetSpeedResultFragment fragment;

    public InternetSpeedResultHolder(InternetSpeedResultFragment internetSpeedResultFragment) {
        this.fragment = internetSpeedResultFragment;
    }
}
