package com.fenbetor.ylzpay.drawab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 两个按钮的dialog背景
 */
public class TwoBtnDialogBgShape extends GradientDrawable {

    /**
     * Raw pixels: a 1px border at every density, because it is not passed through dip2px.
     */
    int strokeWidth = 1; // 边框宽度
    /**
     * Value in dp. It is converted with DensityUtil.dip2px before setCorner.
     */
    int cornerRadius = 8; // 圆角半径
    int strokeColor = Color.parseColor("#cccccc");//边框颜色
    int fillColor = Color.parseColor("#ffffff");//内部填充颜色

    public TwoBtnDialogBgShape(Context context) {
        //设置颜色(内部填充色)
        setColor(fillColor);
        //左上，右上，右下，左下 设置圆角大小
        setCorner(DensityUtil.dip2px(context, cornerRadius), DensityUtil.dip2px(context, cornerRadius),
                DensityUtil.dip2px(context, cornerRadius), DensityUtil.dip2px(context, cornerRadius));
        // Applied after the corners are set, so the border follows the rounded outline.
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
        // Eight values, an x and y radius per corner, clockwise from top-left. Equal pairs give
        // circular corners.
        setCornerRadii(new float[]{
                tl, tl,   // top - left
                tr, tr,
                br, br,
                bl, bl
        });
    }
}
