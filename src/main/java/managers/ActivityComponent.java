/*
 * Lazily builds one activity's component as a child of the application's singleton component, then
 * caches it for the activity's lifetime. The component holder, by contrast, is created with this
 * object and handed out as is.
 */
package managers;

import android.app.Activity;

import app.di.SingletonComponentImpl;
import app.wifi.ApplicationComponent;
import components.GeneratedComponentOwner;

/**
 * Builds and keeps the component of one activity, a child of the application's singleton
 * component.
 */
public final class ActivityComponent {
    public final Activity activity;
    private final ComponentViewModel componentHolder = new ComponentViewModel();
    private volatile ApplicationComponent component;

    public ActivityComponent(Activity activity) {
        this.activity = activity;
    }

    public ComponentViewModel getComponentHolder() {
        return componentHolder;
    }

    public Object generatedComponent() {
        // Double-checked locking: the volatile field lets this unlocked check see only a fully
        // built component, and the second check under the lock keeps two threads that both saw
        // null from building two.
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    // The application must implement GeneratedComponentOwner and return a
                    // SingletonComponentImpl, or this cast throws ClassCastException.
                    SingletonComponentImpl singletonComponent = (SingletonComponentImpl)
                            ((GeneratedComponentOwner) activity.getApplication()).generatedComponent();
                    component = new ApplicationComponent(singletonComponent, activity);
                }
            }
        }
        return component;
    }
}
