// Stand-in for a shrunken library name: Unity Ads web bridge (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    public static void a(Invocation invocation) {
    }
}
