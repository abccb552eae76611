/*
 * Turns ActionListener ad events into actions on a WeeklyPremiumActivity. A dismissed or failed ad
 * continues the flow through openNextScreen, and a loaded ad inflates the binding's viewStub. In
 * each method the case 0 and default branches are identical, so any mode value behaves the same.
 */
package app.premium.callbacks;

import app.ads.ActionListener;

import com.gardevex.speedtestnew.ui.fragments.PremiumActivities.WeeklyPremiumActivity;

public final class WeeklyPremiumCallback implements ActionListener {
    public final WeeklyPremiumActivity activity;
    public final int mode;

    /**
     * Stores the activity as a strong reference, so the activity is kept reachable while the ad
     * code holds this callback.
     */
    public WeeklyPremiumCallback(WeeklyPremiumActivity weeklyPremiumActivity, int i) {
        this.mode = i;
        this.activity = weeklyPremiumActivity;
    }

    /**
     * This path has no exception guard. If openNextScreen throws after a dismissal, the exception
     * propagates, whereas onFailed would swallow it.
     */
    @Override
    public final void onDismissed() {
        switch (this.mode) {
            case 0:
                WeeklyPremiumActivity weeklyPremiumActivity = this.activity;
                int i = WeeklyPremiumActivity.DEFAULT_INDEX;
                weeklyPremiumActivity.openNextScreen();
                return;
            default:
                weeklyPremiumActivity = this.activity;
                i = WeeklyPremiumActivity.DEFAULT_INDEX;
                weeklyPremiumActivity.openNextScreen();
                return;
        }
    }

    /**
     * The try block covers a second inflate() of the same ViewStub, which throws because the stub
     * has already left its parent. It also covers any exception from getBinding(). In both cases
     * the method simply returns.
     */
    @Override
    public final void onLoaded() {
        switch (this.mode) {
            case 0:
                try {
                    WeeklyPremiumActivity weeklyPremiumActivity = this.activity;
                    int i = WeeklyPremiumActivity.DEFAULT_INDEX;
                    weeklyPremiumActivity.getBinding().viewStub.inflate();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    WeeklyPremiumActivity weeklyPremiumActivity = this.activity;
                    int i = WeeklyPremiumActivity.DEFAULT_INDEX;
                    weeklyPremiumActivity.getBinding().viewStub.inflate();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    /**
     * On failure the activity advances to the next screen just as on dismissal. Any exception from
     * openNextScreen is caught and ignored, so the callback never fails outward.
     */
    @Override
    public final void onFailed() {
        switch (this.mode) {
            case 0:
                try {
                    WeeklyPremiumActivity weeklyPremiumActivity = this.activity;
                    int i = WeeklyPremiumActivity.DEFAULT_INDEX;
                    weeklyPremiumActivity.openNextScreen();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    WeeklyPremiumActivity weeklyPremiumActivity = this.activity;
                    int i = WeeklyPremiumActivity.DEFAULT_INDEX;
                    weeklyPremiumActivity.openNextScreen();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
