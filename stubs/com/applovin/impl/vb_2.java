// Stand-in for a shrunken library name: AppLovin SDK internal, its callback interface b_2 (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.applovin.impl;

public final class vb_2 {
    public interface b_2 {
    }
}
