// Stand-in for a shrunken library name: Unity Ads web bridge invocation (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
