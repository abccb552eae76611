// Stand-in for a shrunken library name: AppLovin SDK internal ad view controller (not served); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package com.applovin.impl.adview;

public class b_2 {
}
