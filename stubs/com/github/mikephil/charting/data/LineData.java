// Stand-in for MPAndroidChart (not served): LineData, the data sets one LineChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();
    private int valueTextColor;

    public LineData() {
    }

    public void setValueTextColor(int color) { this.valueTextColor = color; }
    public void addDataSet(LineDataSet d) { dataSets.add(d); }
    public int getDataSetCount() { return dataSets.size(); }
    public List<LineDataSet> getDataSets() { return dataSets; }

    public LineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public void addEntry(Entry e, int dataSetIndex) {
        LineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) set.addEntry(e);
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    public void notifyDataChanged() {
    }
}
