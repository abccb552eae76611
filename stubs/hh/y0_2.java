// Stand-in for a shrunken library name: GlobalScope (kotlinx.coroutines).
package hh;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class y0_2 {
    public static final CoroutineScope b = GlobalScope.INSTANCE;

    private y0_2() {
    }
}
