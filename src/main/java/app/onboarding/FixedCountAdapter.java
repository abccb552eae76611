/*
 * Callback subclass that always reports exactly two items and passes null for both superclass
 * constructor arguments.
 */
package app.onboarding;

import app.callbacks.AdLoadCallback;

public final class FixedCountAdapter extends AdLoadCallback {

    @Override
    public final int getItemCount() {
        return 2;
    }

    protected FixedCountAdapter() {
        super(null, null);
    }
}
