// Stand-in for a shrunken library name: Format (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package androidx.media3.common;

import u1.j_2;
import u1.k_2;
import u1.s_2;

public final class b_2 implements k_2 {
    public static b_2 I;
    public static j_2 J;
    public String b, c, d;
    public int f, g, h_3, i;
    public String k;
    public Metadata l;
    public String m, n;
    public int o;
    public long r;
    public int s, t;
    public float u;
    public int v;
    public float w;
    public int y, A, B, C, D, E, F, G;

    public static String d(int index) {
        return Integer.toString(index, 36);
    }

    public static String e(int index) {
        return d(12) + "_" + Integer.toString(index, 36);
    }

    public b_2(s_2 builder) {
    }
}
