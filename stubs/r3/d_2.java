// Stand-in for a shrunken library name: Mp4Extractor (androidx.media3.extractor); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package r3;

import r2.l_2;

public final class d_2 implements l_2 {
}
