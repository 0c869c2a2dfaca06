/*
 * Extends AutoCompleteTextView so that suggestions can appear whatever the text length, and adds a
 * way to open the list only when there is something to show.
 */
package com.fenbetor.ylzpayment.sdk.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class MyAutoCompleteText extends AutoCompleteTextView {

	public MyAutoCompleteText(Context context) {
		super(context);
	}

	public MyAutoCompleteText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAutoCompleteText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

	}

	@Override
	public boolean enoughToFilter() {
		// Returning true means filtering and the drop-down can start with zero characters typed.
		return true;// 不限输入长度，始终允许出现自动填写框
	}

	public void myShowDropDown() {
		try {
			// Showing the list is skipped when there is no adapter or it has no items. Any
			// exception from showing it is printed and not passed on.
			if (getAdapter() != null && getAdapter().getCount() > 0) {// 如果adapter不为空
				showDropDown();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
