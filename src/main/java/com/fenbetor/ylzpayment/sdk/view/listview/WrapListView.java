/*
 * Widens a ListView to fit its widest row, so it can serve as a drop-down list that sizes itself.
 * The height comes from the normal ListView measure, and the width is the largest of the preset
 * width and the measured widths of the children currently attached.
 */
package com.fenbetor.ylzpayment.sdk.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Description: 自适应宽度的ListView
 */
public class WrapListView extends ListView {

	/**
	 * Holds the width used by the next measure. It starts from setListWidth and then only grows,
	 * because onMeasure takes the maximum.
	 */
	private int mWidth = 0;

	public WrapListView(Context context) {
		super(context);
	}

	public WrapListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WrapListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height is saved before measureChildren, so the final size keeps the ListView's own
		// height.
		int height = getMeasuredHeight();
		// 根据子项来计算宽度，取最大值
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			int cWidth = getChildAt(i).getMeasuredWidth();
			// For example, with a width of 300 and rows measuring 250 and 320, the width becomes
			// 320.
			mWidth = Math.max(mWidth, cWidth);
		}
		setMeasuredDimension(mWidth, height);
	}

	public void setListWidth(int w) {
		this.mWidth = w;
		System.out.println("setWidth");
	}
}
