/*
 * Collects a six-digit SMS verification code and then submits a bank-card quick payment. onCreate
 * parses the bank and order JSON extras, checks the money and password, builds the UI, and
 * requests a "payTn" with getMsgTn true. When that succeeds, MyHandler calls sendSms, which starts
 * a 60-second countdown and posts "quickPayTradeSMS" to get bankOrderFormNo. Entering six digits
 * sets getMsgTn false and fetches a new tn, whose success leads to bankPay posting
 * "quickPayTradeRecharge". Worker threads report results through sendMsg to MyHandler, which
 * updates views or sets a result bundle with state "0", "1" or "2" and finishes.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRectangleSelector;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.res.drawable.StrokenGrayRadius2;
import com.fenbetor.ylzpayment.sdk.res.drawable.StrokenThemeRadius2;
import com.fenbetor.ylzpayment.sdk.res.style.Styles;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.PasswordTool;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.view.dialog.WaitDialog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

public class BankPayActivity extends YlzActivity {

	/**
	 * Holds the activity only through a WeakReference, so queued countdown messages do not keep a
	 * finished activity reachable; once it has been collected, handleMessage drops every message.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<BankPayActivity> mActivity;

		public MyHandler(BankPayActivity activity) {
			mActivity = new WeakReference<BankPayActivity>(activity);
		}

		/**
		 * Skips null or empty text, so a server reply without a "message" field, or an exception
		 * with no message, shows nothing.
		 */
		private void toast(String msg){
			BankPayActivity activity = mActivity.get();
			if (activity != null && !TextUtils.isEmpty(msg))
				ToastUtils.showMessage(activity, msg);
		}

		@Override
		public void handleMessage(Message msg) {

			BankPayActivity activity = mActivity.get();
			Object obj = msg.obj;
			if (activity == null)
				return;

			// The result codes fall into groups: 1xx for the tn request, 2xx for SMS sending, 301
			// for the countdown tick, 4xx for payment and 911 for a plain toast.
			switch (msg.what) {

			// 获取验证码
			case HANDLER_GET_SMS_SUCCESS:
				toast((String) obj);
				break;
			// Password rejection while sending the SMS ends the screen with state "1" and the
			// server's message as the activity result.
			case HANDLER_GET_SMS_FAILURE_PWD_ERROR:
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("state", "1");
				bundle.putString("message", (String) obj);
				intent.putExtra("bundle", bundle);
				activity.setResult(RESULT_OK, intent);
				activity.doFinish();
				break;
			case HANDLER_GET_SMS_FAILURE:
				toast((String) obj);
				// Setting mTime to -1 makes the already queued HANDLER_TIME_CLICK tick take the
				// mTime <= 1 branch, which stops the countdown chain.
				activity.mTime = -1;
				activity.validateBtn.setEnabled(true);
				activity.validateBtn.setText("点击发送验证码");
				break;
			// 计时
			case HANDLER_TIME_CLICK:
				// Countdown trace: sendSms sets mTime to 60, the first tick shows "59S后重新获取", and
				// each later tick reposts itself after 1000 ms. When the tick that showed "1S"
				// fires again, the button is re-enabled, about 60 seconds after sending.
				if (activity.mTime <= 1) {
					activity.validateBtn.setEnabled(true);
					activity.validateBtn.setText("点击发送验证码");
					return;
				}
				activity.mTime--;
				activity.validateBtn.setText(activity.mTime+"S后重新获取");
				sendEmptyMessageDelayed(HANDLER_TIME_CLICK, 1000);
				break;

			// 获取prepose tn
			case HANDLER_GET_PAY_TN_SUCCESS:
				// The same tn-success message serves both steps; getMsgTn, set before
				// getPreposeTn, decides whether the fresh tn is used for the SMS or for the
				// payment.
				if(activity.getMsgTn){			//获取短信tn成功，去发送短信
					activity.sendSms();
				}else{												//获取支付tn成功，去支付
					activity.bankPay();
				}
				break;
			case HANDLER_GET_PAY_TN_FAILURE:
				// There is no break here, so after the dialog is hidden the failure text is
				// toasted through the HANDLER_TOAST branch below.
				activity.waitDialog.hideProgressDialog();
			case HANDLER_TOAST:

				toast((String) obj);
				break;

			// 支付
			case HANDLER_PAY_SUCCESS:
				// State "0" with the success text is returned to the caller before the screen
				// closes.
				intent = new Intent();
				bundle = new Bundle();
				bundle.putString("state", "0");
				bundle.putString("message", (String) obj);
				intent.putExtra("bundle", bundle);
				activity.setResult(RESULT_OK, intent);
				activity.doFinish();
				break;

			case HANDLER_PAY_FAILURE:
				// State "2" marks a failed payment; the message is the server text or a fixed
				// failure string chosen in bankPay.
				intent = new Intent();
				bundle = new Bundle();
				bundle.putString("state", "2");
				bundle.putString("message", (String) obj);
				intent.putExtra("bundle", bundle);
				activity.setResult(RESULT_OK, intent);
				activity.doFinish();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Created during field initialisation with the no-argument Handler constructor, so it is bound
	 * to the looper of the thread that constructs the activity.
	 */
	MyHandler myHandler = new MyHandler(this);
	//获取验证码
	private static final int HANDLER_GET_SMS_SUCCESS = 201;
	private static final int HANDLER_GET_SMS_FAILURE_PWD_ERROR = 202;
	private static final int HANDLER_GET_SMS_FAILURE = 203;

	//定时
	private static final int HANDLER_TIME_CLICK = 301;

	//获取prepose tn
	private static final int HANDLER_GET_PAY_TN_SUCCESS = 101;
	private static final int HANDLER_GET_PAY_TN_FAILURE = 102;

	//toast
	private static final int HANDLER_TOAST = 911;

	//支付
	private static final int HANDLER_PAY_SUCCESS = 401;
	private static final int HANDLER_PAY_FAILURE = 402;

	/**
	 * Digits typed on the on-screen keypad; onKeyClick mirrors the first six into mPwds, and
	 * bankPay sends the content as validCode.
	 */
	private StringBuilder mPwdContent = new StringBuilder();

	/**
	 * Six display cells that onKeyClick fills one per entered digit; getInputPwd creates them from
	 * initLayout.
	 */
	TextView[] mPwds = new TextView[6];

	FrameLayout[] mPwdLayout = new FrameLayout[6];

	private TextView validateBtn;

	/**
	 * Seconds left before the resend button is enabled again. sendSms resets it to 60, the tick
	 * decrements it, and -1 forces the countdown to stop.
	 */
	int mTime = 60;

	String money;
	String password;
	/**
	 * True while the next tn is meant for sending the SMS, false once six digits were entered and
	 * the tn is meant for payment.
	 */
	boolean getMsgTn;
	/**
	 * The tn from the last successful "payTn" call, passed with password to
	 * PasswordTool.encryptPassword in both sendSms and bankPay; null after a failed request.
	 */
	String mPayTn;
	/**
	 * Set only when sendSms gets a success reply; bankPay refuses to pay while it is empty.
	 */
	String bankOrderFormNo;

	Map<String,String> mBank;
	Map<String,String> mOrder;

	/**
	 * @see com.fenbetor.ylzpayment.sdk.activity.YlzActivity#doFinish()
	 */
	@Override
	public void doFinish() {
		super.doFinish();

		finish();
	}

	WaitDialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		waitDialog = new WaitDialog(this);

		// A missing extra or JSON that fails to parse leaves mBank null, and the screen closes
		// before any layout is built.
		String bank = getIntent().getStringExtra("bank");
		try{
			mBank = new Gson().fromJson(bank, Map.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(mBank == null){
			ToastUtils.showMessage(this, "没有获取到银行信息");
			doFinish();
			return;
		}

		// mOrder is not null-checked; if it stays null, the putAll call inside getPreposeTn's try
		// block throws and is reported as HANDLER_GET_PAY_TN_FAILURE.
		String order = getIntent().getStringExtra("order");
		try{
			mOrder = new Gson().fromJson(order, Map.class);
		}catch(Exception e){
			e.printStackTrace();
		}

		money = getIntent().getStringExtra("money");
		// Only null is rejected for money, while password must also be non-empty.
		if(money == null){
			ToastUtils.showMessage(this, "没有获取到支付金额");
			doFinish();
			return;
		}

		password = getIntent().getStringExtra("password");
		if(TextUtils.isEmpty(password)){
			ToastUtils.showMessage(this, "没有获取到密码");
			doFinish();
			return;
		}


		// The layout must exist before the first tn request, because the success path reaches
		// sendSms, which uses validateBtn.
		initLayout();

		getMsgTn = true;
		getPreposeTn();

	}

	/**
	 * 支付
	 */
	public void bankPay(){

		// Runs the network call off the main thread; every outcome is posted back through sendMsg.
		new Thread(new Runnable() {
			@Override
			public void run() {

				// Without an order number from a successful SMS step there is nothing to confirm,
				// so the user is asked to complete the card details and no request is sent.
				if(TextUtils.isEmpty(bankOrderFormNo)){
					sendMsg(HANDLER_TOAST, "请完善银行卡信息");
					waitDialog.hideProgressDialog();
					return;
				}

				try {

					// TreeMap keeps the keys sorted. Bank entries overwrite order entries with the
					// same key, and the explicit puts below override both.
					TreeMap<String,String> params = new TreeMap<>();
					params.putAll(mOrder);
					params.putAll(mBank);

					params.put("validCode", mPwdContent.toString());
					// The password is encrypted with the tn fetched just before this call, not
					// with the one used for the SMS.
					params.put("accountPwd", new PasswordTool().encryptPassword(mPayTn, password));
					// The same SMS-step number is sent under both orderFormNo and bankOrderFormNo.
					params.put("orderFormNo", bankOrderFormNo);
					params.put("bankOrderFormNo", bankOrderFormNo);
					params.put("service", "quickPayTradeRecharge");

					Map result = HttpUtil.sendHttpPost(params);
					// Success code → state "0". The recharge-not-paid code → a fixed failure text.
					// Otherwise the server message is used if present, else "支付失败".
					if(GlobalNames.successCode.equals(result.get("errorcode"))){
						sendMsg(HANDLER_PAY_SUCCESS, "支付成功");
					}else if(GlobalNames.payRechargeNotPay.equals(result.get("errorcode"))){
						sendMsg(HANDLER_PAY_FAILURE, "支付失败,资金已经转移入健康通");
					}else if(!TextUtils.isEmpty((String)result.get("message"))){
						sendMsg(HANDLER_PAY_FAILURE, result.get("message"));
					}else{
						sendMsg(HANDLER_PAY_FAILURE, "支付失败");
					}

				} catch (YlzHttpException e) {
					sendMsg(HANDLER_PAY_FAILURE, "支付失败");
					e.printStackTrace();
				} catch (Exception e) {
					sendMsg(HANDLER_PAY_FAILURE, "支付失败");
					e.printStackTrace();
				}

				// Reached after every outcome, including the exceptions; the early return above
				// hides the dialog itself.
				waitDialog.hideProgressDialog();
			}
		}).start();
	}

	/**
	 * Key codes: 0–9 are digits (text size 24), -1 is delete and 10 is clear (text size 18). A
	 * width of 0 with weight 1 gives the three keys in a row equal widths at 43 dp height.
	 */
	public View getInputKey(final int key){
		int dp_40 = DensityUtil.dip2px(this, 43);

		LayoutParams _lp = new LayoutParams(0, dp_40);
		_lp.weight = 1;

		Button btn = new Button(this);
		btn.setTextColor(Colors.TEXT_COLOR_IMPORTANT_BEST);
		btn.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

		btn.setBackgroundDrawable(new NormalRectangleSelector(this));

		if(key < 10 && key >= 0){
			btn.setText(""+key);
			btn.setTextSize(24);
		}else if(key == -1){
			btn.setText("删除");
			btn.setTextSize(18);
		}else if(key == 10){
			btn.setText("清空");
			btn.setTextSize(18);
		}

		btn.setLayoutParams(_lp);

		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				onKeyClick(key);
			}
		});

		return btn;
	}

	/**
	 * Builds cell i as a 46×46 dp frame with 5 dp side margins and a gray outline. The cell is
	 * stored in mPwdLayout and mPwds so onKeyClick can restyle it.
	 */
	public void getInputPwd(ViewGroup parent, int i){

		mPwdLayout[i] = new FrameLayout(this);
		LayoutParams _lp = new LayoutParams(DensityUtil.dip2px(this, 46), DensityUtil.dip2px(this, 46));
		_lp.setMargins(DensityUtil.dip2px(this, 5), 0, DensityUtil.dip2px(this, 5), 0);
		mPwdLayout[i].setBackgroundDrawable(new StrokenGrayRadius2(this));
		mPwdLayout[i].setLayoutParams(_lp);

		FrameLayout.LayoutParams _flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		_flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

		mPwds[i] = new TextView(this);
		mPwds[i].setTextSize(30);
		mPwds[i].setTextColor(Colors.TEXT_COLOR_COMMON);
		mPwds[i].getPaint().setFakeBoldText(true);
		mPwds[i].setLayoutParams(_flp);

		mPwdLayout[i].addView(mPwds[i]);

		parent.addView(mPwdLayout[i]);
	}

	/**
	 * 发送短信、支付
	 */
	public void getPreposeTn(){

		// The dialog text shows which step this tn is for; it is hidden by bankPay or sendSms, or
		// by the handler on failure.
		waitDialog.showProgressDialog(getMsgTn ? "正在发送验证码" : "正在付款");

		new Thread(){
			public void run() {
				try {

					// Only the order fields plus the service name are sent for a tn.
					TreeMap<String,String> params = new TreeMap<String,String>();
					params.putAll(mOrder);
					params.put("service", "payTn");

					Map result = HttpUtil.sendHttpPost(params);
					if(GlobalNames.successCode.equals(result.get("errorcode"))){
						// On success the tn is read from the reply's entity map; the message text
						// is empty because the handler does not toast it.
						Map entity = (Map) result.get("entity");
						mPayTn = (String)entity.get("tn");
						sendMsg(HANDLER_GET_PAY_TN_SUCCESS, "");
					}else{
						mPayTn = null;
						sendMsg(HANDLER_GET_PAY_TN_FAILURE, result.get("message"));
					}

				} catch (YlzHttpException e) {
					e.printStackTrace();
					sendMsg(HANDLER_GET_PAY_TN_FAILURE, e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					sendMsg(HANDLER_GET_PAY_TN_FAILURE, e.getMessage());
				}
			};
		}.start();
	}

	/**
	 * Builds the whole screen in code: a half-transparent full-screen root with a white panel at
	 * the bottom. The panel holds the title bar, phone hint, six code cells, resend button and a
	 * 4×3 keypad.
	 */
	public void initLayout(){

		ResourceUtil rUtil = new ResourceUtil();

		//根布局
		FrameLayout.LayoutParams _lp_fl = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		FrameLayout rootLayout = new FrameLayout(this);
		rootLayout.setLayoutParams(_lp_fl);
		rootLayout.setBackgroundColor(Colors.BACKGROUND_HALF_TRANSPARENT);

		//内容布局
		FrameLayout.LayoutParams _lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		_lp.gravity = Gravity.BOTTOM;
		LinearLayout contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setLayoutParams(_lp);
		contentLayout.setBackgroundColor(Colors.WHITE);

		//标题布局
		LinearLayout.LayoutParams _lp_ll = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 47));
		FrameLayout titleLayout = new FrameLayout(this);
		titleLayout.setLayoutParams(_lp_ll);

		//关闭按钮
		FrameLayout.LayoutParams _lp_fl1 = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 26), DensityUtil.dip2px(this, 26));
		_lp_fl1.gravity = Gravity.CENTER_VERTICAL;
		_lp_fl1.leftMargin = DensityUtil.dip2px(this, 24);
		ImageView closeBtn = new ImageView(this);
		closeBtn.setLayoutParams(_lp_fl1);

		closeBtn.setPadding(DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 4),
			DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 4));
		closeBtn.setImageBitmap(rUtil.getBitmap("crop_ic_cancel.png"));

		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing skips setResult, so the caller gets no result bundle.
				doFinish();
			}
		});

		//标题
		FrameLayout.LayoutParams _lp_fl2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		_lp_fl2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		TextView titleText = new TextView(this);
		titleText.setLayoutParams(_lp_ll);
		titleText.setTextColor(Colors.TEXT_COLOR_COMMON);
		titleText.setTextSize(18);
		titleText.setText("请输入手机验证码");
		titleText.setLayoutParams(_lp_fl2);

		titleLayout.addView(closeBtn);
		titleLayout.addView(titleText);

		View horizontalLine_1 = Styles.getHorizontalLine(this, 3);

		//已发送提示
		LayoutParams _lp_ll_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		_lp_ll_1.weight = 17;
		_lp_ll_1.topMargin = DensityUtil.dip2px(this, 34);
		TextView editHint = new TextView(this);
		editHint.setLayoutParams(_lp_ll_1);
		editHint.setTextColor(Colors.TEXT_COLOR_COMMON);
		editHint.setTextSize(14);
		editHint.setText("已发送验证码至");

		TextView phoneText = new TextView(this);
		LayoutParams _lp_ll_2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		_lp_ll_2.weight = 17;
		_lp_ll_2.topMargin = DensityUtil.dip2px(this, 10);
		_lp_ll_2.bottomMargin = DensityUtil.dip2px(this, 28);
		phoneText.setLayoutParams(_lp_ll_2);
		phoneText.getPaint().setFakeBoldText(true);
		phoneText.setTextColor(Colors.TEXT_COLOR_COMMON);
		phoneText.setTextSize(37);

		if(mBank.get("accountPhone") != null)
			phoneText.setText(mBank.get("accountPhone"));

		//验证码
		LayoutParams _lp_ll_3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		_lp_ll_3.topMargin = DensityUtil.dip2px(this, 28);
		_lp_ll_3.bottomMargin = DensityUtil.dip2px(this, 34);
		LinearLayout editLayout = new LinearLayout(this);
		editLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		editLayout.setOrientation(LinearLayout.HORIZONTAL);
		editLayout.setLayoutParams(_lp_ll_3);
		//占位布局
		LinearLayout.LayoutParams _lp_ll_31 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		_lp_ll_31.weight = 1;
		View blankLayout1 = new View(this);
		blankLayout1.setLayoutParams(_lp_ll_31);

		LinearLayout.LayoutParams _lp_ll_32 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		_lp_ll_32.weight = 1;
		View blankLayout2 = new View(this);
		blankLayout2.setLayoutParams(_lp_ll_32);

		editLayout.addView(blankLayout1);
		for(int i = 0; i < 6; i++){
			getInputPwd(editLayout, i);
		}
		editLayout.addView(blankLayout2);

		//重新获取
		validateBtn = new TextView(this);
		LayoutParams _lp_ll_4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		_lp_ll_4.weight = 17;
		_lp_ll_4.bottomMargin = DensityUtil.dip2px(this, 62);
		validateBtn.setLayoutParams(_lp_ll_4);
		validateBtn.setTextColor(Colors.THEME);
		validateBtn.setTextSize(16);
		validateBtn.setText("点击发送验证码");
		validateBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled during the countdown, so taps are ignored until it ends
				// or sending fails.
				if(validateBtn.isEnabled()){
					getMsgTn = true;
					getPreposeTn();
				}
			}
		});

		if(mBank.get("accountPhone") != null)
			phoneText.setText(mBank.get("accountPhone"));

		//键盘 1、2、3
		LinearLayout keyPadLayout_1 = new LinearLayout(this);
		keyPadLayout_1.setOrientation(LinearLayout.HORIZONTAL);
		keyPadLayout_1.setBackgroundColor(Colors.WHITE);
		LayoutParams _lp_ll_6 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		keyPadLayout_1.setLayoutParams(_lp_ll_6);
		keyPadLayout_1.addView(getInputKey(1));
		keyPadLayout_1.addView(Styles.getVerticalLine(this));
		keyPadLayout_1.addView(getInputKey(2));
		keyPadLayout_1.addView(Styles.getVerticalLine(this));
		keyPadLayout_1.addView(getInputKey(3));

		//键盘 4、5、6
		LinearLayout keyPadLayout_2 = new LinearLayout(this);
		keyPadLayout_2.setOrientation(LinearLayout.HORIZONTAL);
		keyPadLayout_2.setBackgroundColor(Colors.WHITE);
		LayoutParams _lp_ll_7 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		keyPadLayout_2.setLayoutParams(_lp_ll_7);
		keyPadLayout_2.addView(getInputKey(4));
		keyPadLayout_2.addView(Styles.getVerticalLine(this));
		keyPadLayout_2.addView(getInputKey(5));
		keyPadLayout_2.addView(Styles.getVerticalLine(this));
		keyPadLayout_2.addView(getInputKey(6));

		//键盘 7、8、9
		LinearLayout keyPadLayout_3 = new LinearLayout(this);
		keyPadLayout_3.setOrientation(LinearLayout.HORIZONTAL);
		keyPadLayout_3.setBackgroundColor(Colors.WHITE);
		LayoutParams _lp_ll_8 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		keyPadLayout_3.setLayoutParams(_lp_ll_8);
		keyPadLayout_3.addView(getInputKey(7));
		keyPadLayout_3.addView(Styles.getVerticalLine(this));
		keyPadLayout_3.addView(getInputKey(8));
		keyPadLayout_3.addView(Styles.getVerticalLine(this));
		keyPadLayout_3.addView(getInputKey(9));

		//键盘 x、0、d
		LinearLayout keyPadLayout_4 = new LinearLayout(this);
		keyPadLayout_4.setOrientation(LinearLayout.HORIZONTAL);
		keyPadLayout_4.setBackgroundColor(Colors.WHITE);
		LayoutParams _lp_ll_10 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		keyPadLayout_4.setLayoutParams(_lp_ll_10);
		// Bottom row: clear (10), 0, delete (-1).
		keyPadLayout_4.addView(getInputKey(10));
		keyPadLayout_4.addView(Styles.getVerticalLine(this));
		keyPadLayout_4.addView(getInputKey(0));
		keyPadLayout_4.addView(Styles.getVerticalLine(this));
		keyPadLayout_4.addView(getInputKey(-1));


		contentLayout.addView(titleLayout);
		contentLayout.addView(horizontalLine_1);
		contentLayout.addView(editHint);
		contentLayout.addView(phoneText);
		contentLayout.addView(editLayout);
		contentLayout.addView(validateBtn);
		contentLayout.addView(Styles.getHorizontalLine(this));
		contentLayout.addView(keyPadLayout_1);
		contentLayout.addView(Styles.getHorizontalLine(this));
		contentLayout.addView(keyPadLayout_2);
		contentLayout.addView(Styles.getHorizontalLine(this));
		contentLayout.addView(keyPadLayout_3);
		contentLayout.addView(Styles.getHorizontalLine(this));
		contentLayout.addView(keyPadLayout_4);

		rootLayout.addView(contentLayout);

		setContentView(rootLayout);
	}

	/**
	 * Trace: with "12345" entered, pressing 6 makes the content "123456". All six cells switch to
	 * the themed outline, getMsgTn becomes false and a payment tn is requested. Delete or clear on
	 * empty content changes nothing.
	 */
	public void onKeyClick(int key){

		if(key < 10 && key >= 0){
			mPwdContent.append(key);
		}else if(key == -1){
			if(mPwdContent.length() > 0)
				mPwdContent.deleteCharAt(mPwdContent.length()-1);
		}else if(key == 10){
			if(mPwdContent.length() > 0)
				mPwdContent.delete(0, mPwdContent.length());
		}

		// Redraws every cell after each key: filled positions get the digit and a theme outline,
		// the rest are blanked with a gray outline.
		for(int i = 0; i < 6; i++){
			if(i < mPwdContent.length()){
				mPwds[i].setText(""+mPwdContent.charAt(i));
				mPwdLayout[i].setBackgroundDrawable(new StrokenThemeRadius2(this));
			}else{
				mPwds[i].setText("");
				mPwdLayout[i].setBackgroundDrawable(new StrokenGrayRadius2(this));
			}
		}

		// Fires whenever the length is exactly six after a key, including after deleting back from
		// seven, so a single entry can start more than one request.
		if(mPwdContent.length() == 6){			//输入完成
			getMsgTn = false;
			getPreposeTn();
		}
	}

	/**
	 * Can be called from any thread; the message is handled on myHandler's looper, where views may
	 * be touched.
	 */
	public void sendMsg(int what, Object obj){
		Message msg = myHandler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		myHandler.sendMessage(msg);
	}

	/**
	 * 发送验证码
	 */
	public void sendSms(){

		// The countdown starts before the request is sent. A failure reply sets mTime to -1, which
		// stops it and re-enables the button.
		mTime = 60;
		validateBtn.setEnabled(false);
		sendMsg(HANDLER_TIME_CLICK, null);

		new Thread(new Runnable() {
			@Override
			public void run() {

				try {

					TreeMap<String,String> params = new TreeMap<String,String>();
					PasswordTool pt = new PasswordTool();

					// Order entries are added after bank entries here, so order values win on
					// duplicate keys, the reverse of bankPay. The explicit puts below override
					// both.
					params.putAll(mBank);
					params.putAll(mOrder);
					params.put("accountPwd", pt.encryptPassword(mPayTn, password));
					params.put("tranAmt", money);
					params.put("totalAmt", money);
					// The holder ID, name, card number and phone are copied from the bank map
					// under the GlobalNames keys, using the request's own key names.
					params.put("bankHolderIdNo", mBank.get(GlobalNames.bc_accountIdno));
					params.put("bankHolderName", mBank.get(GlobalNames.bc_accountName));
					params.put("bankCardNo", mBank.get(GlobalNames.bc_accountNo));
					params.put("bankPhoneNo", mBank.get(GlobalNames.bc_accountPhone));
					params.put("bankType", mBank.get("bankType"));
					params.put("service", "quickPayTradeSMS");

					Map result = HttpUtil.sendHttpPost(params);
					// On success the returned orderFormNo is kept for bankPay. A password-error
					// code ends the screen, and any other code only resets the resend button.
					if(GlobalNames.successCode.equals(result.get("errorcode"))){
						Map entity = (Map) result.get("entity");
						bankOrderFormNo = (String)entity.get("orderFormNo");
						sendMsg(HANDLER_GET_SMS_SUCCESS, result.get("message"));
					}
					else if(GlobalNames.payPasswordError.equals(result.get("errorcode"))){
						sendMsg(HANDLER_GET_SMS_FAILURE_PWD_ERROR, result.get("message"));
					}else{
						sendMsg(HANDLER_GET_SMS_FAILURE, result.get("message"));
					}

				} catch (YlzHttpException e) {
					e.printStackTrace();
					sendMsg(HANDLER_GET_SMS_FAILURE, "验证码发送失败");
				} catch (Exception e) {
					e.printStackTrace();
					sendMsg(HANDLER_GET_SMS_FAILURE, "验证码发送失败");
				}

				waitDialog.hideProgressDialog();
			}
		}).start();

	}
}
