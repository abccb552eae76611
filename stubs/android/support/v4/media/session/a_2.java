// Stand-in for a shrunken library name: small view/value helpers: q = window background colour, y = value sink.
package android.support.v4.media.session;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class a_2 {
    private a_2() {
    }

    public static void q(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void y(Object value) {
    }
}
