/*
 * Defers one static d_2 call that takes the controller and an AdMetaInfo until run() executes. The
 * integer mode set at construction chooses the target, and all fields are final, so the choice
 * cannot change afterwards.
 */
package ads.tasks;

import com.inmobi.ads.AdMetaInfo;

public final class AdMetaTaskRunnable implements Runnable {
    public final com.inmobi.ads.controllers.d_2 controller;
    public final AdMetaInfo metaInfo;
    // selects which controller call run() makes
    public final int mode;

    public AdMetaTaskRunnable(com.inmobi.ads.controllers.d_2 controller, AdMetaInfo adMetaInfo, int i) {
        this.mode = i;
        this.controller = controller;
        this.metaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        // Mode 0 calls d_2.y. Any other value, for example 1 or 2, calls d_2.A.
        switch (this.mode) {
            case 0:
                com.inmobi.ads.controllers.d_2.y(this.controller, this.metaInfo);
                return;
            default:
                com.inmobi.ads.controllers.d_2.A(this.controller, this.metaInfo);
                return;
        }
    }
}
