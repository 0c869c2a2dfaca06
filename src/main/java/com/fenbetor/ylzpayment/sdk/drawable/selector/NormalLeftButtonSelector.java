/*
 * Makes a rounded button background whose single fill serves every state, so pressing shows no
 * change. The corner radius of 5 dp is converted to pixels through DensityUtil using the stored
 * context. The gradient built first is then replaced by a solid colour.
 */
package com.fenbetor.ylzpayment.sdk.drawable.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/*
 * 功能描述：普通按钮
 */
public class NormalLeftButtonSelector extends StateListDrawable {

    Context context;
    /**
     * Field initialisers run before the constructor body, so this radius is already 5 when
     * setSelector builds the drawable.
     */
    int roundRadiusDp = 5;

    public NormalLeftButtonSelector(Context context) {
        super();
        // Must be assigned before setSelector runs, because getNormalDrawable passes the context
        // to DensityUtil.dip2px.
        this.context = context;
        setSelector();
    }

    private void setSelector() {
        GradientDrawable normalDrawable = getNormalDrawable();
        // No pressed entry is added, so the same drawable serves enabled, disabled and pressed
        // views alike.
        addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        addState(new int[]{}, normalDrawable);
    }

    public GradientDrawable getNormalDrawable() {
        // Both ints have 00 as their top byte, which is the alpha in ARGB, so this gradient would
        // be fully transparent even without the setColor below.
        int[] downColors = {0x00119CCA, 0x0017B4EB};

        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, downColors);
        drawable.setCornerRadius(DensityUtil.dip2px(context, roundRadiusDp));
        // 纯色覆盖渐变
        drawable.setColor(Color.parseColor("#fcfcfc"));
        return drawable;
    }


}
