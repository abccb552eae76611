// Stand-in for MPAndroidChart (not served): AxisBase, settings shared by both axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private float axisMinimum;
    private boolean granularityEnabled;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;

    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public boolean isGranularityEnabled() { return granularityEnabled; }

    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    /**
     * Empty body here; MPAndroidChart stores the grid line flag.
     */
    public void setDrawGridLines(boolean enabled) {
    }
}
