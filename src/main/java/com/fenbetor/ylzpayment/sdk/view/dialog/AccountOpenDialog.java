/*
 * Drives a full-screen signup dialog that registers a phone account with a password and an SMS
 * verification code, then decides whether extra payment rights are needed. Clicks and background
 * threads run the network work, and each thread posts numbered messages to the Handler so that the
 * text, toasts and callbacks update on the thread that built the dialog. The shared map bindMsgMap
 * carries the request fields between steps and gains values as they finish: lockSecond, verCode,
 * userPwd, openId and rightErrorCode. setBindMsgMap must run before the send-code or register
 * buttons are used, and before showDialog, which reads that map for the phone number and
 * countdown.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.activity.ActivityCallBack;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRightButtonSelector;
import com.fenbetor.ylzpayment.sdk.drawable.shape.DialogBgShape;
import com.fenbetor.ylzpayment.sdk.drawable.shape.GrayBorderShape;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.ColorString;
import com.fenbetor.ylzpayment.sdk.util.CommonErrorCode;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.PasswordTool;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AccountOpenDialog extends BaseDialog implements Handler.Callback {

	private ActivityCallBack acallBack;
	private Map<String, String> bindMsgMap;
	/**
	 * Raw JSON of a successful registration response, set by message 94 and read by the pay-right
	 * thread and by every outcome it reports through message 99.
	 */
	public String serverReturnString;
	/**
	 * A Handler built with only a callback binds to the Looper of the constructing thread, so
	 * worker threads and timer ticks reach handleMessage there.
	 */
	private Handler handler = new Handler(this);
	private UpUsercertOrTPwdDialog upUsercertOrTPwdDialog;

	/**
	 * Replaced by a new Timer each time a countdown starts, because a cancelled Timer cannot
	 * accept new tasks.
	 */
	private Timer timer = new Timer();
	// UI结构
	ScrollView mainSV;
	LinearLayout mainLayout;
	NormalTitleBarView titleLL;

	TextView phoneLabel;
	TextView phone;
	TextView pwdLabel;
	EditText pwd;
	TextView pwdReLabel;
	EditText pwdRe;

	// 验证码
	TextView codeLabel;
	EditText code;
	Button sendCodeBt;

	LinearLayout introLL;

	Button verifyBt;

	public AccountOpenDialog(Context cxt,
			ActivityCallBack acallBackArgs) {
		super(cxt);
		this.acallBack = acallBackArgs;
		// The views must exist before bind() runs, since bind() attaches listeners only to
		// non-null fields and would skip every one of them otherwise.
		setDefaultParam();
		bind();
	}

	private void bind() {

		if (titleLL != null) {
			titleLL.setBackOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					back();
				}
			});
		}
		if (sendCodeBt != null) {
			sendCodeBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reSendSms();
				}
			});
		}
		if (verifyBt != null) {
			verifyBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The checks run in a fixed order and stop at the first failure with its own
					// toast: empty password, then CommonUtil's length rule, then its character
					// rule, then a mismatched repeat, then an empty code. Registration only starts
					// when all of them pass.
					if (pwd.getText().toString() == null
							|| "".equals(pwd.getText().toString())) {
						showToast("密码不能为空");
						return;
					}
					if (!CommonUtil.validateLoginPwd(pwd.getText().toString())) {
						showToast("密码长度不能短于6位");
						return;
					}

					if (!CommonUtil.validateLoginPwdChar(pwd.getText()
							.toString())) {
						showToast("密码只能包含字母,数字和下划线");
						return;
					}

					if (!pwd.getText().toString()
							.equals(pwdRe.getText().toString())) {
						showToast("两次输入密码不同");
						return;
					}

					if (code.getText().toString() == null
							|| "".equals(code.getText().toString())) {
						showToast("验证码不能为空");
						return;
					}

					// 注册
					getOpenId();

				}
			});
		}
		// Tapping the intro block hands the callback a map with type "2" and GlobalNames.mainPage
		// as url, without closing the dialog.
		if (introLL != null) {
			introLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (acallBack != null) {
						Map<String, String> errorMap = new HashMap<String, String>();
						errorMap.put("type", "2");
						errorMap.put("url", GlobalNames.mainPage);
						acallBack.onActivityCallBack(errorMap);
					}

				}
			});
		}
	}

	/**
	 * Wraps a code and payload into a Message so that callers off the UI thread, such as worker
	 * threads and Timer tasks, never touch views directly.
	 */
	private void sendMsg(int flag, Object msg) {
		Message m = new Message();
		m.what = flag;
		m.obj = msg;
		handler.sendMessage(m);
	}

	private void setDefaultParam() {
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		setContentView(setDialogLayout());
		setCanceledOnTouchOutside(false);
		// With both cancel paths off, the back key listener below and the title bar's back button
		// are the only ways to leave, and both route through back() so the callback hears about
		// the cancel.
		setCancelable(false);

		GradientDrawable bgdDrawable = new GradientDrawable();
		// A fully transparent window background lets the rounded DialogBgShape of the scroll view
		// show as the visible edge.
		bgdDrawable.setColor(Color.parseColor("#00000000"));
		this.getWindow().setBackgroundDrawable(bgdDrawable);
		WindowManager.LayoutParams params = this.getWindow()
				.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The attributes object is filled with the full screen size so the dialog covers the whole
		// display.
		params.width = dm.widthPixels;
		params.height = dm.heightPixels;

		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean ret = false;
				// 返回事件结束弹出对话框
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					ret = true;
					// The key is consumed on both down and up, but back() runs only on ACTION_UP,
					// so one press closes the dialog and reports the cancel once.
					if (event.getAction() == KeyEvent.ACTION_UP) {
						AccountOpenDialog.this.back();
					}
				}
				return ret;
			}
		});
	}

	/**
	 * Builds the whole view tree in code: an outer layout holding a ScrollView, which holds a
	 * vertical column with the title bar, a bordered box of phone, password and repeat rows, the
	 * code row with its send button, the intro block and the register button.
	 */
	private View setDialogLayout() {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
		LinearLayout layout = new LinearLayout(getContext());
		{
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.MATCH_PARENT;
			layout.setLayoutParams(params);
		}

		mainSV = new ScrollView(getContext());
		// This one LayoutParams object is handed to both mainSV and mainLayout, so later edits to
		// it would change both.
		LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(0, 0);
		{
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.MATCH_PARENT;
			mainSV.setBackgroundDrawable(new DialogBgShape(getContext()));
			mainSV.setLayoutParams(subParams);
		}

		mainLayout = new LinearLayout(getContext());
		{
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.MATCH_PARENT;
			mainLayout.setLayoutParams(subParams);
			mainLayout.setBackgroundDrawable(new DialogBgShape(getContext()));
			mainLayout.setOrientation(LinearLayout.VERTICAL);
		}



		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("title", "健康通-手机账号注册");
		titleLL = new NormalTitleBarView(getContext(), param);


		LinearLayout maheRegInfo = new LinearLayout(getContext());
		{
			// From here on each view gets a fresh LayoutParams, so changing one view's margins or
			// size cannot leak into another.
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			subParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
			subParams.rightMargin = DensityUtil.dip2px(getContext(), 10);
			subParams.topMargin = DensityUtil.dip2px(getContext(), 15);
			maheRegInfo.setLayoutParams(subParams);
			maheRegInfo.setBackgroundDrawable(new GrayBorderShape(getContext()));
			maheRegInfo.setOrientation(LinearLayout.VERTICAL);
		}

		LinearLayout phoneLayout = new LinearLayout(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			subParams.gravity = Gravity.CENTER;
			phoneLayout.setLayoutParams(subParams);
			phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		phoneLabel = new TextView(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = DensityUtil.dip2px(getContext(), 70);
			subParams.height = LayoutParams.MATCH_PARENT;
			phoneLabel.setLayoutParams(subParams);
			phoneLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			phoneLabel.setTextColor(Color.parseColor("#595959"));
			phoneLabel.setTextSize(15);
			phoneLabel.setText("手机号");
		}

		// The phone number is display-only text. showDialog fills it from the bound map with part
		// of the digits masked.
		phone = new TextView(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = DensityUtil.dip2px(getContext(), 50);
			phone.setLayoutParams(subParams);
			phone.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			phone.setTextColor(Color.parseColor("#595959"));
			phone.setPadding(DensityUtil.dip2px(getContext(), 5), 0, 0, 0);
			phone.setTextSize(15);
			phone.setText("");
		}

		phoneLayout.addView(phoneLabel);
		phoneLayout.addView(phone);

		View divide1 = new View(getContext());
		{
			params = new LinearLayout.LayoutParams(0, 0);
			params.width = LayoutParams.MATCH_PARENT;
			// Dividers are one raw pixel tall rather than a dip value, so they stay hairline on
			// every screen density.
			params.height = 1;
			params.leftMargin = DensityUtil.dip2px(getContext(), 10);
			params.rightMargin = DensityUtil.dip2px(getContext(), 10);
			divide1.setLayoutParams(params);
			divide1.setBackgroundColor(Color.parseColor("#b9b9b9"));
		}

		// pwd
		LinearLayout pwdLayout = new LinearLayout(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			subParams.gravity = Gravity.CENTER;
			pwdLayout.setLayoutParams(subParams);
			pwdLayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		pwdLabel = new TextView(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = DensityUtil.dip2px(getContext(), 70);
			subParams.height = LayoutParams.MATCH_PARENT;
			pwdLabel.setLayoutParams(subParams);
			pwdLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			pwdLabel.setTextColor(Color.parseColor("#595959"));
			pwdLabel.setTextSize(15);
			pwdLabel.setText("密码");
		}

		pwd = new EditText(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = DensityUtil.dip2px(getContext(), 50);
			pwd.setLayoutParams(subParams);
			pwd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			pwd.setTextColor(Color.parseColor("#595959"));
			pwd.setPadding(DensityUtil.dip2px(getContext(), 5), 0, 0, 0);
			pwd.setTextSize(15);
			pwd.setBackgroundDrawable(null);
			// The password variation masks the typed characters. The repeat field below uses the
			// same setting.
			pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pwd.setHint("请输入密码");
			pwd.setHintTextColor(Color.parseColor("#9f9f9f"));
		}

		pwdLayout.addView(pwdLabel);
		pwdLayout.addView(pwd);

		View divide2 = new View(getContext());
		{

			params = new LinearLayout.LayoutParams(0, 0);
			params.width = LayoutParams.MATCH_PARENT;
			params.height = 1;
			params.leftMargin = DensityUtil.dip2px(getContext(), 10);
			params.rightMargin = DensityUtil.dip2px(getContext(), 10);
			divide2.setLayoutParams(params);
			divide2.setBackgroundColor(Color.parseColor("#b9b9b9"));
		}

		// pwd re
		LinearLayout pwdLayoutRe = new LinearLayout(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			subParams.gravity = Gravity.CENTER;
			pwdLayoutRe.setLayoutParams(subParams);
			pwdLayoutRe.setOrientation(LinearLayout.HORIZONTAL);
		}

		pwdReLabel = new TextView(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = DensityUtil.dip2px(getContext(), 70);
			subParams.height = LayoutParams.MATCH_PARENT;
			pwdReLabel.setLayoutParams(subParams);
			pwdReLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			pwdReLabel.setTextColor(Color.parseColor("#595959"));
			pwdReLabel.setTextSize(15);
			pwdReLabel.setText("重输密码");
		}

		pwdRe = new EditText(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = DensityUtil.dip2px(getContext(), 50);
			pwdRe.setLayoutParams(subParams);
			pwdRe.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			pwdRe.setTextColor(Color.parseColor("#595959"));
			pwdRe.setPadding(DensityUtil.dip2px(getContext(), 5), 0, 0, 0);
			pwdRe.setTextSize(15);
			pwdRe.setBackgroundDrawable(null);
			pwdRe.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pwdRe.setHint("请重新输入密码");
			pwdRe.setHintTextColor(Color.parseColor("#9f9f9f"));
		}

		pwdLayoutRe.addView(pwdReLabel);
		pwdLayoutRe.addView(pwdRe);

		maheRegInfo.addView(phoneLayout);
		maheRegInfo.addView(divide1);
		maheRegInfo.addView(pwdLayout);
		maheRegInfo.addView(divide2);
		maheRegInfo.addView(pwdLayoutRe);

		// 验证码
		LinearLayout vCodeLayout = new LinearLayout(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			subParams.topMargin = DensityUtil.dip2px(getContext(), 15);
			subParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
			subParams.rightMargin = DensityUtil.dip2px(getContext(), 10);
			vCodeLayout.setLayoutParams(subParams);
			vCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		LinearLayout codeLLayout = new LinearLayout(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			// With weight 1, the bordered code box takes whatever width is left in the row beside
			// the fixed 100dp button and its 10dp margin.
			subParams.weight = 1;
			codeLLayout.setLayoutParams(subParams);
			codeLLayout.setBackgroundDrawable(new GrayBorderShape(getContext()));
			codeLLayout.setOrientation(LinearLayout.VERTICAL);
		}

		LinearLayout phoneLayout3 = new LinearLayout(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			phoneLayout3.setLayoutParams(subParams);
			phoneLayout3.setOrientation(LinearLayout.HORIZONTAL);
		}

		codeLabel = new TextView(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = DensityUtil.dip2px(getContext(), 70);
			subParams.height = LayoutParams.MATCH_PARENT;
			codeLabel.setLayoutParams(subParams);
			codeLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			codeLabel.setTextColor(Color.parseColor("#595959"));
			codeLabel.setTextSize(15);
			codeLabel.setText("验证码");
		}

		code = new EditText(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = DensityUtil.dip2px(getContext(), 50);
			code.setLayoutParams(subParams);
			code.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			code.setTextColor(Color.parseColor("#595959"));
			code.setPadding(DensityUtil.dip2px(getContext(), 5), 0, 0, 0);
			code.setBackgroundDrawable(null);
			code.setTextSize(15);
			code.setHint("请输入验证码");
			code.setHintTextColor(Color.parseColor("#9f9f9f"));
		}

		phoneLayout3.addView(codeLabel);
		phoneLayout3.addView(code);
		codeLLayout.addView(phoneLayout3);

		sendCodeBt = new Button(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = DensityUtil.dip2px(getContext(), 100);
			subParams.height = DensityUtil.dip2px(getContext(), 50);
			subParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
			sendCodeBt.setLayoutParams(subParams);
			sendCodeBt.setBackgroundDrawable(new NormalRightButtonSelector(
					getContext()));
			sendCodeBt.setText("发送验证码");
			sendCodeBt.setTextColor(Color.parseColor("#ffffff"));
		}

		vCodeLayout.addView(codeLLayout);
		vCodeLayout.addView(sendCodeBt);

		// 注册说明
		introLL = new LinearLayout(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			subParams.topMargin = DensityUtil.dip2px(getContext(), 15);
			subParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
			subParams.rightMargin = DensityUtil.dip2px(getContext(), 10);
			introLL.setLayoutParams(subParams);
			introLL.setOrientation(LinearLayout.VERTICAL);
		}

		LinearLayout note = new LinearLayout(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			note.setLayoutParams(subParams);
			note.setGravity(Gravity.CENTER_VERTICAL);
			note.setOrientation(LinearLayout.HORIZONTAL);
		}

		ImageView qImageView = new ImageView(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = DensityUtil.dip2px(getContext(), 15);
			subParams.height = DensityUtil.dip2px(getContext(), 15);
			qImageView.setLayoutParams(subParams);
			ResourceUtil rul = new ResourceUtil();
			Bitmap bitmap = rul.getBitmap("sdk_help.png");
			qImageView.setImageBitmap(bitmap);
		}

		TextView notelabel = new TextView(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.WRAP_CONTENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			subParams.leftMargin = DensityUtil.dip2px(getContext(), 5);
			notelabel.setLayoutParams(subParams);
			notelabel.setTextColor(Color.parseColor(ColorString.theme));
			notelabel.setTextSize(16);
			notelabel.setText("说明:");
		}

		TextView siteLink = new TextView(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			siteLink.setLayoutParams(subParams);
			siteLink.setGravity(Gravity.BOTTOM);
			siteLink.setTextColor(Color.parseColor(ColorString.theme));
			siteLink.setTextSize(12);
			siteLink.setText("(点击进入健康通官网)");
		}

		note.addView(qImageView);
		note.addView(notelabel);
		note.addView(siteLink);

		TextView introInfo = new TextView(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.WRAP_CONTENT;
			subParams.height = LayoutParams.WRAP_CONTENT;
			introInfo.setLayoutParams(subParams);
			introInfo.setTextColor(Color.parseColor(ColorString.black));
			introInfo.setText("注册成功后,可以使用手机号和密码登入健康通app,体验更丰富功能!");
		}

		introLL.addView(note);
		introLL.addView(introInfo);

		verifyBt = new Button(getContext());
		{
			subParams = new LinearLayout.LayoutParams(0, 0);
			subParams.width = LayoutParams.MATCH_PARENT;
			subParams.height = DensityUtil.dip2px(getContext(), 50);
			subParams.topMargin = DensityUtil.dip2px(getContext(), 30);
			subParams.leftMargin = DensityUtil.dip2px(getContext(), 50);
			subParams.rightMargin = DensityUtil.dip2px(getContext(), 50);
			verifyBt.setLayoutParams(subParams);
			verifyBt.setBackgroundDrawable(new NormalRightButtonSelector(
					getContext()));
			verifyBt.setText("注册");
			verifyBt.setTextColor(Color.parseColor("#ffffff"));
		}

		// Adding children in this order sets the top-to-bottom order seen on screen.
		mainLayout.addView(titleLL);
		mainLayout.addView(maheRegInfo);
		mainLayout.addView(vCodeLayout);
		mainLayout.addView(introLL);
		mainLayout.addView(verifyBt);

		mainSV.addView(mainLayout);
		layout.addView(mainSV);
		return layout;
	}

	// 关闭对话框并通知用户取消
	public void back() {
		// The dialog is hidden before the callback runs, and the callback gets type "1" with a
		// response string built from the userCancel code and its message.
		hideDialog();
		if (acallBack != null) {
			acallBack.onActivityCallBack(CommonUtil.callBackMap("1",
					CommonUtil.responStr(CommonErrorCode.userCancel,
							CommonErrorCode.errorMsg.get(CommonErrorCode.userCancel))));
		}
	}

	/**
	 * hide() keeps the dialog object, so showDialog can show the same instance again.
	 */
	public void hideDialog() {
		this.hide();

	}

	// 发送验证码
	public void reSendSms() {
		// The progress dialog comes from BaseDialog. The worker thread closes it when it finishes,
		// whether it succeeded or failed.
		this.waitDialog.showProgressDialog("请稍后");
		new reSendSmsTh().start();
	}

	// 获取openId
	public void getOpenId() {
		// Starts registration off the UI thread. The thread reads the code and password fields
		// when it runs.
		this.waitDialog.showProgressDialog("请稍后");
		new GetOpenIdThread().start();
	}

	public void showDialog() {
		if (bindMsgMap != null) {
			// Uses the mobilePhone entry masked by CommonUtil with 4 as the digit count, or an
			// empty string when the entry is absent.
			phone.setText(bindMsgMap.get("mobilePhone") == null ? "" : CommonUtil.displayByAsterisk(bindMsgMap.get("mobilePhone"),4));
		}
		// 开始发送验证码按钮倒计时
		this.setSMSButton();
		// The countdown starts before the dialog appears, so the send button is locked for the
		// delay from getCodeDelay as soon as the user sees it.
		this.show();
	}

	public Map<String, String> getBindMsgMap() {
		return bindMsgMap;
	}

	public void setBindMsgMap(Map<String, String> bindMsgMap) {
		this.bindMsgMap = bindMsgMap;
	}

	
	/**
	 * Message codes: 95 restarts the countdown, 96 sets button text, 97 also re-enables the
	 * button, 98 toasts, 94 stores the registration response and checks pay rights, 93 opens the
	 * pay-right dialog, and 99 reports to the callback. Returning false lets Handler's own
	 * handleMessage run too, and the base one does nothing.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		boolean returnValue = false;
		switch (msg.what) {
		case 95: // 验证码已发送,开始倒计时
			setSMSButton();
			break;
		case 97: // 倒计时结束,恢复按钮后继续设置文字
			// Case 97 has no break, so after re-enabling the button it falls into 96 and sets the
			// label from msg.obj.
			sendCodeBt.setClickable(true);
		case 96: // 更新按钮文字
			sendCodeBt.setText(msg.obj.toString());
			break;
		case 98: // 提示信息
			showToast((String) msg.obj);
			break;
		case 94:
			// 注册成功,判断是否需要提升支付权限
			serverReturnString = (String) msg.obj;
			needJumpUpUsercertPrTPwd();
			break;
		case 93:
			// The pay-right dialog is created once and reused. It gets the bound map as its
			// pay-order map and the parsed registration response as the map it shows.
			if (upUsercertOrTPwdDialog == null) {
				upUsercertOrTPwdDialog = new UpUsercertOrTPwdDialog(
						getContext(), acallBack);
			}
			upUsercertOrTPwdDialog.setPayOrderMap(this.getBindMsgMap());
			upUsercertOrTPwdDialog.showDialog((Map<String, String>) msg.obj,
					null);
			showToast("操作成功!但需要提升支付权限");
			break;
		case 99:
			// 关闭根页面
			acallBack.onActivityCallBack(CommonUtil.callBackMap("1",
					(String) msg.obj));
			break;
		}
		return returnValue;
	}
	
	

	// 修改界面限制按钮,倒计时结束后可重发
	public void setSMSButton() {
		// The first 96 message is queued here, and the timer then replaces it with countdown text
		// once its first run fires.
		sendCodeBt.setClickable(false);
		sendMsg(96, "发送验证码");
		// 设置定时器,倒计时
		timer.cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			// The start value is read once, when the task is created. Each task keeps its own
			// counter.
			private int count = getCodeDelay();

			@Override
			public void run() {
				// Counting down to and including zero shows count+1 labels. For a delay of 60,
				// ticks at 0 s to 60 s show "60" down to "0", and the tick at 61 s sends 97, which
				// restores the label and clickability and stops the timer.
				if (count >= 0) {
					sendMsg(96, (count--) + "秒后重发");
					return;
				} else {
					sendMsg(97, "发送验证码");
					timer.cancel();
				}

			}
		}, 0, 1000);
	}
	
	// 判断验证码重发间隔
	 public int getCodeDelay()
	 {
		 if(bindMsgMap != null ){
			 try{
				 // The part before the first dot is parsed because lockSecond is stored from a
				 // Gson-parsed number, which comes back as a Double. For example "60.0" becomes
				 // "60", then 60.
				 return Integer.parseInt(bindMsgMap.get("lockSecond").split("[.]")[0]);
			 }catch(Exception e ){
			 }
		 }
		 // Used when no map is bound, or when lockSecond is missing, holds the text "null", or is
		 // not numeric. In those cases the parse throws and the catch above swallows it.
		 return GlobalNames.verificationCodeDelay;
	  }

	// 判断是否需要提升支付权限
	public void needJumpUpUsercertPrTPwd() {
		// Runs after a successful registration, from message 94, to check pay rights.
		this.waitDialog.showProgressDialog("请稍后");
		new NeedJumpUpUsercertPrTPwdThread().start();
	}

	/**
	 * Extracts the openId from the registration response and asks the server, with action
	 * "hasUcOrPd", whether this account already has payment rights. It then posts 99 or 93.
	 */
	class NeedJumpUpUsercertPrTPwdThread extends Thread {

		@Override
		public void run() {
			try {
				Gson json = new Gson();
				String requestId = RandomStrUtil.getRandomString(20);
				// Gson parses into a map of untyped values, so entity is a nested map and must be
				// cast before openId can be read.
				Map<String, Object> remap = json.fromJson(
						serverReturnString, Map.class);
				// The openId is read from entity.openId of the registration response and must be
				// in bindMsgMap before the pay-right request is built from that map. It is also
				// PayWomen.mOpenid, which the pay-right dialog and its signed requests read.
				bindMsgMap.put("openId", PayWomen.mOpenid =
						(String) ((Map<String, Object>) remap.get("entity"))
								.get("openId"));
				// 发送请求判断是否已有支付
				String rqPayRight = json.toJson(CommonUtil
						.getRequestPayRightMap(bindMsgMap, "hasUcOrPd",
								requestId));
				String resultPayRight = HttpUtil.sendHttpPost(rqPayRight,
						GlobalNames.serverRoot, requestId);
				Map<String, Object> reTempMap = json.fromJson(
						resultPayRight, Map.class);
				// On success the account already has payment rights, so the registration response
				// goes straight to the callback through 99.
				if (GlobalNames.successCode.equals(reTempMap
						.get("errorcode"))) {
					sendMsg(99, serverReturnString);
				} else if (GlobalNames.payNoPayRight.equals(reTempMap
						.get("errorcode"))) {
					// On payNoPayRight, the type from the reply's entity is kept in the bound map
					// as rightErrorCode, where the pay-right dialog can read it through its
					// pay-order map.
					bindMsgMap
							.put("rightErrorCode",
									(String) ((Map<String, Object>) reTempMap
											.get("entity")).get("type"));
					// The parsed registration response is sent instead of the raw string, and case
					// 93 hands it to the pay-right dialog.
					sendMsg(93, remap);
				} else {
					sendMsg(99, serverReturnString);
				}
			} catch (Exception e) {
				// Any failure, such as a network error, bad JSON or a missing entity, still
				// reports the registration response through 99, so a registered user is not left
				// on this dialog.
				sendMsg(99, serverReturnString);
			}
			// Placed after the try/catch so the spinner closes on every path.
			waitDialog.hideProgressDialog();
		}
	}

	/**
	 * Requests a new SMS code. On success it saves the server's lockSecond for the next countdown
	 * and posts 95 to restart it, and on any error it posts the message as a toast with 98.
	 */
	class reSendSmsTh extends Thread {

		@Override
		public void run() {
			try {
				Gson json = new Gson();
				String requestId = RandomStrUtil.getRandomString(20);
				// The type field goes into the shared map before the request map is built from it,
				// so the request carries it. It stays in the map afterwards.
				bindMsgMap.put("type", "005");// 注册验证码类型
				Map<String, String> bindMap = CommonUtil.getRequestBindMap(
						bindMsgMap, "sendSMS", requestId);
				String rqStr = json.toJson(bindMap);
				String resultString = HttpUtil.sendHttpPost(rqStr,
						GlobalNames.serverRoot, requestId);
				Map<String, Object> remap = json.fromJson(resultString,
						Map.class);
				if (GlobalNames.successCode.equals(remap
						.get("errorcode"))) {
					Map<String, Object> breturnMap = (Map<String, Object>) remap
							.get("entity");
					// Concatenating with an empty string stores a missing lockSecond as the text
					// "null", which getCodeDelay then replaces with the default delay.
					bindMsgMap.put("lockSecond", breturnMap.get("lockSecond")+"");
					sendMsg(95, remap.get("message"));
				} else {
					// A business error shows the server's message and leaves the button state as
					// it is.
					sendMsg(98, remap.get("message"));// 业务错误
				}
			} catch (YlzHttpException e) {
				sendMsg(98, e.getMessage());
			} catch (Exception e) {
				sendMsg(98, e.getMessage());
			}
			waitDialog.hideProgressDialog();

		}
	}

	
	/**
	 * Registers the account: it writes the entered code and the prefixed password into the shared
	 * map, posts the "getOpenId" request and hands a successful raw response to 94. Any failure
	 * becomes a toast through 98.
	 */
	class GetOpenIdThread extends Thread {

		@Override
		public void run() {
			try {

                bindMsgMap.put("verCode", code.getText().toString());
                // PasswordTool prefixes the password before it enters the request map, and the
                // prefixed form stays in the map for later requests built from it.
                bindMsgMap.put("userPwd", PasswordTool.getPwdWithPrefix(pwd.getText().toString()));
				Gson json = new Gson();
				String requestId = RandomStrUtil.getRandomString(20);
				String rqStr = json.toJson(CommonUtil.getRequestBindMap(
						bindMsgMap, "getOpenId", requestId));
				String resultString = HttpUtil.sendHttpPost(rqStr,
						GlobalNames.serverRoot, requestId);
				Map<String, Object> remap = json.fromJson(resultString,
						Map.class);
				// Only the success code moves on, and the unparsed response string is passed so
				// that 94 can keep it in serverReturnString.
				if (GlobalNames.successCode.equals(remap
						.get("errorcode"))) {
					sendMsg(94, resultString);
				} else {
					sendMsg(98, remap.get("message"));// 业务错误
				}
			} catch (YlzHttpException e) {
				sendMsg(98, e.getMessage());
			} catch (Exception e) {
				sendMsg(98, e.getMessage());
			}
			// The spinner closes here even on success. The 94 handler then opens it again for the
			// pay-right check.
			waitDialog.hideProgressDialog();

		}
	}
}
