// Stand-in for a shrunken library name: PercentageRating (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class m0_2 extends v0_2 {
    public static j_2 d;

    public m0_2() {
    }

    public m0_2(float percent) {
    }
}
