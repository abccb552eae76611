// Stand-in for MPAndroidChart (not served): LineDataSet, the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> values = new ArrayList<>();
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    /**
     * Defaults to black; MPAndroidChart's default line colour is rgb(140, 234, 255).
     */
    private int color = 0xFF000000;
    private int circleColor = 0xFF000000;
    private int fillColor = 0xFF000000;
    private int valueTextColor = 0xFF000000;
    private float lineWidth = 1f;
    private float formSize = 8f;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean highlightEnabled = true;
    private Mode mode = Mode.LINEAR;

    /**
     * Copies the entries, whereas MPAndroidChart keeps the passed list itself, so later changes to
     * that list are not seen here.
     */
    public LineDataSet(List<Entry> yVals, String label) {
        if (yVals != null) values.addAll(yVals);
        this.label = label;
    }

    public String getLabel() { return label; }

    public List<Entry> getValues() { return values; }

    public int getEntryCount() { return values.size(); }

    public Entry getEntryForIndex(int index) { return values.get(index); }

    public boolean addEntry(Entry e) { return values.add(e); }

    public float getYMax() {
        float max = 0f;
        for (Entry e : values) max = Math.max(max, e.getY());
        return max;
    }

    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public void setCircleColor(int color) { circleColor = color; }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int color) { fillColor = color; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float width) { lineWidth = width; }

    public float getFormSize() { return formSize; }

    public void setFormSize(float size) { formSize = size; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    /**
     * Empty here, as are the next two; MPAndroidChart stores the value.
     */
    public void setCircleRadius(float radius) {
    }

    public void setHighLightColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }
}
