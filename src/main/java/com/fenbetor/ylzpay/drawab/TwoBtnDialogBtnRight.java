/*
 * White background for the right button of a two-button dialog, square on three corners and
 * rounded only at the bottom right.
 */
package com.fenbetor.ylzpay.drawab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 两个按钮的dialog右按钮背景
 */
public class TwoBtnDialogBtnRight extends GradientDrawable {
    int fillColor = Color.parseColor("#ffffff");//内部填充颜色

    public TwoBtnDialogBtnRight(Context context) {
        setColor(fillColor);
        setCorner(context);
    }

    /**
     * 设置圆角
     */
    private void setCorner(Context context) {
        // The array holds x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Only the third pair, 5 dp converted to pixels, is non-zero.
        setCornerRadii(new float[]{
                0, 0,   // top - left
                0, 0,
                DensityUtil.dip2px(context, 5.0F), DensityUtil.dip2px(context, 5.0F),
                0, 0
        });
    }
}
