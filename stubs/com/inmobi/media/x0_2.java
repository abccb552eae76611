// Stand-in for a shrunken library name: InMobi app-set id receiver (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;

public final class x0_2 {
    public static void a(AppSetIdInfo info) {
    }
}
