/*
 * Builds a near-white box with a light grey 2-pixel outline. Its left corners are rounded by 4 dp
 * and its right corners stay square, and the fields are read only once, in the constructor.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 左对齐的EditText
 */
public class TextLeftShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 2;
    //圆角半径，单位dp
    int roundRadiusDp = 4;
    int strokeColor =Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#fcfcfc");

    public TextLeftShape(Context context) {
        this.setColor(fillColor);
        // The arguments follow setCorner's order top-left, top-right, bottom-right, bottom-left,
        // so the two nonzero values land on the left side.
        this.setCorner(DensityUtil.dip2px(context, roundRadiusDp), 0, 0, DensityUtil.dip2px(context, roundRadiusDp));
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
