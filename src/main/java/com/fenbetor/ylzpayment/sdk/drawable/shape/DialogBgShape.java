/*
 * Builds a light grey rounded rectangle whose 2-pixel stroke has the same colour as its fill, so
 * the outline blends into the body.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class DialogBgShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 2;
    //圆角半径，单位dp
    int roundRadiusDp = 8;
    int strokeColor =Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#efefef");

    public DialogBgShape(Context context) {
        this.setColor(fillColor);
        // setCornerRadius rounds all four corners equally, here by the 8 dp radius after
        // conversion.
        this.setCornerRadius(DensityUtil.dip2px(context, roundRadiusDp));
        this.setStroke(strokeWidth, strokeColor);
    }
}
