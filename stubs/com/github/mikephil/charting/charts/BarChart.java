// Stand-in for MPAndroidChart (not served): BarChart, holds a BarData and draws each entry as a bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Held but never drawn in this stub, whereas MPAndroidChart paints the description text in a
     * corner.
     */
    private final Description description = new Description();
    private BarData data;
    /**
     * Only stored: this stub draws no value labels, while MPAndroidChart uses this flag to draw
     * each bar's value above or inside the bar.
     */
    private boolean drawValueAboveBar = true;
    private int borderColor = 0xFF000000;
    private float borderWidth = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public boolean isDrawValueAboveBarEnabled() { return drawValueAboveBar; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void setBorderColor(int color) { borderColor = color; }

    public void setBorderWidth(float width) { borderWidth = width; }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, while MPAndroidChart writes its no-data text.
        if (data == null || getWidth() == 0 || getHeight() == 0) return;
        float maxY = Math.max(data.getYMax(), 1f);
        float maxX = 1f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) maxX = Math.max(maxX, e.getX());
        }
        float slot = getWidth() / (maxX + 1f);
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            int i = 0;
            for (BarEntry e : set.getValues()) {
                paint.setColor(set.getColor(i++));
                float cx = e.getX() * slot;
                float top = getHeight() - e.getY() / maxY * getHeight();
                canvas.drawRect(cx - slot * 0.4f, top, cx + slot * 0.4f, getHeight(), paint);
            }
        }
        // The border is always drawn here, while MPAndroidChart draws it only after
        // setDrawBorders(true).
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
    }
}
