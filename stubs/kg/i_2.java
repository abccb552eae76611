// Stand-in for a shrunken library name: Pair (kotlin): b = first, c = second.
package kg;

public final class i_2 {
    public final Object b;
    public final Object c;

    public i_2(Object first, Object second) {
        this.b = first;
        this.c = second;
    }

    public kotlin.Pair<Object, Object> toPair() {
        return new kotlin.Pair<>(b, c);
    }

    @Override
    public String toString() {
        return toPair().toString();
    }
}
