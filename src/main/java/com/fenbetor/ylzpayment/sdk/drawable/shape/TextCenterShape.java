package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 居中的EditText
 */
public class TextCenterShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 2;
    //圆角半径，单位dp
    int roundRadiusDp = 4;
    int strokeColor =Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#fcfcfc");

    public TextCenterShape(Context context) {
        this.setColor(fillColor);
        // All radii are 0, so roundRadiusDp is not applied and the box has square corners.
        this.setCorner(0,0, 0, 0);
        // Stroke width is raw pixels, 2px on any density.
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
