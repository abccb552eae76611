// Stand-in for a shrunken library name: CollectionsKt (kotlin.collections): g1 = toMutableList, a1 = sortedWith.
package lg;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class n_2 {
    private n_2() {
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> g1(Object iterable) {
        return iterable == null ? new ArrayList<>() : CollectionsKt.toMutableList((Iterable<T>) iterable);
    }

    public static <T> List<T> a1(Comparator<? super T> comparator, Iterable<? extends T> iterable) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
