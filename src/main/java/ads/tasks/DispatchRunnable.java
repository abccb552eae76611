/*
 * Defers one of three static d_2 methods that take only the controller until run() executes. The
 * choice is fixed by the mode argument, because the field is final.
 */
package ads.tasks;

public final class DispatchRunnable implements Runnable {
    public final com.inmobi.ads.controllers.d_2 controller;
    // selects which controller call run() makes
    public final int mode;

    public DispatchRunnable(com.inmobi.ads.controllers.d_2 controller, int i) {
        this.mode = i;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Mode 0 runs d_2.z and mode 1 runs d_2.B. Any other number, such as 2 or 99, runs d_2.C.
        switch (this.mode) {
            case 0:
                com.inmobi.ads.controllers.d_2.z(this.controller);
                return;
            case 1:
                com.inmobi.ads.controllers.d_2.B(this.controller);
                return;
            default:
                com.inmobi.ads.controllers.d_2.C(this.controller);
                return;
        }
    }
}
