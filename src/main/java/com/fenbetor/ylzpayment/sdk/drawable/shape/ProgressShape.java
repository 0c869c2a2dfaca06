/*
 * Builds a translucent blue rectangle with 10 dp rounded corners. Fill and 1-pixel stroke share
 * one colour, so the border does not stand out.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class ProgressShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 1;
    //圆角半径，单位dp
    int roundRadiusDp = 10;
    /**
     * Eight hex digits are alpha then RGB, so 8c makes the colour partly transparent.
     */
    int strokeColor =Color.parseColor("#8c17b4eb");
    int fillColor = Color.parseColor("#8c17b4eb");

    public ProgressShape(Context context) {
        this.setColor(fillColor);
        this.setCornerRadius(DensityUtil.dip2px(context, roundRadiusDp));
        this.setStroke(strokeWidth, strokeColor);
    }
}
