// Stand-in for a shrunken library name: Util (androidx.media3.common.util), its SDK level; only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package w1;

public final class u_2 {
    public static int a = android.os.Build.VERSION.SDK_INT;
}
