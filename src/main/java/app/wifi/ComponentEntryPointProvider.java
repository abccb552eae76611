package app.wifi;

import javax.inject.Provider;

import app.di.SingletonComponentImpl;
import prefs.AppPreferences;

/**
 * What a fragment's component hands to the screen: the application-wide bindings
 * (singletonComponent, also read as componentModule, module and appComponent), its activity's
 * component (dependencyProvider) and the preferences (helperFactory, preferencesProvider).
 */
public abstract class ComponentEntryPointProvider {
    public final SingletonComponentImpl singletonComponent;
    public final ComponentModule componentModule;
    public final ComponentModule module;
    public final ComponentModule appComponent;
    public final ApplicationComponent dependencyProvider;
    public final AppPreferencesFactory helperFactory;
    public final Provider<AppPreferences> preferencesProvider;

    protected ComponentEntryPointProvider(SingletonComponentImpl singletonComponent, ApplicationComponent dependencyProvider) {
        this.singletonComponent = singletonComponent;
        this.componentModule = singletonComponent;
        this.module = singletonComponent;
        this.appComponent = singletonComponent;
        this.dependencyProvider = dependencyProvider;
        this.helperFactory = dependencyProvider::preferences;
        this.preferencesProvider = singletonComponent.preferencesProvider;
    }
}
