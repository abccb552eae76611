// Stand-in for a shrunken library name: ArrayDeque (kotlin.collections): d = size, e = addLast, r = removeFirst, last.
package lg;

import kotlin.collections.ArrayDeque;

public final class h_2 {
    private final ArrayDeque<Object> deque;
    public int d;

    public h_2(int initialCapacity) {
        this.deque = new ArrayDeque<>(initialCapacity);
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }

    public void e(Object element) {
        deque.addLast(element);
        d = deque.size();
    }

    public Object last() {
        return deque.last();
    }

    public Object r() {
        Object first = deque.removeFirst();
        d = deque.size();
        return first;
    }
}
