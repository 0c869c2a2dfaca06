/*
 * Mirrors the left-aligned variant, with the same near-white fill and 2-pixel light grey outline,
 * but only the right corners are rounded by 4 dp.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 右对齐的EditText
 */
public class TextRightShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 2;
    //圆角半径，单位dp
    int roundRadiusDp = 4;
    int strokeColor =Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#fcfcfc");

    public TextRightShape(Context context) {
        this.setColor(fillColor);
        // Top-left and bottom-left get 0, while top-right and bottom-right get the converted 4 dp
        // radius.
        this.setCorner(0, DensityUtil.dip2px(context, roundRadiusDp), DensityUtil.dip2px(context, roundRadiusDp), 0);
        this.setStroke(strokeWidth, strokeColor);
    }

    /**
     * 设置圆角半径
     * @param tl 左上角
     * @param tr 右上角
     * @param br 右下角
     * @param bl 左下角
     */
    private void setCorner(float tl, float tr, float br, float bl) {
        this.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
    }
}
