// Stand-in for a shrunken library name: a generated component built from its dependencies.
package runtime;

import deps.Dependency;
import support.SupportHandle;

public final class RuntimeComponent {
    public final Dependency dependency;
    public final Dependency secondDependency;
    public final Dependency thirdDependency;
    public final Dependency fourthDependency;
    public final RuntimeConfig config;
    public final RuntimeStore store;
    public final SupportHandle handle;

    public RuntimeComponent(Dependency dependency, Dependency secondDependency, Dependency thirdDependency,
            Dependency fourthDependency, RuntimeConfig config, RuntimeStore store, SupportHandle handle) {
        this.dependency = dependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.config = config;
        this.store = store;
        this.handle = handle;
    }
}
