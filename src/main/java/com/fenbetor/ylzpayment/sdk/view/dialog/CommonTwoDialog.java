/*
 * Builds a two-button confirmation dialog in code: a title row with an icon, a divider, a message
 * and side-by-side cancel and confirm buttons. Texts given to the constructors or the sX setters
 * are copied onto the widgets only in onCreate, which runs on the first show(). Until then the
 * widget fields are null, so setTitle, setContent and setBtn do nothing. showProgressDialog and
 * hideProgressDialog post show and dismiss to the main looper, so any thread may call them. A
 * button press queues the dismiss and then calls the registered OnDialogClickListener.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.fenbetor.ylzpayment.sdk.drawable.shape.TwoBtnDialogBgShape;
import com.fenbetor.ylzpayment.sdk.drawable.shape.TwoBtnDialogBtnLeft;
import com.fenbetor.ylzpayment.sdk.drawable.shape.TwoBtnDialogBtnRight;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;

public class CommonTwoDialog extends AlertDialog{

	/**
	 * Pending texts that onCreate copies onto the widgets; a null or empty value leaves that
	 * widget's built-in default text.
	 */
	private String sTitle;
	private String sMessage;
	private String sPositive;
	private String sNagetive;
	
	/**
	 * Assigned by getLayout and null until onCreate has run.
	 */
	private TextView title;
	private TextView message;
	private Button nagetive;
	private Button positive;
	/**
	 * Package-private; while it is null, a button press only closes the dialog.
	 */
	OnDialogClickListener onDialogClickListener;
	
	public CommonTwoDialog(Context context){
		super(context);
	}

	public CommonTwoDialog(Context context, String message) {
		super(context);
		this.sMessage =message;
	}
	
	public CommonTwoDialog(Context context,String title, String message) {
		super(context);
		this.sMessage =message;
		this.sTitle=title;
	}
	
	public CommonTwoDialog(Context context,String title, String message,String positiveText,String nagetiveText) {
		super(context);
		this.sMessage =message;
		this.sTitle=title;
		this.sPositive=positiveText;
		this.sNagetive=nagetiveText;
	}

	/**
	 * Builds a new view tree on each call and points the title, message and button fields at its
	 * new widgets, so calling it again detaches those fields from any views already on screen. The
	 * root is a vertical card with 20dp side margins that holds, in order, the title row, the
	 * divider, the message and the button row.
	 */
	public View getLayout() {
		LinearLayout mMainll = new LinearLayout(getContext());
		{
			LinearLayout.LayoutParams llp_mMainll = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			llp_mMainll.leftMargin = DensityUtil.dip2px(getContext(),20);
			llp_mMainll.rightMargin = DensityUtil.dip2px(getContext(),20);
			mMainll.setOrientation(LinearLayout.VERTICAL);
			mMainll.setLayoutParams(llp_mMainll);
			mMainll.setBackgroundDrawable(new TwoBtnDialogBgShape(getContext()));
			LinearLayout mTitleLayout = new LinearLayout(getContext());
			{
				LinearLayout.LayoutParams llp_mTitleLayout = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				llp_mTitleLayout.leftMargin = DensityUtil.dip2px(getContext(),
						15);
				llp_mTitleLayout.topMargin = DensityUtil.dip2px(getContext(),
						10);
				mTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
				mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
				mTitleLayout.setLayoutParams(llp_mTitleLayout);
				ImageView mHelpIV = new ImageView(getContext());
				{
					// The help icon is read as a stream from a path built on the package base
					// path; the finally block closes the stream whether or not decoding throws.
					InputStream helpIn = new ResourceUtil()
							.getResource(GlobalNames.packageURL
									+ "/res/sdk_help.png");
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(helpIn);
					} finally {
						if (helpIn != null) {
							try {
								helpIn.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					BitmapDrawable bd = new BitmapDrawable(null, bitmap);

					mHelpIV.setImageDrawable(bd);
					// The icon gets a fixed 22dp square whatever the bitmap's pixel size, and
					// ImageView's default FIT_CENTER scaling fits the image into it.
					LinearLayout.LayoutParams llp_mHelpIV = new LinearLayout.LayoutParams(
							DensityUtil.dip2px(getContext(), 22),
							DensityUtil.dip2px(getContext(), 22));
					mHelpIV.setLayoutParams(llp_mHelpIV);
				}
				title = new TextView(
						getContext());
				{
					LinearLayout.LayoutParams llp_mTitle = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					title.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.LEFT);
					title.setPadding(DensityUtil.dip2px(getContext(), 8), 0,
							0, 0);
					title.setText("温馨提示");
					title.setTextSize(18);
					title.setTextColor(Color.parseColor("#00a8ec"));
					title.setLayoutParams(llp_mTitle);
				}
				mTitleLayout.addView(mHelpIV);
				mTitleLayout.addView(title);
			}

			View mDivideLine = new View(getContext());
			{
				LinearLayout.LayoutParams llp_mDivideLine = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						DensityUtil.dip2px(getContext(), 1));
				llp_mDivideLine.topMargin = DensityUtil.dip2px(getContext(),10);
				mDivideLine.setBackgroundColor(Color.parseColor("#00a8ec"));
				mDivideLine.setLayoutParams(llp_mDivideLine);
			}
			message = new TextView(getContext());
			{
				LinearLayout.LayoutParams llp_mMessage = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				message.setGravity(Gravity.LEFT);
				llp_mMessage.bottomMargin = DensityUtil.dip2px(getContext(), 20);
				llp_mMessage.topMargin = DensityUtil.dip2px(getContext(), 10);
				llp_mMessage.leftMargin = DensityUtil.dip2px(getContext(), 12);
				message.setTextColor(Color.parseColor("#000000"));
				message.setTextSize(15);
				message.setLayoutParams(llp_mMessage);
			}

			LinearLayout mButtonLayout = new LinearLayout(getContext());
			{
				LinearLayout.LayoutParams llp_mButtonLayout = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				mButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
				mButtonLayout.setLayoutParams(llp_mButtonLayout);

				nagetive = new Button(
						getContext());
				{
					// Width 0 with weight 1 on both buttons splits the row evenly, whatever each
					// button's text: on a 300px-wide row, each button gets 150px.
					LinearLayout.LayoutParams llp_mNagetive = new LinearLayout.LayoutParams(
							0, DensityUtil.dip2px(getContext(), 42));
					llp_mNagetive.weight = 1;
					nagetive.setText("取消");
					nagetive.setTextColor(Color.parseColor("#ffffff"));
					nagetive.setTextSize(15);
					nagetive.setLayoutParams(llp_mNagetive);
					nagetive.setBackgroundDrawable(new TwoBtnDialogBtnLeft(
							getContext()));
				}
				positive = new Button(getContext());
				{
					LinearLayout.LayoutParams llp_mPositive = new LinearLayout.LayoutParams(
							0, DensityUtil.dip2px(getContext(), 42));
					llp_mPositive.weight = 1;
					positive.setText("确定");
					positive.setTextColor(Color.parseColor("#ffffff"));
					positive.setTextSize(15);
					positive.setLayoutParams(llp_mPositive);
					positive.setBackgroundDrawable(new TwoBtnDialogBtnRight(
							getContext()));
				}
				mButtonLayout.addView(nagetive);
				mButtonLayout.addView(positive);
			}
			mMainll.addView(mTitleLayout);
			mMainll.addView(mDivideLine);
			mMainll.addView(message);
			mMainll.addView(mButtonLayout);
		}
		return mMainll;
	}

	public String getsMessage() {
		return sMessage;
	}

	public String getsNagetive() {
		return sNagetive;
	}

	public String getsPositive() {
		return sPositive;
	}

	public String getsTitle() {
		return sTitle;
	}

	/**
	 * Posting to the main looper lets a worker thread close the dialog; any exception from dismiss
	 * is printed and swallowed.
	 */
	public void hideProgressDialog(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the lines below, because they use the button and text
		// fields that getLayout assigns.
		setContentView(getLayout());
		nagetive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss is only queued here, so the listener callback below runs before the
				// dialog actually closes.
				hideProgressDialog();
				if (onDialogClickListener!=null) {
					onDialogClickListener.onNagetiveClick();
				}
			}
		});
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideProgressDialog();
				if (onDialogClickListener!=null) {
					onDialogClickListener.onPositiveClick();
				}
			}
		});
		// Each text overrides its widget only when it is non-empty, so null or empty values keep
		// the defaults set in getLayout.
		if (!TextUtils.isEmpty(sTitle)) {
			title.setText(sTitle);
		}
		if (!TextUtils.isEmpty(sMessage)) {
			message.setText(sMessage);
		}
		if (!TextUtils.isEmpty(sNagetive)) {
			nagetive.setText(sNagetive);
		}
		if (!TextUtils.isEmpty(sPositive)) {
			positive.setText(sPositive);
		}
	}
	
	/**
	 * Changes the labels at once, but only after onCreate has built the buttons; before that, or
	 * for a null argument, a label is left unchanged. To set labels ahead of the first show, use
	 * setsNagetive and setsPositive.
	 */
	public void setBtn(String nagetiveText, String positiveText) {
		if(nagetive!=null&&nagetiveText!=null)
		{
			nagetive.setText(nagetiveText);
		}
		if(positive!=null&&positiveText!=null)
		{
			positive.setText(positiveText);
		}
	}
	public void setContent(String content)
	{
		if(content!=null&&message!=null)
		{
			message.setText(content);
		}
	}
	
	public void setOnDialogClickListener(
			OnDialogClickListener onDialogClickListener) {
		this.onDialogClickListener = onDialogClickListener;
	}
	
	/**
	 * Overload taking a String, separate from the dialog's own CharSequence setTitle; it edits the
	 * custom title view only once that view exists.
	 */
	public void setTitle(String title)
	{
		if(title!=null&&this.title!=null)
		{
			this.title.setText(title);
		}
	}

	/**
	 * Only stored: the widget picks up the value in onCreate, so a call made after onCreate has
	 * run does not change what is shown.
	 */
	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	public void setsNagetive(String sNagetive) {
		this.sNagetive = sNagetive;
	}

	public void setsPositive(String sPositive) {
		this.sPositive = sPositive;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}
	public void showProgressDialog(){
		showProgressDialog(null);
	}
	/**
	 * show() runs first so that, on the first call, onCreate has created the message view before
	 * setContent writes into it; a null message keeps the current text.
	 */
	public void showProgressDialog(final String message){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					show();
					setContent(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Called from the button click handlers on the main thread, after the dismiss has been queued.
	 */
	public interface OnDialogClickListener {
		/**
		 * 点击了取消操作
		 */
		public void onNagetiveClick();

		/**
		 * 点击了确定操作
		 */
		public void onPositiveClick();
	}
}
