/*
 * Defers one of three controller calls until run() executes. Two of the targets are static methods
 * of the nested a_2$f, which receive the controller as their argument. The mode passed to the
 * constructor picks the target.
 */
package ads.tasks;

import com.inmobi.ads.controllers.a_2$f;

public final class ControllerCallRunnable implements Runnable {
    public final com.inmobi.ads.controllers.a_2 controller;
    // selects which controller call run() makes
    public final int mode;

    public ControllerCallRunnable(com.inmobi.ads.controllers.a_2 controller, int i) {
        this.mode = i;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // 0 calls a_2.d and 1 calls a_2$f.a. Every other value, including 2 or -1, calls a_2$f.b.
        switch (this.mode) {
            case 0:
                com.inmobi.ads.controllers.a_2.d(this.controller);
                return;
            case 1:
                a_2$f.a(this.controller);
                return;
            default:
                a_2$f.b(this.controller);
                return;
        }
    }
}
