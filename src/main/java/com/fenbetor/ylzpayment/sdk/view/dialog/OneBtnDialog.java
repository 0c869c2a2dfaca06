/*
 * Displays a one-button notice: a fixed heading, a message and a single confirm text that acts as
 * the button, on a 250dp card over a dimmed, transparent window. The constructor sets up the view
 * and window in initTheme and only then wires the click handler in initView, because the handler
 * attaches to the confirm view that initTheme creates. Confirm calls OnDialogClickListener and
 * then queues a dismiss. The back key goes to a ProgressDialogBack when one is set and otherwise
 * closes the dialog. showProgressDialog and hideProgressDialog do their work on the main looper.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.drawable.shape.OneBtnDialogBgShape;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;

public class OneBtnDialog extends Dialog {
	/**
	 * Optional back-key handler; while it is null, back simply dismisses the dialog.
	 */
	private ProgressDialogBack dialogBack;

	private TextView mMsg;
	private TextView mSubmit;
	private OnDialogClickListener onDialogClickListener;

	public OneBtnDialog(Context context) {
		this(context, 0);
	}

	public OneBtnDialog(Context context, int theme) {
		super(context, theme);
		// initTheme must run before initView, because initView uses mSubmit, which is assigned
		// only while initTheme builds the layout.
		initTheme();
		initView();
	}

	/**
	 * 初始化按钮监听事件
	 */
	private void initView() {
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs first, while the dialog is still showing; the dismiss is
				// queued after it.
				if (onDialogClickListener != null) {
					onDialogClickListener.onEnterClick();
				}
				hideProgressDialog();
			}
		});
	}

	/**
	 * The root fills the window and centres a vertical column of the card plus a 60dp blank view.
	 * Because the pair is centred together, the card sits 30dp above the window's vertical centre.
	 */
	public View getLayout() {
		LinearLayout mMainll = new LinearLayout(getContext());
		{
			LinearLayout.LayoutParams llp_mMainll = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mMainll.setLayoutParams(llp_mMainll);
			mMainll.setGravity(Gravity.CENTER);
			mMainll.setOrientation(LinearLayout.VERTICAL);

			LinearLayout mDialogLl = new LinearLayout(getContext());
			{
				LinearLayout.LayoutParams llp_mDialogLl = new LinearLayout.LayoutParams(
						DensityUtil.dip2px(getContext(), 250),
						LayoutParams.WRAP_CONTENT);
				mDialogLl.setGravity(Gravity.CENTER_HORIZONTAL);
				mDialogLl.setLayoutParams(llp_mDialogLl);
				mDialogLl.setOrientation(LinearLayout.VERTICAL);
				mDialogLl.setBackgroundDrawable(new OneBtnDialogBgShape(
						getContext()));

				TextView mTips = new TextView(getContext());
				{
					LinearLayout.LayoutParams llp_mTips = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					llp_mTips.topMargin = DensityUtil.dip2px(getContext(), 16);
					mTips.setLayoutParams(llp_mTips);
					mTips.setText("温馨提示");
					mTips.setTextColor(Color.parseColor("#000000"));
					mTips.setTextSize(15);
				}

				mMsg = new TextView(getContext());
				{
					LinearLayout.LayoutParams llp_mMsg = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					llp_mMsg.leftMargin = DensityUtil.dip2px(getContext(), 10);
					llp_mMsg.rightMargin = DensityUtil.dip2px(getContext(), 10);
					llp_mMsg.topMargin = DensityUtil.dip2px(getContext(), 6);
					mMsg.setLayoutParams(llp_mMsg);
					mMsg.setTextColor(Color.parseColor("#000000"));
					mMsg.setTextSize(14);
				}

				View mDivideLine = new View(getContext());
				{
					LinearLayout.LayoutParams llp_mDivideLine = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 1);
					llp_mDivideLine.topMargin = DensityUtil.dip2px(getContext(),
							6);
					mDivideLine.setLayoutParams(llp_mDivideLine);
					mDivideLine.setBackgroundColor(Color.parseColor("#f0f1f6"));
				}

				// A TextView serves as the confirm control; setOnClickListener in initView makes
				// it clickable.
				mSubmit = new TextView(getContext());
				{
					LinearLayout.LayoutParams llp_mSubmit = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					mSubmit.setLayoutParams(llp_mSubmit);
					mSubmit.setGravity(Gravity.CENTER);
					mSubmit.setPadding(0, DensityUtil.dip2px(getContext(), 6), 0, DensityUtil.dip2px(getContext(), 12));
					mSubmit.setTextColor(Color.parseColor("#2fa1f2"));
					mSubmit.setTextSize(16);
					mSubmit.setText("确认");
				}

				mDialogLl.addView(mTips);
				mDialogLl.addView(mMsg);
				mDialogLl.addView(mDivideLine);
				mDialogLl.addView(mSubmit);
			}
			
			View mEmptyView = new View(getContext());
			{
				LinearLayout.LayoutParams llp_mEmptyView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 60));
				mEmptyView.setLayoutParams(llp_mEmptyView);
			}
			mMainll.addView(mDialogLl);
			mMainll.addView(mEmptyView);
		}
		return mMainll;
	}

	/**
	 * Posting to the main looper lets any thread close the dialog; exceptions from dismiss are
	 * ignored.
	 */
	public void hideProgressDialog() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				try {
					dismiss();
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 初始化的主题
	 */
	public void initTheme() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

		// Content is set only after requestWindowFeature, since the window refuses feature
		// requests once it has content.
		this.setContentView(getLayout());// 获得dialog的view:必须在dialog.show()之前调用
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
		this.setCancelable(false);

		GradientDrawable mGroupDrawable = new GradientDrawable();
		mGroupDrawable.setColor(Color.parseColor("#00000000"));

		this.getWindow().setBackgroundDrawable(mGroupDrawable);

		// Dims what lies behind the window to half strength; the API-level check limits the call
		// to level 14 and above.
		if (Build.VERSION.SDK_INT >= 14) {
			// 背景变暗的程度
			this.getWindow().setDimAmount(0.5f);
		}
	}

	/**
	 * Overriding this skips the dialog's own cancel check, so back closes the dialog despite
	 * setCancelable(false). When a ProgressDialogBack is set, it is called instead, and the dialog
	 * stays open unless that handler closes it.
	 */
	@Override
	public void onBackPressed() {
		if (dialogBack != null) {
			dialogBack.onBackPressed();
		} else {
			dismiss();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * onback press事件监听接口
	 * 
	 * @param dialogBack
	 */
	public void setCuOnBackPressed(ProgressDialogBack dialogBack) {
		this.dialogBack = dialogBack;
	}

	/**
	 * Null or empty text keeps the previous message; returning this lets calls be chained before
	 * showing.
	 */
	public OneBtnDialog setMsg(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			if (mMsg != null) {
				mMsg.setText(msg);
			}
		}
		return this;
	}

	public void setOnDialogClickListener(
			OnDialogClickListener onDialogClickListener) {
		this.onDialogClickListener = onDialogClickListener;
	}

	/**
	 * 设置dialog的宽度为屏幕宽度
	 * 
	 * @param acitvity
	 * @param style
	 */
	public void setParams(Activity acitvity, int style) {
		// Writes the activity's default display width in pixels into the window attributes object.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		acitvity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		Rect rect = new Rect();
		View view = getWindow().getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		layoutParams.width = displayMetrics.widthPixels;
	}

	public void showProgressDialog() {
		showProgressDialog(null);
	}

	/**
	 * The message is set before show(); because the constructor built the view, mMsg already
	 * exists even on the first call. A null message keeps the earlier text, and any exception from
	 * setMsg or show is swallowed.
	 */
	public void showProgressDialog(final String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				try {
					setMsg(message);
					show();
				} catch (Exception e) {
				}
			}
		});
	}

	public interface OnDialogClickListener {

		/**
		 * 点击了确认按钮
		 */
		public void onEnterClick();
	}

	/**
	 * Registered through setCuOnBackPressed to replace the default back-key dismissal.
	 */
	public interface ProgressDialogBack {
		public void onBackPressed();
	}
}
