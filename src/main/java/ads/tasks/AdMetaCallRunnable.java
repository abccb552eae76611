/*
 * Defers one call on a b_2 controller with an AdMetaInfo until run() executes. The final mode
 * field, set once in the constructor, chooses between b_2.a and b_2.b.
 */
package ads.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b_2;

public final class AdMetaCallRunnable implements Runnable {
    public final b_2 controller;
    public final AdMetaInfo metaInfo;
    // selects which controller call run() makes
    public final int mode;

    public AdMetaCallRunnable(b_2 controller, AdMetaInfo adMetaInfo, int i) {
        this.mode = i;
        this.controller = controller;
        this.metaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        // Mode 0 calls b_2.a. Any other value falls to the default and calls b_2.b with the same
        // two arguments.
        switch (this.mode) {
            case 0:
                b_2.a(this.controller, this.metaInfo);
                return;
            default:
                b_2.b(this.controller, this.metaInfo);
                return;
        }
    }
}
