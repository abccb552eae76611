// Stand-in for a shrunken library name: Glide's UriLoader.
package loader;

public class UriWorker implements Worker {
    public final UriFetcherFactory factory;

    public UriWorker(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
