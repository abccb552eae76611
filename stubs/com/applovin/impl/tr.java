// Stand-in for a shrunken library name: AppLovin SDK internal (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.applovin.impl;

public final class tr {
    public static void b(com.applovin.impl.adview.b_2 controller) {
    }
}
