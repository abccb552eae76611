// Stand-in for a shrunken library name: Glide's ModelLoaderFactory.
package loader;

public interface WorkerFactory {
    Worker createLoader(WorkRequest dependencies);
}
