/*
 * Ad action listener for the onboarding intro screen: an error or completion advances to the next
 * page, and readiness inflates the ads view stub. onError and onReady swallow any exception, while
 * onDone lets one propagate.
 */
package app.speedtest.callbacks;

import app.ads.ActionListener;

import com.gardevex.speedtestnew.ui.onBoardingIntroActivity;

public final class OnBoardingCallbacks implements ActionListener {
    // Every type reacts the same way.
    public final int type;
    public final onBoardingIntroActivity activity;

    public OnBoardingCallbacks(onBoardingIntroActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onError() {
        try {
            int i = onBoardingIntroActivity.defaultValue;
            activity.goToNextPage();
        } catch (Exception ignored) {}
    }

    @Override
    public final void onReady() {
        try {
            // A ViewStub can be inflated only once, so a repeated onReady throws here and the
            // catch discards it.
            activity.getBinding().adsViewStub.inflate();
        } catch (Exception ignored) {}
    }

    @Override
    public final void onDone() {
        int i = onBoardingIntroActivity.defaultValue;
        // Unlike onError, this call has no try block, so a failure in goToNextPage reaches the
        // caller.
        activity.goToNextPage();
    }
}
