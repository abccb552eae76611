// Stand-in for a shrunken library name: StarRating (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class w0_2 extends v0_2 {
    public static j_2 f;

    public static String a(int index) {
        return Integer.toString(index, 36);
    }

    public w0_2(int maxStars) {
    }

    public w0_2(int maxStars, float starRating) {
    }
}
