/*
 * Draws a grey dashed horizontal line as a LINE-shaped GradientDrawable, with sizes in dp for the
 * given context.
 */
package com.fenbetor.ylzpay.drawab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpay.utils.DensityUtil;

/**
 * 水平虚线（需关闭硬件加速才能画出虚线，调用方设置了LAYER_TYPE_SOFTWARE）
 */
public class StrokeHorizontalLineShape extends GradientDrawable {

    /**
     * Field initialisers run before the constructor body, so this colour is already set when
     * setStroke reads it.
     */
    int strokeColor = Color.parseColor("#cccccc");//虚线颜色

    public StrokeHorizontalLineShape(Context context) {
        setShape(LINE);
        //线宽1dp，虚线段长4dp，间隔3dp
        setStroke(DensityUtil.dip2px(context, 1), strokeColor,
                DensityUtil.dip2px(context, 4), DensityUtil.dip2px(context, 3));
    }
}
