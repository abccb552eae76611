// Stand-in for a shrunken library name: Ref.DoubleRef (kotlin.jvm.internal), a mutable double captured by a coroutine.
package kotlin.jvm.internal;

public final class w_2 {
    public double b;
}
