// Stand-in for a shrunken library name: Glide's MultiModelLoaderFactory (build a loader for a model and data class).
package loader;

public interface WorkRequest {
    <M, D> Worker build(Class<M> modelClass, Class<D> dataClass);
}
