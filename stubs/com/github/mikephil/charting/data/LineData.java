// Stand-in for MPAndroidChart (not served): LineData, the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();
    private int valueTextColor;

    public LineData() {
    }

    public void addDataSet(LineDataSet set) { dataSets.add(set); }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getDataSetCount() { return dataSets.size(); }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public void addEntry(Entry e, int dataSetIndex) {
        LineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) set.addEntry(e);
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    public float getYMax() {
        float max = 0f;
        for (LineDataSet set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }

    /**
     * Empty here; MPAndroidChart recalculates minimum and maximum values.
     */
    public void notifyDataChanged() {
    }

    /**
     * Only stored here; MPAndroidChart passes the colour to every data set.
     */
    public void setValueTextColor(int color) { valueTextColor = color; }
}
