// Stand-in for MPAndroidChart (not served): Description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
