// Stand-in for a shrunken library name: a shared ViewBinding shape (androidx.viewbinding): root b, views c..i, layout kind a.
package android.support.v4.media;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class d_2 implements ViewBinding {
    public final int a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;

    public d_2(View b, View c, View d, View e, View f, View g, View h, View i, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public View getRoot() {
        return b;
    }
}
