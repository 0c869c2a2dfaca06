/* Stand-in for the MPAndroidChart 3.1.x library (not served by any registry): only the members this project calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Keeps the CombinedData it is given (getData()) and draws it plainly: bars, lines with circles,
 * y labels, grid lines and x labels. Tapping near a highlightable entry selects it and draws the
 * marker over it (getHighlighted()); tapping again clears it.
 */
public class CombinedChart extends Chart {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDp = getResources().getDisplayMetrics().density;
    private CombinedData mData;
    private DrawOrder[] mDrawOrder = DrawOrder.values();
    private boolean mDrawGridBackground, mDrawBarShadow, mDrawValueAboveBar = true;
    /**
     * The double-tap zoom, scale and full-bar flags are only stored. Touch here never zooms or
     * scales, unlike the library, which pinch-zooms and double-tap-zooms by default.
     */
    private boolean mDoubleTapToZoomEnabled = true, mScaleEnabled = true, mHighlightFullBarEnabled;
    private Entry mHighlighted;
    // content box and value ranges of the last drawing
    private float mLeft, mTop, mRight, mBottom, mXMin, mXMax;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedData getData() {
        return mData;
    }

    public void setData(CombinedData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) mDrawOrder = order;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    /** The tapped entry the marker is shown for, or null. */
    public Entry getHighlighted() {
        return mHighlighted;
    }

    /**
     * With no minimum set, the range takes the lower of 0 and the data minimum, and only the
     * maximum gets the spaceTop padding. For data 20..80 with spaceTop 10, this gives 0..86. The
     * library pads both ends, using spaceBottom too, and does not force zero.
     */
    private float[] range(YAxis axis) {
        float min = Float.isNaN(axis.getAxisMinimum()) ? Math.min(0, mData.getYMin(axis.getAxisDependency())) : axis.getAxisMinimum();
        float max = Float.isNaN(axis.getAxisMaximum()) ? mData.getYMax(axis.getAxisDependency()) : axis.getAxisMaximum();
        if (Float.isNaN(axis.getAxisMaximum())) max += (max - min) * axis.getSpaceTop() / 100f;
        return new float[]{min, max > min ? max : min + 1};
    }

    private float px(float x) {
        return mLeft + (x - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    private float py(YAxis.AxisDependency dependency, float y) {
        float[] r = range(dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight);
        return mBottom - (y - r[0]) / (r[1] - r[0]) * (mBottom - mTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(10 * mDp);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        // The margins are fixed instead of being worked out from label sizes as in the library.
        // The x labels always go below the content, whatever the XAxis position is.
        mLeft = 36 * mDp;
        mRight = getWidth() - 36 * mDp;
        mTop = 12 * mDp;
        mBottom = getHeight() - 20 * mDp;
        mXMin = Float.isNaN(mXAxis.getAxisMinimum()) ? mData.getXMin() : mXAxis.getAxisMinimum();
        mXMax = Float.isNaN(mXAxis.getAxisMaximum()) ? mData.getXMax() : mXAxis.getAxisMaximum();
        if (mXMax <= mXMin) mXMax = mXMin + 1;
        drawYAxis(canvas, mAxisLeft, mLeft - 4 * mDp, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, mRight + 4 * mDp, Paint.Align.LEFT);
        if (mXAxis.isEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The x labels step by the granularity (never below 1) starting at ceil(min), and the
            // label count is ignored, unlike the library.
            float step = Math.max(1f, mXAxis.getGranularity()), shift = mXAxis.isCenterAxisLabels() ? step / 2 : 0;
            for (float x = (float) Math.ceil(mXMin); x + shift <= mXMax; x += step) {
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(x), px(x + shift), mBottom + 14 * mDp, mPaint);
            }
        }
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR && mData.getBarData() != null) {
                float half = mData.getBarData().getBarWidth() / 2;
                for (BarDataSet set : mData.getBarData().getDataSets()) {
                    mPaint.setColor(set.getColor());
                    for (BarEntry e : set.getEntries()) {
                        canvas.drawRect(px(e.getX() - half), py(set.getAxisDependency(), Math.max(0, e.getY())),
                                px(e.getX() + half), py(set.getAxisDependency(), Math.min(0, e.getY())), mPaint);
                    }
                }
            } else if (order == DrawOrder.LINE && mData.getLineData() != null) {
                for (LineDataSet set : mData.getLineData().getDataSets()) drawLine(canvas, set);
            }
        }
        if (mHighlighted != null && mMarker != null && mDrawMarkers) {
            mMarker.draw(canvas, px(mHighlighted.getX()), py(dependencyOf(mHighlighted), mHighlighted.getY()));
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float textX, Paint.Align align) {
        if (!axis.isEnabled()) return;
        float[] r = range(axis);
        int count = Math.max(2, axis.getLabelCount());
        mPaint.setTextAlign(align);
        for (int i = 0; i < count; i++) {
            float value = r[0] + (r[1] - r[0]) * i / (count - 1), y = py(axis.getAxisDependency(), value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setColor(axis.getTextColor());
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value), textX, y, mPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        Path path = new Path();
        for (Entry e : set.getEntries()) {
            float x = px(e.getX()), y = py(set.getAxisDependency(), e.getY());
            if (path.isEmpty()) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDp);
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getEntries()) {
            float x = px(e.getX()), y = py(set.getAxisDependency(), e.getY());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius() * mDp, mPaint);
            mPaint.setColor(set.getFillColor());
            canvas.drawCircle(x, y, set.getCircleHoleRadius() * mDp, mPaint);
        }
    }

    private YAxis.AxisDependency dependencyOf(Entry entry) {
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getEntries().contains(entry)) return set.getAxisDependency();
        }
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                if (!set.isHighlightEnabled()) continue;
                for (Entry e : set.getEntries()) {
                    // This picks the entry with the closest x in any highlight-enabled set, with
                    // no distance limit, so any tap selects something. The library also weighs y
                    // and caps the distance.
                    if (nearest == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX())) nearest = e;
                }
            }
            mHighlighted = nearest == mHighlighted ? null : nearest;
            if (mHighlighted != null && mMarker != null) mMarker.refreshContent(mHighlighted);
            invalidate();
        }
        return true;
    }
}
