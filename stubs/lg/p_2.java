// Stand-in for a shrunken library name: EmptyList (kotlin.collections): b is the shared empty list.
package lg;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class p_2 {
    public static final List<Object> b = CollectionsKt.emptyList();

    private p_2() {
    }
}
