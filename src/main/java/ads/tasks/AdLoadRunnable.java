/*
 * Wraps a controller and a request so that one controller call can run later on whatever executes
 * Runnables. The mode given to the constructor decides which static a_2 method run() calls.
 */
package ads.tasks;

import com.inmobi.media.ub_2;

public final class AdLoadRunnable implements Runnable {
    public final com.inmobi.ads.controllers.a_2 controller;
    public final ub_2 request;
    // selects which controller call run() makes
    public final int mode;

    public AdLoadRunnable(com.inmobi.ads.controllers.a_2 controller, ub_2 request, int i) {
        this.mode = i;
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        // Only mode 0 calls a_2.c. Every other value, including negative ones, goes to a_2.b, so
        // mode 7 behaves the same as mode 1.
        switch (this.mode) {
            case 0:
                com.inmobi.ads.controllers.a_2.c(this.controller, this.request);
                return;
            default:
                com.inmobi.ads.controllers.a_2.b(this.controller, this.request);
                return;
        }
    }
}
