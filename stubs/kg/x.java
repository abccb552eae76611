// Stand-in for a shrunken library name: Unit (kotlin); a is its single instance.
package kg;

public final class x {
    public static final x a = new x();

    private x() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
