// Stand-in for a shrunken library name: small value helper: y = value sink.
package android.support.v4.media.session;

public final class a_2 {
    private a_2() {
    }

    public static void y(Object value) {
    }
}
