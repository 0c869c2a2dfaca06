/*
 * Builds a dark translucent rectangle with 10 dp rounded corners and no visible border.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class WaitProgressShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 0;
    //圆角半径，单位dp
    int roundRadiusDp = 10;
    int strokeColor =Color.parseColor("#00000000");
    /**
     * c8 is the alpha byte, so this black is mostly but not fully opaque, while 00 in the stroke
     * colour makes the stroke fully transparent.
     */
    int fillColor = Color.parseColor("#c8000000");

    public WaitProgressShape(Context context) {
        this.setColor(fillColor);
        this.setCornerRadius(DensityUtil.dip2px(context, roundRadiusDp));
        this.setStroke(strokeWidth, strokeColor);
    }
}
