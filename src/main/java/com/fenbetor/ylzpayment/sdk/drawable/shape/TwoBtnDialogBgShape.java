/*
 * Builds a white rectangle with an 8 dp radius on every corner and a 1-pixel light grey outline.
 * The fill, corners and stroke are set in that order from fields read only in the constructor.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class TwoBtnDialogBgShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 1;
    //圆角半径，单位dp
    int roundRadiusDp = 8;
    int strokeColor =Color.parseColor("#cccccc");
    int fillColor = Color.parseColor("#ffffff");

    public TwoBtnDialogBgShape(Context context) {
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
        // Duplicating each argument gives circular corners, since each pair holds the horizontal
        // and vertical radius of one corner.
        this.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
    }
}
