/*
 * Holds the application's Hilt-style singleton component. ApplicationComponentManager creates it
 * from the factory on the first request and returns the same instance afterwards.
 */
package app.wifi;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import app.di.SingletonComponentImpl;
import components.GeneratedComponentOwner;

/**
 * Base of the application: owns the singleton component, which it creates in onCreate.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentOwner {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(BaseApplication.this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Requesting the component before super.onCreate builds it first, so code that a subclass
        // runs after calling super.onCreate already finds it ready.
        generatedComponent();
        super.onCreate();
    }
}
