/*
 * Hands an e_2 controller and a Map to one of two static e_2 methods when run() executes. The map
 * reference is stored as given, so changes made to that map before run() are seen by the call.
 */
package ads.tasks;

import java.util.Map;

public final class MapTaskRunnable implements Runnable {
    public final com.inmobi.ads.controllers.e_2 controller;
    public final Map map;
    // selects which controller call run() makes
    public final int mode;

    public MapTaskRunnable(com.inmobi.ads.controllers.e_2 controller, Map map, int i) {
        this.mode = i;
        this.controller = controller;
        this.map = map;
    }

    @Override
    public final void run() {
        // 0 calls e_2.r. Every other mode calls e_2.q with the same map.
        switch (this.mode) {
            case 0:
                com.inmobi.ads.controllers.e_2.r(this.controller, this.map);
                return;
            default:
                com.inmobi.ads.controllers.e_2.q(this.controller, this.map);
                return;
        }
    }
}
