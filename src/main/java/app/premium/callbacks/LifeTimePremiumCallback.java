/*
 * Turns ad lifecycle events received through ActionListener into navigation and UI changes on a
 * LifeTimePremiumActivity. A dismissal or a failure calls openNextScreen, so the flow moves on. A
 * load inflates the binding's viewStub so the loaded content can appear. In each method both
 * switch branches run identical code, so the mode value does not change behaviour.
 */
package app.premium.callbacks;

import app.ads.ActionListener;

import com.gardevex.speedtestnew.ui.fragments.PremiumActivities.LifeTimePremiumActivity;

public final class LifeTimePremiumCallback implements ActionListener {
    public final LifeTimePremiumActivity activity;
    public final int mode;

    /**
     * Keeps a strong reference to the activity, so the activity stays reachable for as long as the
     * ad code holds this listener.
     */
    public LifeTimePremiumCallback(LifeTimePremiumActivity lifeTimePremiumActivity, int i) {
        this.mode = i;
        this.activity = lifeTimePremiumActivity;
    }

    /**
     * No try block surrounds openNextScreen here, unlike in onLoaded and onFailed. An exception
     * thrown while opening the next screen therefore propagates to whoever reports the dismissal.
     */
    @Override
    public final void onDismissed() {
        switch (this.mode) {
            case 0:
                LifeTimePremiumActivity lifeTimePremiumActivity = this.activity;
                int i = LifeTimePremiumActivity.DEFAULT_INDEX;
                lifeTimePremiumActivity.openNextScreen();
                return;
            default:
                lifeTimePremiumActivity = this.activity;
                i = LifeTimePremiumActivity.DEFAULT_INDEX;
                lifeTimePremiumActivity.openNextScreen();
                return;
        }
    }

    /**
     * A ViewStub can be inflated only once, because inflating removes it from its parent. A
     * repeated onLoaded would make inflate() throw, and the catch turns that into a no-op. The
     * catch also swallows any failure from getBinding().
     */
    @Override
    public final void onLoaded() {
        switch (this.mode) {
            case 0:
                try {
                    LifeTimePremiumActivity lifeTimePremiumActivity = this.activity;
                    int i = LifeTimePremiumActivity.DEFAULT_INDEX;
                    lifeTimePremiumActivity.getBinding().viewStub.inflate();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    LifeTimePremiumActivity lifeTimePremiumActivity = this.activity;
                    int i = LifeTimePremiumActivity.DEFAULT_INDEX;
                    lifeTimePremiumActivity.getBinding().viewStub.inflate();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    /**
     * A failed load sends the user on to the same next screen as a dismissal. Any exception from
     * that navigation is swallowed, so the failure callback itself never throws.
     */
    @Override
    public final void onFailed() {
        switch (this.mode) {
            case 0:
                try {
                    LifeTimePremiumActivity lifeTimePremiumActivity = this.activity;
                    int i = LifeTimePremiumActivity.DEFAULT_INDEX;
                    lifeTimePremiumActivity.openNextScreen();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    LifeTimePremiumActivity lifeTimePremiumActivity = this.activity;
                    int i = LifeTimePremiumActivity.DEFAULT_INDEX;
                    lifeTimePremiumActivity.openNextScreen();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
