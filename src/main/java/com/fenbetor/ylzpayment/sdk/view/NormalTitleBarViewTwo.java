/*
 * Builds a configurable title bar in code, with a back image on the left, a centered title and a
 * right-side text that can act as a button. init makes sure a "title" entry exists. setView then
 * creates the children and applies the optional string entries "titleColor", "rightTitle",
 * "rightTitleColor" and "backgroundColor", skipping each one that is missing or empty. Both
 * listener setters use views made in setView, so they work only after construction.
 */
package com.fenbetor.ylzpayment.sdk.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class NormalTitleBarViewTwo extends LinearLayout {

	private LinearLayout backLL;
	private View backLeftView;
	private TextView titleTv;
	private TextView backRightView;

	private static String dBackPath = GlobalNames.packageURL
			+ "/res/sdk_flc_two.png";
	private static String dTitle = "标题";

	public NormalTitleBarViewTwo(Context context, HashMap<String, Object> param) {
		super(context);
		this.setView(this.init(param));
	}

	/**
	 * Defaults work as in the other title bar: null gives a new map with the default title, and a
	 * map without "title" gets it added in place. A map that has a title is returned as is.
	 */
	public HashMap<String, Object> init(HashMap<String, Object> param) {
		if (param == null) {
			param = new HashMap<String, Object>();
		} else if (param.get("title") != null) {
			return param;
		}
		param.put("title", dTitle);
		return param;
	}

	public void setBackOnClickListener(android.view.View.OnClickListener listener) {
		backLeftView.setOnClickListener(listener);
	}

	public void setRightBtnClickListener(android.view.View.OnClickListener listener) {
		backRightView.setOnClickListener(listener);
	}

	public void setView(HashMap<String, Object> param) {
		LayoutParams lp = new LayoutParams(0, 0);
		lp = new LayoutParams(0, 0);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = DensityUtil.dip2px(getContext(), 45f);
		setLayoutParams(lp);
		int color = 0xff000000;
		setBackgroundColor(color);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);

		backLL = new LinearLayout(getContext());
		lp = new LayoutParams(0, 0);
		// The 12-dip left margin plus 60-dip width mirrors the right text's 60-dip width and
		// 12-dip right margin, which keeps the weighted title centered.
		lp.leftMargin = DensityUtil.dip2px(getContext(), 12f);
		lp.width = DensityUtil.dip2px(getContext(), 60f);
		lp.height = LayoutParams.MATCH_PARENT;
		backLL.setLayoutParams(lp);
		backLL.setClickable(true);

		backLeftView = new View(getContext());
		lp = new LayoutParams(0, 0);
		lp.width = DensityUtil.dip2px(getContext(), 23);
		lp.height = DensityUtil.dip2px(getContext(), 23);
		// Centers the image vertically within the full-height back area, whose own gravity is not
		// set here.
		lp.gravity = Gravity.CENTER_VERTICAL;
		backLeftView.setLayoutParams(lp);
		InputStream in = new ResourceUtil().getResource(dBackPath);
		BitmapDrawable bd;
		try {
			bd = new BitmapDrawable(null, BitmapFactory.decodeStream(in));
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		backLeftView.setBackgroundDrawable(bd);
		backLL.addView(backLeftView);

		titleTv = new TextView(getContext());
		lp = new LayoutParams(0, 0);
		lp.width = LayoutParams.WRAP_CONTENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.weight = 1;
		titleTv.setLayoutParams(lp);
		titleTv.setGravity(Gravity.CENTER);
	
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
		// "titleColor" stops construction. Without this key the TextView keeps its default color.
		if (!TextUtils.isEmpty((String) param.get("titleColor"))) {
			titleTv.setTextColor(Color.parseColor((String) param.get("titleColor")));
		}
		titleTv.setTextSize(21f);
		titleTv.setText((String) param.get("title"));

		// A TextView rather than a plain View, so it can show "rightTitle"; with no text it is an
		// empty tappable area for setRightBtnClickListener.
		backRightView = new TextView(getContext());
		lp = new LayoutParams(0, 0);
		lp.width = DensityUtil.dip2px(getContext(), 60f);
		lp.rightMargin = DensityUtil.dip2px(getContext(), 12f);
		lp.height = LayoutParams.MATCH_PARENT;
		backRightView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		backRightView.setTextSize(16f);
		if (!TextUtils.isEmpty((String) param.get("rightTitle"))) {
			backRightView.setText((String) param.get("rightTitle"));
		}
		if (!TextUtils.isEmpty((String) param.get("rightTitleColor"))) {
			backRightView.setTextColor(Color.parseColor((String) param
					.get("rightTitleColor")));
		}
		backRightView.setLayoutParams(lp);

		addView(backLL);
		addView(titleTv);
		addView(backRightView);
		// Applied last, so a given "backgroundColor" replaces the black set at the start; an
		// unparseable value throws here as well.
		if (!TextUtils.isEmpty((String) param.get("backgroundColor"))) {
			setBackgroundColor(Color.parseColor((String) param.get("backgroundColor")));
		}
	}

}
