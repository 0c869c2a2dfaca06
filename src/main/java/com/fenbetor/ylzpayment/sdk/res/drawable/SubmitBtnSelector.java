/*
 * A background for the submit button that follows the view's enabled state. When enabled it shows
 * a Colors.THEME fill, and when disabled a Colors.BUTTON_UNABLE fill, both with 22dp corners. The
 * constructor must store the context before building the states, because both getters read it for
 * DensityUtil.dip2px.
 */
package com.fenbetor.ylzpayment.sdk.res.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 提交按钮样式
 */
public class SubmitBtnSelector extends StateListDrawable {

	Context context;

	public SubmitBtnSelector(Context context) {
		super();
		this.context = context;
		setSelector();
	}

	private void setSelector() {

		GradientDrawable normalDrawable = getNormalDrawable();
		GradientDrawable enableDrawable = getEnableDrawable();
		// Here are the states associated with the drawables
		this.addState(new int[]{android.R.attr.state_enabled}, enableDrawable);
		// The two entries are exact opposites, so exactly one matches any state set, and their
		// order does not change which one is drawn.
		this.addState(new int[]{-android.R.attr.state_enabled}, normalDrawable);

	}

	/**
	 * Each call returns a new drawable, so changing it does not affect the shapes already added to
	 * the selector.
	 */
	public GradientDrawable getEnableDrawable() {
		GradientDrawable gd = new GradientDrawable();// 创建drawable
		gd.setCornerRadius(DensityUtil.dip2px(context, 22));
		gd.setColor(Colors.THEME);
		return gd;
	}

	public GradientDrawable getNormalDrawable() {
		GradientDrawable gd = new GradientDrawable();// 创建drawable
		gd.setColor(Colors.BUTTON_UNABLE);
		gd.setCornerRadius(DensityUtil.dip2px(context, 22));
		return gd;
	}


}
