/*
 * Renders each string of a list as one text row for a list or spinner. Every getView call is
 * routed to getLayout, which creates a fresh transparent LinearLayout with dip2px(12) padding on
 * all four sides and a single 16sp TextView filled from mData at that position. The list handed to
 * the constructor is stored as mData and read again on each call, so the rows follow its current
 * contents.
 */
package com.fenbetor.ylzpayment.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

import java.util.List;

public class SbcardAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private List<String> mData;

    /**
     * The resource id is passed on to ArrayAdapter and is not used when the rows below are built.
     */
    public SbcardAdapter(Context context, int resourceId, List<String> objects) {
        super(context, resourceId, objects);
        mContext = context;
        mData = objects;
    }

    public View getLayout(int position) {
        // 每个LinearLayout的宽度
        AbsListView.LayoutParams layout_params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setBackgroundColor(Color.parseColor("#00000000"));
        linearLayout.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12));
        linearLayout.setLayoutParams(layout_params);
        LinearLayout.LayoutParams param_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param_text.weight = 1;

        TextView tv = new TextView(mContext);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#222222"));

        tv.setText(mData.get(position));
        tv.setLayoutParams(param_text);
        linearLayout.addView(tv);
        return linearLayout;
    }

    /**
     * A new row is built on each call instead of reusing convertView. An out-of-range position
     * fails in mData.get.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getLayout(position);
    }

}
