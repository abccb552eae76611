// Stand-in for a shrunken library name: CoroutineExceptionHandler.Key (kotlinx.coroutines).
package hh;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class y_2 {
    public static final CoroutineExceptionHandler.Key b = CoroutineExceptionHandler.Key;

    private y_2() {
    }
}
