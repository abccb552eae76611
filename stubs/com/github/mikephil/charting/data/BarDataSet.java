// Stand-in for MPAndroidChart (not served): BarDataSet, the bars of one series with their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float valueTextSize = 17f;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<BarEntry> getValues() { return values; }

    public String getLabel() { return label; }

    public int getEntryCount() { return values.size(); }

    public List<Integer> getColors() { return colors; }

    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF000000 : colors.get(index % colors.size());
    }

    public float getValueTextSize() { return valueTextSize; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getYMax() {
        // Starts at 0, so all-negative bars give 0 here, unlike MPAndroidChart.
        float max = 0f;
        for (BarEntry e : values) max = Math.max(max, e.getY());
        return max;
    }
}
