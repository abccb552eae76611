// Stand-in for MPAndroidChart (not served): BarData, the data sets a BarChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets = new ArrayList<>();

    public BarData(BarDataSet... dataSets) {
        this.dataSets.addAll(Arrays.asList(dataSets));
    }

    public List<BarDataSet> getDataSets() { return dataSets; }

    public int getDataSetCount() { return dataSets.size(); }

    public int getEntryCount() {
        int count = 0;
        for (BarDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    public float getYMax() {
        // Starts at 0, so all-negative data gives 0 here; MPAndroidChart returns the true maximum.
        float max = 0f;
        for (BarDataSet set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }
}
