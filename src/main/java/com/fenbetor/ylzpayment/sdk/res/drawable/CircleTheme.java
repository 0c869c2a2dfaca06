/*
 * A small solid dot in the theme color. The constructor fills it with Colors.THEME, makes it an
 * oval and sets its intrinsic width and height both to DensityUtil.dip2px(context, 4).
 */
package com.fenbetor.ylzpayment.sdk.res.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 圆形主题色背景
 *
 * @Title: CircleTheme
 */
public class CircleTheme extends GradientDrawable {

	//圆形半径
	int radius = 4;

	/*圆形背景色*/
	int fillColor = Colors.THEME;


	public CircleTheme(Context context) {
		super();
		setColor(fillColor);
		// Field initializers run after super() returns, so radius is 4 here. It is replaced by the
		// pixel value and used as the full width and height, not as a radius.
		radius = DensityUtil.dip2px( context, radius);
		setShape(OVAL);
		setSize( radius,
				radius);
	}

}
