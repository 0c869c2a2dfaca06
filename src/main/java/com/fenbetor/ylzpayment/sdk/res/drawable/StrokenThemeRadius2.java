/*
 * A white background with a Colors.THEME border and corners rounded by 2dp. The constructor
 * converts strokeWidth and roundRadiusDp in place with DensityUtil.dip2px before passing them on,
 * because setStroke and setCornerRadius take pixels. After construction both fields therefore hold
 * pixel values, not dp.
 */
package com.fenbetor.ylzpayment.sdk.res.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

/**
 * 边框 主题色 圆角2dp
 *
 * @Title: StrokenThemeRadius2
 */
public class StrokenThemeRadius2 extends GradientDrawable {


	/*边框宽度*/
	int strokeWidth = 2;

	/*圆角半径*/
	int roundRadiusDp = 2;

	/*边框颜色*/
	int strokeColor= Colors.THEME;


	/*背景色*/
	int fillColor= Colors.WHITE;

	public StrokenThemeRadius2(Context context) {
		super();
		setColor(fillColor);
		strokeWidth = DensityUtil.dip2px(context, strokeWidth);
		roundRadiusDp = DensityUtil.dip2px(context, roundRadiusDp);
		setCornerRadius(roundRadiusDp);
		setStroke(strokeWidth, strokeColor);

	}


	private void setCorner(float topLeft, float topRight, float bottomRight,
						   float bottomLeft) {
		setCornerRadii(new float[] { topLeft, topLeft, topRight, topRight, bottomRight,
				bottomRight, bottomLeft, bottomLeft });
	}

}
