/*
 * A white background with rounded corners. The corner radius is DensityUtil.dip2px(context, 8),
 * and the border is also Colors.BACKGROUND_WHITE, so it blends into the fill.
 */
package com.fenbetor.ylzpayment.sdk.res.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 白色背景 圆角8dp
 *
 * @Title: ShapeWhiteRadius8
 */
public class ShapeWhiteRadius8 extends GradientDrawable {


	/*边框宽度*/
	int strokeWidth = 2;

	/*圆角半径*/
	int roundRadiusDp = 8;

	public ShapeWhiteRadius8(Context context) {
		super();
		setColor(Colors.BACKGROUND_WHITE);
		setCornerRadius(DensityUtil.dip2px(context, roundRadiusDp));
		// strokeWidth reaches setStroke without conversion, so the border is 2 pixels wide on
		// every screen density.
		setStroke(strokeWidth,Colors.BACKGROUND_WHITE );

	}

}
