// Stand-in for MPAndroidChart (not served): LineChart, holds a LineData and draws each data set as a polyline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private LineData data;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float lowestVisibleX;
    private boolean dragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public LineData getData() { return data; }

    public LineData getLineData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only sets clickable here; MPAndroidChart keeps its own flag that turns all chart touch
     * handling on or off.
     */
    public void setTouchEnabled(boolean enabled) { setClickable(enabled); }

    public boolean isDragEnabled() { return dragEnabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    /**
     * Empty body here, as are the next two; MPAndroidChart stores these flags.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void notifyDataSetChanged() { invalidate(); }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        // Sets view padding cut to whole pixels; MPAndroidChart keeps them as extra content
        // offsets instead.
        setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; invalidate(); }

    public void moveViewToX(float x) { lowestVisibleX = Math.max(0f, x); invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only straight segments; unlike MPAndroidChart, no axes, legend, circles, values or
        // no-data text appear, and mode is ignored.
        if (data == null || getWidth() == 0 || getHeight() == 0) return;
        float maxY = Math.max(data.getYMax(), 1f) - axisLeft.getAxisMinimum();
        int maxCount = 1;
        for (LineDataSet set : data.getDataSets()) maxCount = Math.max(maxCount, set.getEntryCount());
        float range = Math.max(1f, Math.min(visibleXRangeMaximum, maxCount - 1));
        paint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(Math.min(set.getLineWidth(), 4f));
            Entry last = null;
            for (Entry e : set.getValues()) {
                if (last != null) {
                    canvas.drawLine(px(last.getX(), range), py(last.getY(), maxY), px(e.getX(), range), py(e.getY(), maxY), paint);
                }
                last = e;
            }
        }
    }

    private float px(float x, float range) {
        return (x - lowestVisibleX) / range * getWidth();
    }

    private float py(float y, float maxY) {
        return getHeight() - (y - axisLeft.getAxisMinimum()) / maxY * getHeight();
    }
}
