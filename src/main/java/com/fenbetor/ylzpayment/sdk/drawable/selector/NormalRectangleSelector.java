/*
 * Builds a square-cornered state-list background: white from Colors.WHITE normally and
 * Colors.WHITE_KEY_PRESS while pressed. Both colours are already ints, so no parsing is needed.
 * setSelector runs inside the constructor, so the states are in place as soon as the object
 * exists.
 */
package com.fenbetor.ylzpayment.sdk.drawable.selector;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fenbetor.ylzpayment.sdk.res.color.Colors;

public class NormalRectangleSelector extends StateListDrawable {

    Context context;

    public NormalRectangleSelector(Context context) {
        super();
        this.context = context;
        setSelector();
    }

    private void setSelector() {
        GradientDrawable normalDrawable = getNormalDrawable();
        GradientDrawable pressedDrawable = getPressDrawable();

        // Order matters: the first matching entry wins, so pressed is listed first and the empty
        // fallback last, which covers disabled views.
        addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        addState(new int[]{}, normalDrawable);
    }


    /**
     * Public, and each call returns a new instance, so a caller receives a separate drawable, not
     * the one held in this state list.
     */
    public GradientDrawable getNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Colors.WHITE);
        return drawable;
    }

    public GradientDrawable getPressDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Colors.WHITE_KEY_PRESS);
        return drawable;
    }


}
