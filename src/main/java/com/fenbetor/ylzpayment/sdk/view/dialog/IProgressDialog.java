/*
 * Shows a modal loading indicator: a box holding a progress image and an optional caption, centred
 * on a transparent window. The constructor builds the whole view, so the caption field exists
 * before the first show. Touching outside, the cancel flag and the back key cannot close it, so it
 * goes away only through hideProgressDialog or a direct dismiss. Both show and hide are posted to
 * the main looper and swallow exceptions.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.fenbetor.ylzpayment.sdk.drawable.shape.ProgressShape;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;

public class IProgressDialog extends Dialog{
	
	LinearLayout loadingLL,proLL,mainLayout;//loadingLL为提示文字下方的布局；proLL为进度的背景，mainLayout为最外层的LL
	 ImageView mainIV,loadingIV1,loadingIV2,loadingIV3;//mainIV为中间的进度图片
	 TextView loadingTV;//图片下方的提示文字
	
	
	
	/**constructor*/
	public IProgressDialog(Context context) {
		// With theme 0, Dialog falls back to the default dialog theme of the context.
		this(context,0);
	}
	
	public IProgressDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}
	
	/**
	 * Any thread may call this, because dismiss is posted to the main looper; a failing dismiss is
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
	
	public void initView()
	{
		// The no-title feature must be requested before setContentView, because the window refuses
		// feature requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
	 
		this.setContentView(setDialogLayout());//获得dialog的view:必须在dialog.show()之前调用
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.setCanceledOnTouchOutside(false);   // 设置点击屏幕Dialog不消失
		this.setCancelable(false);
		
		// A fully transparent window background leaves only the ProgressShape box visible.
		GradientDrawable mGroupDrawable = new GradientDrawable();
		mGroupDrawable.setColor(Color.parseColor("#00000000"));
		
		this.getWindow().setBackgroundDrawable(mGroupDrawable);
	}
	
	@Override
	public void onBackPressed() {
		// 加载过程中屏蔽返回键
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	/**
	 * 设置dialog的布局
	 */
	public View setDialogLayout() {
		
				//+最外层的布局
				mainLayout = new LinearLayout(getContext());
				// Params start at 0x0 and get their real sizes on the next lines; the outer layout
				// fills the window and centres its single child.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
				params.width = LinearLayout.LayoutParams.MATCH_PARENT;
				params.height = LinearLayout.LayoutParams.MATCH_PARENT;
				mainLayout.setLayoutParams(params);
				mainLayout.setGravity(Gravity.CENTER);
				mainLayout.setOrientation(LinearLayout.HORIZONTAL);
				
			//+进度的背景
			proLL = new LinearLayout(getContext());
			LinearLayout.LayoutParams leloParams = new LinearLayout.LayoutParams(0, 0);
			// The box has a fixed 250x150dp size, converted to pixels by DensityUtil.dip2px,
			// whatever the caption length.
			leloParams.width = DensityUtil.dip2px(getContext(), 250);
			leloParams.height = DensityUtil.dip2px(getContext(), 150);
			proLL.setLayoutParams(leloParams);
			proLL.setGravity(Gravity.CENTER);
			proLL.setBackgroundDrawable(new ProgressShape(getContext()));
			proLL.setOrientation(LinearLayout.VERTICAL);
			
				//+中间的进度图片
				mainIV = new ImageView(getContext());
				LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(0, 0);
				mainParams.width = DensityUtil.dip2px(getContext(), 70);
				mainParams.height = DensityUtil.dip2px(getContext(), 65);
				mainIV.setLayoutParams(mainParams);
				// The finally block closes the stream even if decoding throws, and a failure to
				// close is ignored.
				InputStream progressIn = new ResourceUtil().getResource(GlobalNames.packageURL
						+ "/res/sdk_progress.png");
				try {
					mainIV.setImageBitmap(BitmapFactory.decodeStream(progressIn));
				} finally {
					if (progressIn != null) {
						try {
							progressIn.close();
						} catch (IOException e) {
						}
					}
				}
				//+图片下方的提示文字
				loadingTV = new TextView(getContext());
				LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(0, 0);
				loadingParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				loadingParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				loadingParams.topMargin = DensityUtil.dip2px(getContext(), 10);
				loadingTV.setLayoutParams(loadingParams);
				loadingTV.setGravity(Gravity.CENTER);
				loadingTV.setTextSize(15);
				loadingTV.setTextColor(Color.parseColor("#ffffff"));
				// The caption starts empty and is filled only when showProgressDialog is given a
				// non-null message.
				loadingTV.setText("");
				
				loadingLL = new LinearLayout(getContext());
				LinearLayout.LayoutParams hParams = new LinearLayout.LayoutParams(0, 0);
				hParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				hParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				hParams.topMargin = DensityUtil.dip2px(getContext(), 10);
				loadingLL.setLayoutParams(hParams);
				loadingLL.setOrientation(LinearLayout.HORIZONTAL);
			
			proLL.addView(mainIV);
			proLL.addView(loadingTV);
			proLL.addView(loadingLL);
			
			mainLayout.addView(proLL);
		return mainLayout;
	}
	
	/**
	 * 设置dialog的宽度为屏幕宽度
	 * @param acitvity
	 * @param style
	 */
	public void setParams(Activity acitvity, int style) {
		// Copies the activity's default display width in pixels into the window attributes object.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		acitvity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		Rect rect = new Rect();
		View view = getWindow().getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		layoutParams.width = displayMetrics.widthPixels;
	}
	
	/**
	 * Shows the dialog with whatever caption it already has.
	 */
	public void showProgressDialog(){
		showProgressDialog(null);
	}
	
	/**
	 * A null message keeps the previous text. The text is set and show() runs later on the main
	 * looper, with exceptions from show() swallowed.
	 */
	public void showProgressDialog(String message) {
		final String text = message;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			
			@Override
			public void run() {
				// This runs on the main looper before show(), so the caption is updated before the
				// window appears.
				if(loadingTV != null) {
					if(text != null) {
						loadingTV.setText(text);
					}
				}
				try {
					show();
				} catch (Exception e) {
				}
			}
		});
	}
}
