// Stand-in for a shrunken library name: ColorInfo (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class m_2 implements k_2 {
    public static j_2 h;

    public static String a(int index) {
        return Integer.toString(index, 36);
    }

    public m_2(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
    }
}
