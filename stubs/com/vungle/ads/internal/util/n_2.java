// Stand-in for a shrunken library name: Vungle object stream provider (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.vungle.ads.internal.util;

import java.io.InputStream;
import java.io.ObjectInputStream;

public interface n_2 {
    ObjectInputStream provideObjectInputStream(InputStream stream);
}
