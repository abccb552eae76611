// Stand-in for a shrunken library name: GraphView per-series cache: series -> cached values.
package cache;

import java.util.HashMap;
import java.util.Map;

public class SeriesCache {
    public final Map<Object, Object> entries = new HashMap<>();
}
