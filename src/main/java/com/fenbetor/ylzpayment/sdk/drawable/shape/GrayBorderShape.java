/*
 * Builds a near-white rectangle with a grey 1-pixel outline and 7 dp rounded corners. The
 * constructor sets the fill, then the corner radii, then the stroke, from fields read nowhere
 * else.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class GrayBorderShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 1;
    //圆角半径，单位dp
    int roundRadiusDp = 7;
    /**
     * The eight-digit form puts alpha first, and ff makes this grey fully opaque, the same as the
     * six-digit form.
     */
    int strokeColor =Color.parseColor("#ffb9b9b9");
    int fillColor = Color.parseColor("#fcfcfc");

    public GrayBorderShape(Context context) {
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
        this.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
    }
}
