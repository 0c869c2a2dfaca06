/*
 * Builds a text field with a drop-down button to its right, whose list of strings pops up under
 * the whole control. The constructor calls getLayout, which creates the ClearEditText and the
 * button row, and then wraps a WrapListView in a focusable PopupWindow backed by DropAdapter over
 * mShowData. onLayout makes the list at least as wide as this view and registers this class for
 * item clicks. Clicking a row copies its text into the field and closes the popup. setData
 * refreshes mShowData, keeping only the entries that start with the current text.
 */
package com.fenbetor.ylzpayment.sdk.weight;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenbetor.ylzpayment.sdk.adapter.DropAdapter;
import com.fenbetor.ylzpayment.sdk.drawable.shape.AutoCompleteBorderShape;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import com.fenbetor.ylzpayment.sdk.view.listview.WrapListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DropEditText extends FrameLayout implements OnItemClickListener {
	private ImageView mDropImage;
	private ClearEditText mEditText;
	// 下拉列表数据
	private List<String> mData = new ArrayList<String>();
	private List<String> mShowData = new ArrayList<String>();
	private PopupWindow mPopup;
	private DropAdapter mAdapter;
	private WrapListView mPopView;

	private LinearLayout dropview_image_ll;

	@SuppressWarnings("deprecation")
	public DropEditText(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		View rootView = getLayout();
		this.addView(rootView);
		// 为listview设置一个背景框
		mPopView = new WrapListView(getContext());
		mPopView.setDivider(new ColorDrawable(Color.parseColor("#b9b9b9")));
		mPopView.setBackgroundDrawable(new AutoCompleteBorderShape(getContext()));
		mPopView.setDividerHeight(1);
		mEditText.setSelectAllOnFocus(true);
		mPopView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
		// listView数据
		mAdapter = new DropAdapter(context, 0, mShowData);
		mPopView.setAdapter(mAdapter);

		// 弹出式窗口，即下拉列表框
		mPopup = new PopupWindow(mPopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 设置下拉列表的背景
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// 获取焦点，点击屏幕其他地方快速关闭下拉框
		mPopup.setFocusable(true);
	}

	public DropEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DropEditText(Context context) {
		this(context, null, 0);
	}

	public EditText getEditText() {
		return mEditText;
	}

	public View getLayout() {
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, 0);
		LinearLayout linearLayout1 = new LinearLayout(getContext());
		viewParams.width = LayoutParams.MATCH_PARENT;
		viewParams.height = LayoutParams.MATCH_PARENT;
		linearLayout1.setLayoutParams(viewParams);
		// 总布局
		LinearLayout linearLayout2 = new LinearLayout(getContext());
		viewParams.width = LayoutParams.MATCH_PARENT;
		viewParams.height = LayoutParams.MATCH_PARENT;
		linearLayout2.setLayoutParams(viewParams);
		linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

		// 设置文本框参数
		LinearLayout.LayoutParams edittext_layout = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		edittext_layout.weight = 1;

		mEditText = new ClearEditText(getContext());
		mEditText.setLayoutParams(edittext_layout);
		mEditText.setBackgroundColor(Color.parseColor("#ffffff"));
		mEditText.setTextSize(16);
		mEditText.setTextColor(Color.parseColor("#000000"));
		mEditText.setSingleLine(true);
		mEditText.setLines(1);
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// 设置区分下拉区域布局的参数
		LinearLayout.LayoutParams dropimage_layout = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(getContext(), 30), LayoutParams.MATCH_PARENT);
		dropview_image_ll = new LinearLayout(getContext());
		dropview_image_ll.setLayoutParams(dropimage_layout);
		dropview_image_ll.setGravity(Gravity.CENTER);
		dropview_image_ll.setOrientation(LinearLayout.VERTICAL);
		// The whole 30dp area toggles the popup. When it opens, the list is anchored under this
		// control, shifted 5px down, and the soft keyboard is toggled.
		dropview_image_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mPopup.isShowing()) {
					mPopup.dismiss();
				} else {
					mPopup.showAsDropDown(DropEditText.this, 0, 5);
					((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
							InputMethodManager.SHOW_IMPLICIT, 0);
				}
			}
		});

		// 设置下拉按钮参数
		LinearLayout.LayoutParams dropbutton_layout = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(getContext(), 16), DensityUtil.dip2px(getContext(), 11));
		mDropImage = new ImageView(getContext());
		mDropImage.setLayoutParams(dropbutton_layout);
		mDropImage.setScaleType(ScaleType.CENTER_CROP);
		// Reads the arrow icon as a stream from the SDK package path. The stream is closed in the
		// finally block even if decoding throws, and any close error is ignored.
		InputStream dropStream = new ResourceUtil()
				.getResource(GlobalNames.packageURL + "/res" + "/jktpay_sdk_cbb.png");
		try {
			mDropImage.setImageDrawable(new BitmapDrawable(null, BitmapFactory.decodeStream(dropStream)));
		} finally {
			if (dropStream != null) {
				try {
					dropStream.close();
				} catch (IOException e) {
				}
			}
		}
		dropview_image_ll.addView(mDropImage);

		linearLayout2.addView(mEditText);
		linearLayout2.addView(dropview_image_ll);

		return linearLayout2;
	}

	public String getText() {
		return mEditText.getText().toString();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The text comes from whichever adapter the list holds at the moment, so it also works
		// after setAdapter has swapped the adapter.
		mEditText.setText((mPopView.getAdapter().getItem(position).toString()));
		mPopup.dismiss();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs on every layout pass, so the popup list is always at least as wide as this control.
		mPopView.setListWidth(getMeasuredWidth());
		mPopView.setOnItemClickListener(this);

		postInvalidate();
	}

	public void setAdapter(BaseAdapter adapter) {
		mPopView.setAdapter(adapter);
		// A fresh popup is built around the same list with the same white background and focus.
		// Any popup open before this call is no longer referenced.
		mPopup = new PopupWindow(mPopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// 获取焦点，点击屏幕其他地方快速关闭下拉框
		mPopup.setFocusable(true);
		mPopView.postInvalidate();
	}

	public void setClearable(boolean b) {
		mEditText.setClearable(b);
	}

	public void setData(List<String> demoDropItemDatas) {
		mData.clear();
		mData.addAll(demoDropItemDatas);
		mShowData.clear();

		// An empty field shows every entry. Otherwise only prefix matches are kept: with data abc,
		// abd and xyz and the text ab, the list shows abc and abd. The match is case-sensitive.
		if (mData != null && !TextUtils.isEmpty(mEditText.getText())) {
			String s = mEditText.getText().toString();
			for (String s1 : mData) {
				if (s1.startsWith(s)) {
					mShowData.add(s1);
				}
			}
		} else {
			mShowData.addAll(mData);
		}
		mAdapter.notifyDataSetChanged();

	}

	public void setDropable(boolean b) {
		// Passing true gives the arrow image the same toggle as its container. Passing false sets
		// the image's listener to null.
		mDropImage.setOnClickListener(b ? new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mPopup.isShowing()) {
					mPopup.dismiss();
				} else {
					mPopup.showAsDropDown(DropEditText.this, 0, 5);
					((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
							InputMethodManager.SHOW_IMPLICIT, 0);
				}
			}
		} : null);
	}

	/**
	 * Only the reference used by the getters and setters is replaced. The view shown in the layout
	 * stays the one built in getLayout.
	 */
	public void setEditText(ClearEditText cx) {
		this.mEditText = cx;
	}

	public void setInputType(int inputType) {
		if (this.mEditText != null) {
			this.mEditText.setInputType(inputType);
		}
	}

	public void setText(String showData) {
		mEditText.setText(showData);
	}
}
