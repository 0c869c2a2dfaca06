package com.torlerio.ehuitongpos.mvp.ui.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.torlerio.ehuitongpos.R;

import java.util.Locale;

/**
 * Marker of the trend chart: a small label above the tapped point with its value to two decimals.
 */
public class TrendMarkView extends MarkerView {

    private final TextView tvContent;

    public TrendMarkView(Context context) {
        super(context, R.layout.view_trend_marker);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e) {
        tvContent.setText(String.format(Locale.CHINA, "%.2f", e.getY()));
        super.refreshContent(e);
    }
}
