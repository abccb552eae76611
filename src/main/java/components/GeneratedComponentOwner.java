package components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An owner of a generated component (application, activity, fragment): generatedComponent() hands
 * out its component.
 */
public interface GeneratedComponentOwner extends GeneratedComponentManager<Object> {
}
