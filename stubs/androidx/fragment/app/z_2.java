// Stand-in for a shrunken library name: NoWhenBranchMatchedException (kotlin).
package androidx.fragment.app;

public final class z_2 extends RuntimeException {
    public z_2() {
        super();
    }
}
