/* Stand-in for the MPAndroidChart 3.1.x library (not served by any registry): only the members this project calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/** Bar data plus line data for one CombinedChart. */
public class CombinedData {
    private BarData mBarData;
    private LineData mLineData;

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public void setData(BarData data) {
        mBarData = data;
    }

    public void setData(LineData data) {
        mLineData = data;
    }

    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mBarData != null) sets.addAll(mBarData.getDataSets());
        if (mLineData != null) sets.addAll(mLineData.getDataSets());
        return sets;
    }

    /** Applies to the data sets present now. */
    public void setHighlightEnabled(boolean enabled) {
        for (DataSet<? extends Entry> set : getDataSets()) set.setHighlightEnabled(enabled);
    }

    public void clearValues() {
        mBarData = null;
        mLineData = null;
    }

    /** Highest y of the sets on that axis (of all sets if none is on it); 0 without entries. */
    public float getYMax(YAxis.AxisDependency axis) {
        return extreme(axis, true, false);
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return extreme(axis, false, false);
    }

    public float getXMax() {
        return extreme(null, true, true);
    }

    public float getXMin() {
        return extreme(null, false, true);
    }

    private float extreme(YAxis.AxisDependency axis, boolean max, boolean x) {
        boolean onAxis = false;
        for (DataSet<? extends Entry> set : getDataSets()) onAxis |= set.getAxisDependency() == axis;
        Float result = null;
        for (DataSet<? extends Entry> set : getDataSets()) {
            if (onAxis && set.getAxisDependency() != axis) continue;
            for (Entry e : set.getEntries()) {
                float v = x ? e.getX() : e.getY();
                if (result == null || (max ? v > result : v < result)) result = v;
            }
        }
        return result == null ? 0f : result;
    }
}
