/*
 * Posts one of three static e_2 calls that take only the controller, to run whenever run()
 * executes. The mode fixed at construction is the sole selector, so one class covers the three
 * call sites.
 */
package ads.tasks;

public final class ControllerTaskRunnable implements Runnable {
    public final com.inmobi.ads.controllers.e_2 controller;
    // selects which controller call run() makes
    public final int mode;

    public ControllerTaskRunnable(com.inmobi.ads.controllers.e_2 controller, int i) {
        this.mode = i;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // 0 leads to e_2.t and 1 to e_2.s. Every remaining value ends in e_2.n.
        switch (this.mode) {
            case 0:
                com.inmobi.ads.controllers.e_2.t(this.controller);
                return;
            case 1:
                com.inmobi.ads.controllers.e_2.s(this.controller);
                return;
            default:
                com.inmobi.ads.controllers.e_2.n(this.controller);
                return;
        }
    }
}
