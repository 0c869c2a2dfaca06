/*
 * Builds a button background with 5dp rounded corners that changes from the normal blue to a
 * darker blue while the button is pressed.
 */
package com.fenbetor.ylzpay.drawab.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fenbetor.ylzpay.utils.DensityUtil;

/**
 * 确认支付按钮背景：按下时颜色加深
 */
public class PaySubmitSelector extends StateListDrawable {

    int normalColor = Color.parseColor("#2fa1f2");
    int pressedColor = Color.parseColor("#1b86d3");

    public PaySubmitSelector(Context context) {
        // StateListDrawable uses the first state set that matches, and an empty set matches every
        // state, so the pressed entry has to be added before the default one.
        addState(new int[]{android.R.attr.state_pressed}, getDrawable(context, pressedColor));
        addState(new int[]{}, getDrawable(context, normalColor));
    }

    private GradientDrawable getDrawable(Context context, int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtil.dip2px(context, 5));
        gd.setColor(color);
        return gd;
    }
}
