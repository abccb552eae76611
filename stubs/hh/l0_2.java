// Stand-in for a shrunken library name: Dispatchers (kotlinx.coroutines): a = Default, b = IO.
package hh;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class l0_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private l0_2() {
    }
}
