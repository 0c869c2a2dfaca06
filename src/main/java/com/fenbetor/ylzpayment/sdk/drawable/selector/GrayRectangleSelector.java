/*
 * Builds a rectangular state-list background with two fills: gray from Colors.GRAY for the normal
 * states and a translucent colour for the pressed state. The constructor calls setSelector at
 * once, so both drawables exist and are registered before the object is returned.
 */
package com.fenbetor.ylzpayment.sdk.drawable.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fenbetor.ylzpayment.sdk.res.color.Colors;

public class GrayRectangleSelector extends StateListDrawable {

    Context context;

    public GrayRectangleSelector(Context context) {
        super();
        this.context = context;
        setSelector();
    }

    private void setSelector() {
        GradientDrawable normalDrawable = getNormalDrawable();
        GradientDrawable pressedDrawable = getPressDrawable();

        // StateListDrawable uses the first entry whose states all match, so pressed must come
        // before enabled; the empty set placed last catches disabled views.
        addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        addState(new int[]{}, normalDrawable);
    }


    public GradientDrawable getNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Colors.GRAY);
        return drawable;
    }

    public GradientDrawable getPressDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // An eight-digit value parses as ARGB, so 8c is the alpha and the pressed fill is partly
        // see-through.
        drawable.setColor(Color.parseColor("#8c17b4eb"));
        return drawable;
    }


}
