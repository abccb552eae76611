// Stand-in for a shrunken library name: Format.Builder (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;
import java.util.List;

public final class s_2 {
    public String a, b, c;
    public int d, e, f, g;
    public String h;
    public Metadata i;
    public String j, k;
    public int l;
    public List<byte[]> m;
    public DrmInitData n;
    public long o;
    public int p, q;
    public float r;
    public int s;
    public float t;
    public byte[] u;
    public int v;
    public m_2 w;
    public int x, y, z, A, B, C, D;
}
