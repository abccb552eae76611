// Stand-in for a shrunken library name: RegularImmutableList (com.google.common.collect); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package ca;

import java.util.Arrays;

public final class s1_2 {
    public static s1_2 g = new s1_2(new Object[0]);
    private final Object[] items;
    public int f;

    public s1_2(Object[] items) {
        this.items = items;
        this.f = items.length;
    }

    public Object get(int index) {
        return items[index];
    }

    public <T> T[] toArray(T[] array) {
        return Arrays.asList(items).toArray(array);
    }
}
