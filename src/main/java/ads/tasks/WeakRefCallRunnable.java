/*
 * Passes a controller and a WeakReference together to one of two static a_2$k methods when run()
 * executes. The controller field is a strong reference, so that a_2 instance stays reachable for
 * as long as this runnable is held. Only controllerRef is weak.
 */
package ads.tasks;

import com.inmobi.ads.controllers.a_2$k;

import java.lang.ref.WeakReference;

public final class WeakRefCallRunnable implements Runnable {
    public final com.inmobi.ads.controllers.a_2 controller;
    public final WeakReference controllerRef;
    // selects which controller call run() makes
    public final int mode;

    public WeakRefCallRunnable(com.inmobi.ads.controllers.a_2 controller, WeakReference weakReference, int i) {
        this.mode = i;
        this.controller = controller;
        this.controllerRef = weakReference;
    }

    @Override
    public final void run() {
        // 0 calls a_2$k.a. Any other mode calls a_2$k.b with the same pair.
        switch (this.mode) {
            case 0:
                a_2$k.a(this.controller, this.controllerRef);
                return;
            default:
                a_2$k.b(this.controller, this.controllerRef);
                return;
        }
    }
}
