// Stand-in for a shrunken library name: MediaMetadata.Builder (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import u1.v0_2;

public final class c_2 {
    public CharSequence a, b, c, d, e, f, g;
    public Uri h;
    public v0_2 i, j;
    @Nullable
    public byte[] k;
    @Nullable
    public Integer l;
    public Uri m;
    public Integer n, o, p;
    public Boolean q;
    public Integer r, s, t, u, v, w, A, B;
    public CharSequence x, y, z, C, D, E;
    public Bundle F;
}
