/*
 * Shows a centered loading box that cannot be cancelled by touch, on a transparent window with no
 * dimming. The box holds a fixed progress image, an optional message line and three small dots
 * that light up in turn. The constructor builds the whole view tree through setDialogLayout and
 * stores the message and dot views in fields. onWindowFocusChanged later attaches looping frame
 * animations to the dots. showProgressDialog and hideProgressDialog post show and dismiss to the
 * main looper, so callers on any thread can drive the dialog. Back presses go to a
 * ProgressDialogBack callback when one is set; otherwise they dismiss the dialog.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.drawable.shape.WaitProgressShape;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;

public class WaitDialog extends Dialog{



	/**
	 * The three dot views are assigned in setDialogLayout during construction, so they already
	 * exist by the time onWindowFocusChanged animates them.
	 */
	private ImageView tipOne,tipTwo,tipThree;

	private TextView message;
	private ProgressDialogBack dialogBack;
	/**
	 * Duration of each animation frame in milliseconds. With three frames per dot, one full cycle
	 * lasts 3 × 400 = 1200 ms.
	 */
	private static final int INTERVAL = 400;

	/**
	 * Callback that replaces the default back-press behaviour; it is registered through
	 * setCuOnBackPressed.
	 */
	public interface ProgressDialogBack{
		public void onBackPressed();
	}

	/**
	 * Dismisses on the main thread through a posted Runnable. Any exception thrown by dismiss is
	 * caught and printed instead of reaching the caller.
	 */
	public void hideProgressDialog() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {  
				try {
					dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	public WaitDialog(Context context) {
		this(context, 0);
	}



	/**
	 * A theme of 0, which the one-argument constructor passes, goes to Dialog unchanged. initView
	 * runs here so the content exists before any show call.
	 */
	public WaitDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}



	public void initView(){

		// requestWindowFeature must run before setContentView, which comes next; the window throws
		// if a feature is requested after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		this.setContentView(setDialogLayout());
		WindowManager.LayoutParams lp = getWindow().getAttributes(); 
		lp.gravity = Gravity.CENTER;
		// Neither outside touches nor the standard cancel path close the dialog. Back presses
		// still reach the overridden onBackPressed below, which decides what happens.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);

		// A fully transparent window background with zero dim leaves only the box built in
		// setDialogLayout visible, and the screen behind it is not darkened.
		GradientDrawable dr = new GradientDrawable();
		dr.setColor(Color.parseColor("#00000000"));				
		this.getWindow().setBackgroundDrawable(dr);
		if(Build.VERSION.SDK_INT >= 14){
			this.getWindow().setDimAmount(0f);
		}

	}

	@Override
	public void onBackPressed() {
		if(dialogBack != null)
			dialogBack.onBackPressed();
		else
			dismiss();
	}



	/**
	 * Runs each time the window gains or loses focus, rebuilding three looping animations from the
	 * same two bitmaps. Each dot has its white frame in a different slot (first, second, third).
	 * With 400 ms frames the highlight therefore moves left to right: dot one shows white at 0–400
	 * ms, dot two at 400–800 ms, dot three at 800–1200 ms, and then the cycle repeats.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		BitmapDrawable stateDrawableGrey  = new BitmapDrawable(null, new ResourceUtil().getBitmap("sdk_loading_grey_circle.png"));
		BitmapDrawable stateDrawableWhite = new BitmapDrawable(null, new ResourceUtil().getBitmap("sdk_loading_white_circle.png"));
		AnimationDrawable animationdrawableone = new AnimationDrawable();
		animationdrawableone.addFrame(stateDrawableWhite,INTERVAL);
		animationdrawableone.addFrame(stateDrawableGrey,INTERVAL);
		animationdrawableone.addFrame(stateDrawableGrey,INTERVAL);

		animationdrawableone.setOneShot(false);
		tipOne.setImageDrawable(animationdrawableone);
		animationdrawableone.start();

		AnimationDrawable animationdrawabletwo = new AnimationDrawable();
		animationdrawabletwo.addFrame(stateDrawableGrey,INTERVAL);
		animationdrawabletwo.addFrame(stateDrawableWhite,INTERVAL);
		animationdrawabletwo.addFrame(stateDrawableGrey,INTERVAL);

		animationdrawabletwo .setOneShot(false);
		tipTwo.setImageDrawable(animationdrawabletwo);
		animationdrawabletwo.start();

		AnimationDrawable animationdrawablethree = new AnimationDrawable();
		animationdrawablethree.addFrame(stateDrawableGrey,INTERVAL);
		animationdrawablethree.addFrame(stateDrawableGrey,INTERVAL);
		animationdrawablethree.addFrame(stateDrawableWhite,INTERVAL);

		animationdrawablethree .setOneShot(false);
		tipThree.setImageDrawable(animationdrawablethree);
		animationdrawablethree.start();

	}	



	/**
	 * Passing null restores the default, which dismisses the dialog on back.
	 */
	public void setCuOnBackPressed(ProgressDialogBack dialogBack){
		this.dialogBack = dialogBack;
	}

	/**
	 * Builds the views in code: a full-size vertical root centers a box of 150×110 (via
	 * DensityUtil.dip2px) whose background is a WaitProgressShape. The box stacks a 45×45 progress
	 * image, the white 14 sp message text and a horizontal row of three 5×5 dots. It also assigns
	 * the message and tip fields, which the show and animation methods rely on.
	 */
	public View setDialogLayout(){

		LinearLayout cuRoot = new LinearLayout(getContext());
		LinearLayout.LayoutParams cuRootParams = new LinearLayout.LayoutParams(0, 0);
		cuRootParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		cuRootParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		cuRoot.setLayoutParams(cuRootParams);
		cuRoot.setGravity(Gravity.CENTER);	
		// Orientation 1 is LinearLayout.VERTICAL; the 0 used for circleTip below is HORIZONTAL.
		cuRoot.setOrientation(1);
		LinearLayout cuLinearLayout1 = new LinearLayout(getContext());
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, 0);
		linearLayoutParams.width =  DensityUtil.dip2px(getContext(), 150);
		linearLayoutParams. height = DensityUtil.dip2px(getContext(), 110);
		linearLayoutParams.gravity = Gravity.CENTER; 
		cuLinearLayout1.setLayoutParams(linearLayoutParams);
		cuLinearLayout1.setGravity(Gravity.CENTER);	
		cuLinearLayout1.setOrientation(1);

		WaitProgressShape shape = new WaitProgressShape(getContext());
		cuLinearLayout1.setBackgroundDrawable(shape);






		ImageView loading = new ImageView(getContext());
		LinearLayout.LayoutParams loadingParas = new LinearLayout.LayoutParams(0, 0);
		loadingParas.width = DensityUtil.dip2px(getContext(), 45);
		loadingParas.height = DensityUtil.dip2px(getContext(), 45);
		loadingParas.gravity = Gravity.CENTER;
		loading.setLayoutParams(loadingParas);

		Bitmap loadingImg = new ResourceUtil().getBitmap("sdk_wait_progress.png");
		loading.setImageBitmap(loadingImg);

		message = new TextView(getContext());
		LinearLayout.LayoutParams messageParas = new LinearLayout.LayoutParams(0, 0);
		messageParas.width =LinearLayout.LayoutParams.WRAP_CONTENT;
		messageParas.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		messageParas.gravity = Gravity.CENTER_HORIZONTAL;
		messageParas.topMargin = DensityUtil.dip2px(getContext(), 8);
		message.setLayoutParams(messageParas);
		message.setTextSize(14);
		message.setTextColor(Color.parseColor("#ffffff"));

		LinearLayout circleTip = new LinearLayout(getContext());
		LinearLayout.LayoutParams circleTipParas = new LinearLayout.LayoutParams(0, 0);
		circleTipParas.width =LinearLayout.LayoutParams.WRAP_CONTENT;
		circleTipParas.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		circleTipParas.topMargin= DensityUtil.dip2px(getContext(), 8);
		circleTip.setLayoutParams(circleTipParas);
		circleTip.setOrientation(0);
		tipOne =new ImageView(getContext());
		LinearLayout.LayoutParams tipParas = new LinearLayout.LayoutParams(0, 0);
		tipParas.width =DensityUtil.dip2px(getContext(), 5);
		tipParas.height = DensityUtil.dip2px(getContext(), 5);
		// Each dot gets a margin of 6 on both sides, so neighbouring dots sit 12 apart, all scaled
		// through dip2px.
		tipParas.setMargins(DensityUtil.dip2px(getContext(), 6), 0, DensityUtil.dip2px(getContext(), 6), 0);
		tipOne.setLayoutParams(tipParas);


		tipTwo =new ImageView(getContext());
		LinearLayout.LayoutParams tipParasL = new LinearLayout.LayoutParams(0, 0);
		tipParasL.width =DensityUtil.dip2px(getContext(), 5);
		tipParasL.height = DensityUtil.dip2px(getContext(), 5);
		tipParasL.setMargins(DensityUtil.dip2px(getContext(), 6), 0, DensityUtil.dip2px(getContext(), 6), 0);
		tipTwo.setLayoutParams(tipParasL);

		tipThree =new ImageView(getContext());
		LinearLayout.LayoutParams tipParas3 = new LinearLayout.LayoutParams(0, 0);
		tipParas3.width =DensityUtil.dip2px(getContext(), 5);
		tipParas3.height = DensityUtil.dip2px(getContext(), 5);
		tipParas3.setMargins(DensityUtil.dip2px(getContext(), 6), 0, DensityUtil.dip2px(getContext(), 6), 0);
		tipThree.setLayoutParams(tipParas3);

		circleTip.addView(tipOne);
		circleTip.addView(tipTwo);
		circleTip.addView(tipThree);

		cuLinearLayout1.addView(loading);
		cuLinearLayout1.addView(message);
		cuLinearLayout1.addView(circleTip);

		cuRoot.addView(cuLinearLayout1);
		return cuRoot;
	}


	/**
	 * Copies the activity's display width in pixels into the width field of the window's attribute
	 * object.
	 */
	public void setParams(Activity activity,int resource){
		ViewGroup.LayoutParams params = getWindow().getAttributes(); 
		DisplayMetrics dm = new DisplayMetrics(); 
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect frame = new Rect(); 	
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); 
		params.width =dm.widthPixels;
	}

	/**
	 * Shows the dialog with an empty message line.
	 */
	public void showProgressDialog(){
		showProgressDialog(null);
	}

	/**
	 * Posted to the main looper, so it may be called from any thread. A null or empty strMessage
	 * sets the text to "" rather than keeping an earlier message.
	 */
	public void showProgressDialog(final String strMessage) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					if(message!=null)
						message.setText(!TextUtils.isEmpty(strMessage) ? strMessage : "");
					show();
				}catch(Exception e){

				}
			}


		});
	}
}
