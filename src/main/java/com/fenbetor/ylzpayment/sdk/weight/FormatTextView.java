/*
 * Adds two helpers to a TextView: one shows a digit string in groups of four, and one returns the
 * current text with surrounding whitespace removed.
 */
package com.fenbetor.ylzpayment.sdk.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FormatTextView extends TextView {
	public FormatTextView(Context context) {
		super(context);
	}

	public FormatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FormatTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public CharSequence getText() {
		return super.getText();
	}

	public String getUnFormatText() {
		if (getText() == null) {
			return "";
		}
		// The trim removes only leading and trailing whitespace, so spaces inserted by
		// setBankFormat remain.
		return getText().toString().trim();
	}

	/**
	 * 格式化银行卡号，每4位打印出来一个空格
	 * 
	 * @param sourcestr
	 */
	public void setBankFormat(String sourcestr) {
		// A space goes after each run of four digits that does not end the string. For example,
		// 6222020200112233 becomes 6222 0202 0011 2233, and 1234 stays unchanged with no trailing
		// space.
		String resultstr = sourcestr.replaceAll("\\d{4}(?!$)", "$0 ");
		setText(resultstr);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}
}
