// Stand-in for the InMobi SDK (not served): an empty shape that the app's task dispatchers name; no ad network runs here.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
