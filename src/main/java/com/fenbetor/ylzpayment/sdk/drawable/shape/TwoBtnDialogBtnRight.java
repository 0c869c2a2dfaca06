/*
 * Builds a flat blue fill with no outline, rounding only its bottom-right corner by 5 dp.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class TwoBtnDialogBtnRight extends GradientDrawable {

    int fillColor = Color.parseColor("#119cca");

    public TwoBtnDialogBtnRight(Context context) {
        this.setColor(fillColor);
        this.setCorner(context);
    }

    /**
     * 设置圆角半径
     */
    private void setCorner(Context context) {
        // Indices 4 and 5 hold the bottom-right radii, while top-left, top-right and bottom-left
        // stay at 0.
        this.setCornerRadii(new float[]{0, 0, 0, 0, DensityUtil.dip2px(context, 5.0F), DensityUtil.dip2px(context, 5.0F), 0, 0});
    }
}
