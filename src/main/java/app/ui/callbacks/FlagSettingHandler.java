/*
 * An AdController that runs the parent ad setup in initAds. Its showAds displays nothing and only
 * turns app-open ads back on through the shared AppOpenAdManager flag.
 */
package app.ui.callbacks;

import android.content.Context;

import java.util.ArrayList;

import ads.AdController;
import app.ads.AppOpenAdManager;

public final class FlagSettingHandler extends AdController {

    @Override
    public final void initAds(Context context, ArrayList list) {
        // The parent setup comes first, so the flag is set only if it returns normally.
        super.initAds(context, list);
        AppOpenAdManager.isAppOpenEnabled = true;
    }

    @Override
    public final void showAds() {
        boolean isShowingAd = AppOpenAdManager.isShowingAd;
        AppOpenAdManager.isAppOpenEnabled = true;
    }

}
