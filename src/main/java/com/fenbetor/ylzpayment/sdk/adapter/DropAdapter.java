/*
 * Shows a list of strings as plain text rows in an adapter view. getView passes each position
 * straight to getLayout, which builds a new row every time: a transparent LinearLayout padded by
 * dip2px(12) on each side, holding one 16sp TextView with the string at that index. mData is the
 * very list passed in, and it is read on each call.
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

public class DropAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private List<String> mData;

    /**
     * resourceId only reaches the ArrayAdapter superclass, because the rows built here never
     * inflate it.
     */
    public DropAdapter(Context context, int resourceId, List<String> objects) {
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
     * convertView is ignored, so no row is recycled. A position outside mData throws
     * IndexOutOfBoundsException from get.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getLayout(position);
    }

}
