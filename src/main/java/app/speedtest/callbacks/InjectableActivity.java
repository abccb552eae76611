/*
 * Base activity that builds one ActivityComponent per instance on first use and makes its
 * generated component available to ViewModel creation and to field setup. The constructor
 * registers a ContextReadyListener. onCreate then calls super before asking the component for a
 * ComponentViewModel holder and handing it the default creation extras, which onDestroy clears.
 * All component access goes through getComponent or generatedComponent, which share the volatile
 * component field and componentLock. injectActivity casts the generated component according to
 * componentType. It then either writes a public preferences field by reflection or, in the
 * MainActivity branch, fills that activity's view models, preferences and test objects from
 * ComponentModule providers.
 */
package app.speedtest.callbacks;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.premium.callbacks.DefaultPremiumComponent;
import app.premium.callbacks.LifeTimePremiumComponent;
import app.premium.callbacks.WeeklyPremiumComponent;
import app.wifi.ApplicationComponent;
import app.wifi.ComponentModule;

import com.gardevex.speedtestnew.ui.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import compat.ContextReadyListener;

import components.GeneratedComponentOwner;

import managers.ActivityComponent;
import managers.ComponentViewModel;

import prefs.AppPreferences;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for the injected activities; componentType selects which activity is injected.
 */
public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentOwner {
    /**
     * Null until injectComponent runs with an Application that is a GeneratedComponentOwner; it
     * can stay null, which is why onDestroy checks it before use.
     */
    public ComponentViewModel componentHolder;
    /**
     * Volatile so that the unlocked null check in the getComponentN methods sees a fully built
     * component published by another thread, which double-checked locking depends on.
     */
    public volatile ActivityComponent component;
    /**
     * Drives every switch here. Values outside 0 to 4 act like 0 for the component, the factory
     * and onCreate, but they use listener index 6 and the WeeklyPremiumComponent branch of
     * injectActivity.
     */
    public final int componentType;
    /**
     * One monitor shared by all five getComponentN methods, so the stored component is created
     * once whichever path reaches it first.
     */
    public final Object componentLock = new Object();
    /**
     * Set before the casts in injectActivity, so each branch runs at most once per instance, even
     * if a cast then throws.
     */
    public boolean injected = false;

    /**
     * Registering here, before onCreate, puts the listener in place by the time AndroidX signals
     * that the context is available.
     */
    public InjectableActivity(int componentType) {
        this.componentType = componentType;
        registerContextListener();
    }

    /**
     * Passes componentType plus one as the listener index: type 3 gives ContextReadyListener(this,
     * 4), and any type outside 0 to 4, such as 7, gives 6.
     */
    public final void registerContextListener() {
        switch (componentType) {
            case 0: {
                addOnContextAvailableListener(new ContextReadyListener(this, 1));
                break;
            }
            case 1: {
                addOnContextAvailableListener(new ContextReadyListener(this, 2));
                break;
            }
            case 2: {
                addOnContextAvailableListener(new ContextReadyListener(this, 3));
                break;
            }
            case 3: {
                addOnContextAvailableListener(new ContextReadyListener(this, 4));
                break;
            }
            case 4: {
                addOnContextAvailableListener(new ContextReadyListener(this, 5));
                break;
            }
            default: {
                addOnContextAvailableListener(new ContextReadyListener(this, 6));
                break;
            }
        }
    }

    /**
     * Unknown types fall to getComponent0. Every helper reads and writes the same field, so the
     * result does not depend on which helper runs.
     */
    public final ActivityComponent getComponent() {
        switch (componentType) {
            case 0:
            default:
                return getComponent0();
            case 1:
                return getComponent1();
            case 2:
                return getComponent2();
            case 3:
                return getComponent3();
            case 4:
                return getComponent4();
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the component exists, and the
     * inner check stops a thread that waited on the lock from building a second one.
     */
    private ActivityComponent getComponent0() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private ActivityComponent getComponent1() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private ActivityComponent getComponent2() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private ActivityComponent getComponent3() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private ActivityComponent getComponent4() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Each branch builds a new ActivityComponent on this activity. Only the getComponentN methods
     * store the result, so a direct call returns a separate instance that is not kept.
     */
    public final ActivityComponent createComponent() {
        switch (componentType) {
            case 0:
            default:
                return new ActivityComponent(this);
            case 1:
                return new ActivityComponent(this);
            case 2:
                return new ActivityComponent(this);
            case 3:
                return new ActivityComponent(this);
            case 4:
                return new ActivityComponent(this);
        }
    }

    /**
     * Wraps the superclass factory with Hilt's DefaultViewModelFactories.getActivityFactory; every
     * componentType takes the same path.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (componentType) {
            case 0:
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * The first call here creates the ActivityComponent; injectActivity casts the returned object
     * to the component interface for its type.
     */
    @Override
    public final Object generatedComponent() {
        switch (componentType) {
            case 0:
            default:
                return this.getComponent0().generatedComponent();
            case 1:
                return this.getComponent1().generatedComponent();
            case 2:
                return this.getComponent2().generatedComponent();
            case 3:
                return this.getComponent3().generatedComponent();
            case 4:
                return this.getComponent4().generatedComponent();
        }
    }

    /**
     * super.onCreate runs first in every branch, so the context-available listeners, which
     * ComponentActivity notifies during its onCreate, have already run when injectComponent asks
     * for the holder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (componentType) {
            case 0:
            default: {
                super.onCreate(savedInstanceState);
                injectComponent();
                break;
            }
            case 1: {
                super.onCreate(savedInstanceState);
                injectComponent();
                break;
            }
            case 2: {
                super.onCreate(savedInstanceState);
                injectComponent();
                break;
            }
            case 3: {
                super.onCreate(savedInstanceState);
                injectComponent();
                break;
            }
            case 4: {
                super.onCreate(savedInstanceState);
                injectComponent();
                break;
            }
        }
    }

    public final void injectComponent() {
        // When the Application is not a GeneratedComponentOwner, nothing is set and
        // componentHolder stays null.
        if (getApplication() instanceof GeneratedComponentOwner) {
            componentHolder = getComponent().getComponentHolder();
            // Extras are copied only when the holder reports that it needs them; onDestroy clears
            // them again.
            if (componentHolder.needsExtras()) {
                componentHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local once. A holder is present only if injectComponent set it, and clearing
        // its extras stops it from keeping this destroyed activity's creation extras.
        ComponentViewModel holder = componentHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    /**
     * Type 1 has an empty case and is handled by the block after the switch. Every other branch
     * casts the generated object to a type-specific interface and then to ApplicationComponent, so
     * the object must implement both or a ClassCastException follows.
     */
    public final void injectActivity() {
        switch (componentType) {
            case 3: {
                if (!injected) {
                    injected = true;
                    DefaultPremiumComponent appComponent = (DefaultPremiumComponent) generatedComponent();
                    ApplicationComponent component = (ApplicationComponent) appComponent;
                    setPreferences(component.getPreferences());
                }
                break;
            }
            case 1: {
                break;
            }
            case 4: {
                if (!injected) {
                    injected = true;
                    LifeTimePremiumComponent appComponent = (LifeTimePremiumComponent) generatedComponent();
                    ApplicationComponent component = (ApplicationComponent) appComponent;
                    setPreferences(component.getPreferences());
                }
                break;
            }
            case 2: {
                if (!injected) {
                    injected = true;
                    SplashComponent appComponent = (SplashComponent) generatedComponent();
                    ApplicationComponent component = (ApplicationComponent) appComponent;
                    setPreferences(component.getPreferences());
                }
                break;
            }
            case 0: {
                if (!injected) {
                    injected = true;
                    LanguagesComponent appComponent = (LanguagesComponent) generatedComponent();
                    ApplicationComponent component = (ApplicationComponent) appComponent;
                    setPreferences(component.getPreferences());
                }
                break;
            }
            default: {
                if (!injected) {
                    injected = true;
                    WeeklyPremiumComponent appComponent = (WeeklyPremiumComponent) generatedComponent();
                    ApplicationComponent component = (ApplicationComponent) appComponent;
                    setPreferences(component.getPreferences());
                }
                break;
            }
        }
        // Every other type has set injected by now, so only MainActivity (type 1) gets here un-injected.
        if (!injected) {
            // injected is set before any cast, so a cast that fails is not retried on a later
            // call.
            injected = true;
            MainComponent appComponent = (MainComponent) generatedComponent();
            // Requires the subclass that reaches this branch to be a MainActivity; each provider's
            // get() supplies the value for one field.
            MainActivity activity = (MainActivity) this;
            ApplicationComponent cmp = (ApplicationComponent) appComponent;
            ComponentModule component = cmp.componentModule;
            activity.performTestModel = component.speedTestViewModelProvider.get();
            activity.appViewModel = component.appViewModelProvider.get();
            activity.preferences = cmp.getPreferences();
            activity.downloadTest = component.downloadTestProvider.get();
            activity.uploadTest = component.uploadTestProvider.get();
        }
    }

    // The other screens' activities are set through their own preferences field.
    private void setPreferences(AppPreferences preferences) {
        // getField finds only public fields of the runtime class, inherited ones included. A
        // missing or inaccessible field surfaces as an IllegalStateException that wraps the
        // reflective error.
        try {
            getClass().getField("preferences").set(this, preferences);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
