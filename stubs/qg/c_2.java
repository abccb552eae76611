// Stand-in for a shrunken library name: ContinuationImpl (kotlin.coroutines.jvm.internal).
package qg;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(og.d_2 completion) {
        super(completion);
    }
}
