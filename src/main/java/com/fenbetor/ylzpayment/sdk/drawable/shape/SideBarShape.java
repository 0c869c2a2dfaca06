/*
 * Builds a translucent blue shape rounded only on its left side: top-left and bottom-left get 8 dp
 * radii, and the right corners stay square.
 */
package com.fenbetor.ylzpayment.sdk.drawable.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class SideBarShape extends GradientDrawable {

    //边框宽度
    int strokeWidth = 2;
    //圆角半径，单位dp
    int roundRadiusDp = 8;
    int strokeColor = Color.parseColor("#efefef");
    int fillColor = Color.parseColor("#efefef");

    public SideBarShape(Context context) {
        // The gradient runs bottom to top between two identical colours, so it paints one flat
        // colour; no setStroke call follows, so the shape has no outline.
        super(Orientation.BOTTOM_TOP, new int[] {0x9917b4eb,0x9917b4eb});
        this.setCorner(DensityUtil.dip2px(context, roundRadiusDp), 0, 0, DensityUtil.dip2px(context, roundRadiusDp));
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
