// Stand-in for a shrunken library name: GeneratedComponentManager (dagger.hilt.internal).
package gg;

import dagger.hilt.internal.GeneratedComponentManager;

public interface GeneratedComponentOwner extends GeneratedComponentManager<Object> {
}
