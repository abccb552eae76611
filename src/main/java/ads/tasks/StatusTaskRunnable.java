/*
 * Carries an InMobiAdRequestStatus to one of two static e_2 methods when run() executes. The
 * status object is captured at construction, so the call reports the status as it was handed over,
 * not one looked up at run time.
 */
package ads.tasks;

import com.inmobi.ads.InMobiAdRequestStatus;

public final class StatusTaskRunnable implements Runnable {
    public final com.inmobi.ads.controllers.e_2 controller;
    public final InMobiAdRequestStatus status;
    // selects which controller call run() makes
    public final int mode;

    public StatusTaskRunnable(com.inmobi.ads.controllers.e_2 controller, InMobiAdRequestStatus inMobiAdRequestStatus, int i) {
        this.mode = i;
        this.controller = controller;
        this.status = inMobiAdRequestStatus;
    }

    @Override
    public final void run() {
        // Mode 0 passes the status to e_2.j. Any other value passes it to e_2.p.
        switch (this.mode) {
            case 0:
                com.inmobi.ads.controllers.e_2.j(this.controller, this.status);
                return;
            default:
                com.inmobi.ads.controllers.e_2.p(this.controller, this.status);
                return;
        }
    }
}
