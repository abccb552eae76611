// Stand-in for a shrunken library name: CoroutineScope (kotlinx.coroutines).
package hh;

import kotlinx.coroutines.CoroutineScope;

public interface b0_2 extends CoroutineScope {
}
