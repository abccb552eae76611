/*
 * Turns ad lifecycle events from ActionListener into actions on a DefaultPremiumActivity.
 * Dismissal and failure both continue with openNextScreen, and a successful load inflates the
 * binding's viewStub. Both branches of every switch do the same work, so mode has no effect on
 * what happens.
 */
package app.premium.callbacks;

import app.ads.ActionListener;

import com.gardevex.speedtestnew.ui.fragments.PremiumActivities.DefaultPremiumActivity;

public final class PremiumActivityCallback implements ActionListener {
    public final DefaultPremiumActivity activity;
    public final int mode;

    /**
     * The activity is held strongly, so it stays reachable for as long as this listener is.
     */
    public PremiumActivityCallback(DefaultPremiumActivity defaultPremiumActivity, int i) {
        this.mode = i;
        this.activity = defaultPremiumActivity;
    }

    /**
     * Navigation on dismissal runs outside any try block, so exceptions from openNextScreen reach
     * the caller. The failure path differs here.
     */
    @Override
    public final void onDismissed() {
        switch (this.mode) {
            case 0:
                DefaultPremiumActivity defaultPremiumActivity = this.activity;
                int i = DefaultPremiumActivity.DEFAULT_INDEX;
                defaultPremiumActivity.openNextScreen();
                return;
            default:
                defaultPremiumActivity = this.activity;
                i = DefaultPremiumActivity.DEFAULT_INDEX;
                defaultPremiumActivity.openNextScreen();
                return;
        }
    }

    /**
     * Inflation is guarded because ViewStub.inflate() throws once the stub is gone from its
     * parent, as on a second load. The exception is dropped, so repeated load events are harmless.
     */
    @Override
    public final void onLoaded() {
        switch (this.mode) {
            case 0:
                try {
                    this.activity.getBinding().viewStub.inflate();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    this.activity.getBinding().viewStub.inflate();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    /**
     * A failure leads to the same next screen as a dismissal, so the screen does not wait on an ad
     * that will not come. Errors from the navigation are discarded.
     */
    @Override
    public final void onFailed() {
        switch (this.mode) {
            case 0:
                try {
                    DefaultPremiumActivity defaultPremiumActivity = this.activity;
                    int i = DefaultPremiumActivity.DEFAULT_INDEX;
                    defaultPremiumActivity.openNextScreen();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    DefaultPremiumActivity defaultPremiumActivity = this.activity;
                    int i = DefaultPremiumActivity.DEFAULT_INDEX;
                    defaultPremiumActivity.openNextScreen();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
