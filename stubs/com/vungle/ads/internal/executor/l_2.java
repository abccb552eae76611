// Stand-in for the Vungle SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.vungle.ads.internal.executor;

public class l_2 {
}
