// Stand-in for a shrunken library name: Glide's ResourceLoader (resource ids through a Uri loader).
package loader;

import android.content.res.Resources;

public class ResourceWorker implements Worker {
    public final Resources resources;
    public final Worker uriLoader;

    public ResourceWorker(Resources resources, Worker uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
