/*
 * Builds a white rectangle with 10 dp rounded corners. A stroke colour is set, but the stroke
 * width field is 0, so the outline has zero width.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class OneBtnDialogBgShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 0;
    //圆角半径，单位dp
    int roundRadiusDp = 10;
    int strokeColor =Color.parseColor("#cccccc");
    int fillColor = Color.parseColor("#ffffff");

    public OneBtnDialogBgShape(Context context) {
        this.setColor(fillColor);
        // The same converted radius is passed for all four corners, and setCorner then repeats
        // each value as both the x and the y radius.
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
