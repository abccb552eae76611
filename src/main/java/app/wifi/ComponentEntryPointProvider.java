package app.wifi;

/**
 * What a fragment's component hands to the screen: the application-wide bindings (componentModule,
 * also read as module), its activity's component (dependencyProvider) and the preferences
 * (helperFactory).
 */
public abstract class ComponentEntryPointProvider {
    public final ComponentModule componentModule;
    public final ComponentModule module;
    public final ApplicationComponent dependencyProvider;
    public final AppPreferencesFactory helperFactory;

    protected ComponentEntryPointProvider(ComponentModule componentModule, ApplicationComponent dependencyProvider) {
        this.componentModule = componentModule;
        this.module = componentModule;
        this.dependencyProvider = dependencyProvider;
        this.helperFactory = dependencyProvider::preferences;
    }
}
