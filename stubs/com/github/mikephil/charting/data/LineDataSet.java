// Stand-in for MPAndroidChart (not served): LineDataSet, a labelled list of entries with its style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF000000;
    private int circleColor = 0xFF000000;
    private int highLightColor = 0xFF000000;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float valueTextSize = 17f;
    private boolean drawValues = true;
    private Mode mode = Mode.LINEAR;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public String getLabel() { return label; }
    public List<Entry> getValues() { return entries; }
    public int getEntryCount() { return entries.size(); }
    public boolean addEntry(Entry e) { return entries.add(e); }
    public Entry getEntryForIndex(int index) { return entries.get(index); }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setCircleColor(int color) { this.circleColor = color; }
    public void setHighLightColor(int color) { this.highLightColor = color; }
    public void setLineWidth(float width) { this.lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void setCircleRadius(float radius) { this.circleRadius = radius; }
    public void setValueTextSize(float size) { this.valueTextSize = Utils.convertDpToPixel(size); }
    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
    public void setMode(Mode mode) { this.mode = mode; }
    public Mode getMode() { return mode; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { this.axisDependency = dependency; }
    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
}
