/*
 * Builds white form rows, divider lines, a submit button and a title bar entirely in code. Every
 * dp size goes through DensityUtil.dip2px, and every text size is set in sp through
 * TextView.setTextSize. Each static method works on its own: it either sets up views the caller
 * supplies, or returns a new, unattached view whose layout params the caller's parent reads.
 * Colors come from Colors and fixed sizes from Dimens, and the submit button gets its enabled and
 * disabled backgrounds from SubmitBtnSelector.
 */
package com.fenbetor.ylzpayment.sdk.res.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.res.dimen.Dimens;
import com.fenbetor.ylzpayment.sdk.res.drawable.SubmitBtnSelector;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;


/**
 * 样式工具
 *
 * @Title: Styles.java
 */
public class Styles {

	// 输入框样式
	public static void getLinearLayout(Context context, LinearLayout layout,
									   TextView tvName, TextView etComments, boolean showRight, int topMagin) {

		// The row fills the parent's width and is Dimens.LINEAR_LAYOUT_HEIGHT (50) dp tall.
		// topMagin is in dp, so passing 10 gives a 10dp gap above the row and no other margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px( context, Dimens.LINEAR_LAYOUT_HEIGHT));
		params.setMargins(0, DensityUtil.dip2px( context, topMagin), 0, 0);
		layout.setBackgroundColor(Color.WHITE);
		// 17dp of padding on the left and right only. Vertical centering comes from the gravity
		// set below, not from padding.
		layout.setPadding(DensityUtil.dip2px( context, Dimens.MARGIN), 0,
				DensityUtil.dip2px( context, Dimens.MARGIN), 0);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setLayoutParams(params);

		// The label wraps its text and keeps its natural width; only the value view stretches.
		LinearLayout.LayoutParams tvNameParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tvName.setTextSize(Dimens.TEXT_SIZE_COMMON);
		tvName.setTextColor(Colors.TEXT_COLOR_COMMON);
		tvName.setLayoutParams(tvNameParams);

		// Width 0 with weight 1 gives the value view all the width left after the label and the
		// optional arrow. Its text is pushed to the right edge.
		LinearLayout.LayoutParams etCommentsParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		etCommentsParams.weight = 1;
		etComments.setTextSize(Dimens.TEXT_SIZE_COMMON_LOW);
		etComments.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		// 6dp of top and bottom padding plus 10dp on the right keep the value text off the arrow
		// when one is added.
		etComments.setPadding(0, DensityUtil.dip2px( context, 6), DensityUtil
				.dip2px( context, 10), DensityUtil.dip2px( context, 6));
		etComments.setBackgroundColor(Colors.WHITE);
		etComments.setTextColor(Colors.TEXT_COLOR_COMMON);
		etComments.setHintTextColor(Colors.TEXT_COLOR_ASSIST);
		etComments.setLayoutParams(etCommentsParams);

		// tvName and etComments must have no parent yet, because addView throws
		// IllegalStateException for an attached view; so the same views cannot go through this
		// method twice. The order of the addView calls sets the left-to-right order: label, value,
		// then arrow.
		layout.addView(tvName);
		layout.addView(etComments);


		if (showRight == true) {

			LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
					DensityUtil.dip2px( context, 8),
					DensityUtil.dip2px( context, 16));
			ImageView ivRight = new ImageView(context);
			ivRight.setLayoutParams(ivParams);
			// If the image cannot be decoded, getBitmap returns null and the arrow stays blank.
			// It still takes its 8x16dp space.
			ivRight.setImageBitmap(new ResourceUtil().getBitmap("sdk_arrow_right.png"));
			layout.addView(ivRight);
		}

	}

	// 布局分割线（竖线）
	public static View getVerticalLine(Context context) {

		// The line is 1dp wide and as tall as its parent, filled with Colors.DIVIDER_LINE_1.
		View view = new View(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(context, 1),
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		view.setBackgroundColor(Colors.DIVIDER_LINE_1);
		return view;

	}

	// 布局分割线（横线）
	public static View getHorizontalLine(Context context) {

		View view = new View(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 1));
		view.setLayoutParams(params);
		view.setBackgroundColor(Colors.DIVIDER_LINE_1);
		return view;

	}

	// 布局分割线 （横线 高度）
	public static View getHorizontalLine(Context context, int heightDp) {

		View view = new View(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, heightDp));
		view.setLayoutParams(params);
		view.setBackgroundColor(Colors.DIVIDER_LINE_1);
		return view;

	}

	// 布局分割线 （横线 高度 左右边距）
	public static View getHorizontalLine(Context context, int heightDp, int marginLeftDp, int marginRightDp) {

		// The margins shorten the line at each end. For example, heightDp 1, marginLeftDp 17 and
		// marginRightDp 0 give a line that starts under the 17dp row padding and runs to the right
		// edge.
		View view = new View(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, heightDp));
		params.leftMargin = DensityUtil.dip2px(context, marginLeftDp);
		params.rightMargin = DensityUtil.dip2px(context, marginRightDp);
		view.setLayoutParams(params);
		view.setBackgroundColor(Colors.DIVIDER_LINE_1);
		return view;

	}

	// 提交按钮
	public static Button getSubmitBtn(Context context, String title,
									  OnClickListener listener, int topMargin) {

		// 44dp is twice the 22dp corner radius in SubmitBtnSelector, so both ends are fully round.
		// The 17dp side margins line the button up with the rows' padding, and topMargin is in dp.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 44));
		params.setMargins(DensityUtil.dip2px(context, Dimens.MARGIN),
				DensityUtil.dip2px(context, topMargin),
				DensityUtil.dip2px(context, Dimens.MARGIN), 0);
		Button btn = new Button(context);
		btn.setTextSize(Dimens.TEXT_SIZE_COMMON);
		btn.setTextColor(Colors.WHITE);
		// The selector switches with the enabled state, so btn.setEnabled(false) shows
		// Colors.BUTTON_UNABLE instead of Colors.THEME. The text stays white either way.
		btn.setBackgroundDrawable(new SubmitBtnSelector(context));
		btn.setLayoutParams(params);
		btn.setText(title);
		btn.setOnClickListener(listener);
		return btn;
	}

	// 布局公共标题
	public static View getCommonTitle(final Context context, String title, OnClickListener listener) {

		// The bar uses plain ViewGroup.LayoutParams, so it carries no margins; it is full width
		// and 46dp tall.
		ViewGroup.LayoutParams frameLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px( context, 46));
		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setLayoutParams(frameLayoutParams);
		frameLayout.setBackgroundColor(Colors.WHITE);

		// A 20x20dp back icon, vertically centered, 10dp from the left edge.
		FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(
				DensityUtil.dip2px( context, 20), DensityUtil.dip2px(
				context, 20));
		ivParams.gravity = Gravity.CENTER_VERTICAL;
		ivParams.setMargins(DensityUtil.dip2px( context, 10), 0, 0, 0);
		ImageView ivLeft = new ImageView(context);
		ivLeft.setLayoutParams(ivParams);
		ivLeft.setImageBitmap(new ResourceUtil().getBitmap("sdk_flc_two.png"));
		// Only the icon gets the listener; taps elsewhere on the bar do nothing here.
		ivLeft.setOnClickListener(listener);
		frameLayout.addView(ivLeft);

		FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Inside a FrameLayout, CENTER puts the title in the middle of the whole bar, whatever the
		// icon's width.
		tvParams.gravity = Gravity.CENTER;
		TextView tvTitle = new TextView(context);
		tvTitle.setTextSize(Dimens.TEXT_SIZE_COMMON);
		// Fake bold makes the paint draw thicker strokes without needing a bold typeface.
		tvTitle.getPaint().setFakeBoldText(true);
		tvTitle.setTextColor(Colors.TEXT_COLOR_COMMON);
		tvTitle.setLayoutParams(tvParams);
		tvTitle.setText(title);
		frameLayout.addView(tvTitle);

		return frameLayout;
	}

}
