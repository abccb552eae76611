// Stand-in for a shrunken library name: Unity Ads token listener (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
