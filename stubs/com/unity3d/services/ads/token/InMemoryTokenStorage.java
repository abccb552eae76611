// Stand-in for a shrunken library name: Unity Ads token storage (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    public static void a(String token) {
    }
}
