package app.wifi;

/**
 * What a fragment's component hands to the screen: the application-wide bindings (componentModule,
 * also read as module) and its activity's component (dependencyProvider).
 */
public abstract class ComponentEntryPointProvider {
    public final ComponentModule componentModule;
    public final ComponentModule module;
    public final ApplicationComponent dependencyProvider;

    protected ComponentEntryPointProvider(ComponentModule componentModule, ApplicationComponent dependencyProvider) {
        this.componentModule = componentModule;
        this.module = componentModule;
        this.dependencyProvider = dependencyProvider;
    }
}
