/*
 * Packages a handler call as a Runnable. The constructor stores a handler, a payload and a mode,
 * and run passes the payload to the handler's handle method. Each mode value, case 0 or any other,
 * makes that same single call.
 */
package app.dispatch2;

import qa.ActionHandler;

import yb.ActionPayload;

public final class ActionDispatcher implements Runnable {

    public final ActionHandler handler;
    public final ActionPayload payload;
    public final int mode;

    public ActionDispatcher(ActionHandler handler, ActionPayload payload, int i) {
        this.mode = i;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ActionPayload action = this.payload;
        ActionHandler actionHandler = this.handler;
        switch (i) {
            case 0:
                actionHandler.handle(action);
                return;
            default:
                actionHandler.handle(action);
                return;
        }
    }
}
