// Stand-in for a shrunken library name: Ref.BooleanRef (kotlin.jvm.internal), a mutable boolean captured by a lambda or runnable.
package kotlin.jvm.internal;

public final class y_2 {
    public boolean element;
}
