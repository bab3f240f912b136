/*
 * Draws a horizontal stacked bar in which each entry with a positive value gets a colored segment
 * whose width is its share of totalValue, with the percentage centered below that segment.
 * initData supplies the total and the entries and requests a redraw. Bar thickness, label size and
 * the gap between them are fixed fractions of the view height.
 */
package com.talsanor.smartlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {

    private Paint mPaint;

    private int lineChartSize;
    private int textSize;
    private int margin;

    public long totalValue;

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    public LineChartView(Context context) {
        super(context);
        initialize();
    }

    protected void initialize() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With h 51: bar 15, margin 5, text 7 px.
        lineChartSize = 5 * h / 17;
        margin = 5 * h / 51;
        textSize = 7 * h / 51;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty list draws nothing.
        if (dataList.isEmpty()) return;
        // Reset on every draw so segments always start at the left edge and follow each other.
        startX = 0;
        stopX = 0;
        for (LineChart lineChart : dataList) {
            // Entries with zero or negative value take no width and get no label.
            if (lineChart.value > 0) {
                mPaint.setColor(ContextCompat.getColor(getContext(), lineChart.color));
                startX = stopX;
                // Shares are relative to totalValue, not to the sum of the entries; e.g. total 200
                // with values 50 and 150 gives 25% and 75% of the width.
                float percentage = lineChart.value * 100f / totalValue;
                stopX = startX + getWidth() * percentage / 100f;
                mPaint.setStrokeWidth(lineChartSize);
                // A stroke as thick as lineChartSize, centered at half that height, fills the band
                // from 0 to lineChartSize.
                canvas.drawLine(startX, lineChartSize / 2f, stopX, lineChartSize / 2f, mPaint);

                String str = String.format("%.1f", percentage) + "%";
                mPaint.setTextSize(textSize);
                mPaint.setStrokeWidth(1);
                // Align.CENTER centers the label on the segment's midpoint; its baseline sits
                // margin + textSize below the bar.
                canvas.drawText(str, startX + ((stopX - startX) / 2f), lineChartSize + textSize + margin, mPaint);
            }
        }
    }

    private List<LineChart> dataList = new ArrayList<>();

    /**
     * onDraw reads only value and color; color is a color resource id resolved with
     * ContextCompat.getColor.
     */
    public static class LineChart {
        public String title;
        public long value;
        public float percentage;
        public int color;
    }

    public float startX, stopX;

    public void initData(long maxCount, List<LineChart> lineCharts) {
        totalValue = maxCount;
        // The caller's list is kept by reference, so later changes to it appear on the next
        // redraw.
        dataList = lineCharts;
        postInvalidate();
    }
}
