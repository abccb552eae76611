// Stand-in for a shrunken library name: Ints.IntArrayAsList (com.google.common.primitives); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package ea;

import java.util.AbstractList;

public final class a_2 extends AbstractList<Integer> {
    private final int[] array;
    private final int start;
    private final int end;

    public a_2(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public Integer get(int index) {
        return array[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }
}
