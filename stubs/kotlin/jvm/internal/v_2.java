// Stand-in for a shrunken library name: Ref.IntRef (kotlin.jvm.internal), a mutable int captured by a lambda or runnable.
package kotlin.jvm.internal;

public final class v_2 {
    public int element;
}
