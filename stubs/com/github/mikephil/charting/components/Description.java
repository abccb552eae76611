// Stand-in for MPAndroidChart (not served): Description, the chart's caption.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
