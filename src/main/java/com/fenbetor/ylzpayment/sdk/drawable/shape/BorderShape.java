/*
 * Builds a white rectangle with a blue 1-pixel outline and corners rounded by 5 dp. The
 * constructor applies fill, corner radii and stroke from the fields, which are read nowhere else.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class BorderShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 1;
    //圆角半径，单位dp
    int roundRadiusDp = 5;
    int strokeColor = Color.parseColor("#2583eb");
    int fillColor = Color.parseColor("#ffffff");

    public BorderShape(Context context) {
        this.setColor(fillColor);
        this.setCorner(DensityUtil.dip2px(context, roundRadiusDp), DensityUtil.dip2px(context, roundRadiusDp), DensityUtil.dip2px(context, roundRadiusDp), DensityUtil.dip2px(context, roundRadiusDp));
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
        // Each corner gets the same x and y radius, and setCornerRadii expects the pairs in the
        // order top-left, top-right, bottom-right, bottom-left.
        this.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
    }
}
