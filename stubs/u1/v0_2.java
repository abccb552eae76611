// Stand-in for a shrunken library name: Rating (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public abstract class v0_2 implements k_2 {
    public static j_2 b;
}
