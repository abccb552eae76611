/*
 * Turns a Kotlin action into an AdController. Showing an "ad" runs that action instead of any ad.
 * Both initialising and showing turn app-open ads back on through the shared
 * AppOpenAdManager.isAppOpenEnabled flag.
 */
package app.ui.callbacks;

import android.content.Context;

import java.util.ArrayList;

import ads.AdController;
import app.ads.AppOpenAdManager;
import kotlin.jvm.functions.Function0;

public final class ActionCallbackHandler extends AdController {

    /**
     * Picks a switch branch. Mode 0 and every other value take the same steps, so any int is
     * accepted.
     */
    public final int mode;
    public final Function0 action;


    /**
     * The action is stored as given and runs on each showAds call.
     */
    public ActionCallbackHandler(Function0 action, int mode) {
        super();
        this.mode = mode;
        this.action = action;

    }

    @Override
    public final void initAds(Context context, ArrayList list) {
        switch(this.mode) {
            case 0:
                // The parent setup runs first, so the flag is set to true only after super.initAds
                // returns normally.
                super.initAds(context, list);
                AppOpenAdManager.isAppOpenEnabled = true;
                break;
            default:
                super.initAds(context, list);
                AppOpenAdManager.isAppOpenEnabled = true;
                break;
        }

    }

    @Override
    public final void showAds() {
        switch(this.mode) {
            case 0:
                // The action runs before the flag is set. If it throws, the flag is left as it
                // was.
                this.action.invoke();
                AppOpenAdManager.isAppOpenEnabled = true;
                break;
            default:
                this.action.invoke();
                AppOpenAdManager.isAppOpenEnabled = true;
                break;
        }

    }

}
