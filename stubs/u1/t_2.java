// Stand-in for a shrunken library name: HeartRating (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class t_2 extends v0_2 {
    public static j_2 f;

    public static String a(int index) {
        return Integer.toString(index, 36);
    }

    public t_2() {
    }

    public t_2(boolean isHeart) {
    }
}
