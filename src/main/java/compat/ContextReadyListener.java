package compat;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.speedtest.callbacks.InjectableActivity;

/**
 * Injects its activity as soon as the activity's context is available (before onCreate).
 */
public final class ContextReadyListener implements OnContextAvailableListener {
    public final InjectableActivity activity;
    public final int id;

    public ContextReadyListener(InjectableActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
