package com.fenbetor.ylzpay.drawab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 一个按钮的dialog背景
 */
public class OneBtnDialogBgShape extends GradientDrawable {

    /**
     * Passed to setStroke as raw pixels, not through dip2px, unlike cornerRadius.
     */
    int strokeWidth = 0; // 边框宽度
    /**
     * Value in dp. The constructor converts it with DensityUtil.dip2px before use.
     */
    int cornerRadius = 10; // 10dp 圆角半径
    int strokeColor = Color.parseColor("#cccccc");//边框颜色
    int fillColor = Color.parseColor("#ffffff");//内部填充颜色

    public OneBtnDialogBgShape(Context context) {
        setColor(fillColor);//内部填充颜色
        //左上，右上，右下，左下
        setCorner(DensityUtil.dip2px(context, cornerRadius), DensityUtil.dip2px(context, cornerRadius),
                DensityUtil.dip2px(context, cornerRadius), DensityUtil.dip2px(context, cornerRadius));
        //第一个参数strokeWidth表示描边宽度，第二个颜色
        setStroke(strokeWidth, strokeColor);
    }

    /**
     * 设置圆角
     *
     * @param tl top - left
     * @param tr top - right
     * @param br bottom - right
     * @param bl bottom - left
     */
    private void setCorner(float tl, float tr, float br, float bl) {
        // Must hold 8 values: an x and a y radius per corner, clockwise from top-left. Equal pairs
        // make each corner circular.
        setCornerRadii(new float[]{
                tl, tl,   // top - left
                tr, tr,
                br, br,
                bl, bl
        });
    }
}
