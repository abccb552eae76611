// Stand-in for a shrunken library name: ImmutableMap.Builder (com.google.common.collect); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package ca;

import java.util.Collections;
import java.util.HashMap;

public final class r0_2 {
    private final HashMap<Object, Object> map;

    public r0_2(int expectedSize) {
        map = new HashMap<>(expectedSize);
    }

    public void b(Object key, Object value) {
        map.put(key, value);
    }

    public Object a() {
        return Collections.unmodifiableMap(map);
    }
}
