// Stand-in for the Vungle ad SDK's presenter dialog listener (com.vungle.ads.internal.presenter.x, not served): its click hand-off does nothing.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class x {
    public static void a(x target, DialogInterface dialog, int which) {
    }
}
