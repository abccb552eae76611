// Stand-in for a shrunken library name: Vungle object stream helper (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;

public final class o_2 {
    public static ObjectInputStream a(InputStream stream) {
        try {
            return new ObjectInputStream(stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
