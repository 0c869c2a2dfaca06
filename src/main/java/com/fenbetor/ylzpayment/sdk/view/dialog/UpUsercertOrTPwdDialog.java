/*
 * Drives a two-step dialog that raises a user's payment rights. Depending on the rightErrorCode in
 * payOrderMap, it asks for a bank card and phone, a new six-digit payment password, or both, then
 * an SMS code. Button clicks validate on the UI thread and start background threads that post
 * signed requests. Each thread reports back through sendMsg with a numeric code, and handleMessage
 * reacts by switching views or starting the next request. mainStep, returnParam, payOrderMap and
 * pwdTn are shared between those threads and the handler, and setPayOrderMap must be called before
 * showDialog.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.activity.ActivityCallBack;
import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.bank.Bank;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankType;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeEntityItem;
import com.fenbetor.ylzpayment.sdk.cache.CacheUtil;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRightButtonSelector;
import com.fenbetor.ylzpayment.sdk.drawable.shape.DialogBgShape;
import com.fenbetor.ylzpayment.sdk.drawable.shape.GrayBorderShape;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.PayMan;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.ColorString;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.PasswordTool;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalItemTextView;
import com.fenbetor.ylzpayment.sdk.view.NormalItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class UpUsercertOrTPwdDialog extends BaseDialog implements Callback, DialogCallBack{
	/**
	 * Handles the main button, the only listener on it. Each click first snapshots the form into
	 * returnParam, then branches on mainStep and on which sections payOrderMap requires.
	 */
	private class ItemOnclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The snapshot is taken even when validation below fails, so returnParam holds the
			// values of the latest click. sendSmsAddBankCard and sendMsg() copy card and phone
			// from here into payOrderMap rather than reading the fields again.
			returnParam.put("type", "3");
			returnParam.put(GlobalNames.bc_accountIdno, idNo.getItemText());
			returnParam.put(GlobalNames.bc_accountName, name.getItemText());
			returnParam.put(GlobalNames.bc_accountNo, bankCard.getItemText());
			returnParam.put(GlobalNames.bc_accountPhone, phone.getItemText());
			// Marker read by hideDialog: callBack receives returnParam only when this is Y.
			returnParam.put("button", "Y");
			// Card case in step 1. The password is checked now, before any request, because step 2
			// goes straight on to getPreposeTn without revisiting these fields. A successful SMS
			// request posts code 2, which switches to step 2.
			if(mainStep==1&&needShowBankInfo()){
				if (!isRequestText()) return;
				if (!validateData()) return;
				if (needShowTPwd()) {
					if (!validateTPwd()) return;
				}
				sendSmsAddBankCard();
			}else if(mainStep==1&&needShowTPwd()){
				if (!validateTPwd()) return;
				getPreposeTn();
			}else{
				if (!validateCode()) return;
				if (needShowTPwd()) {
					getPreposeTn();
				}else{
					upCert();
				}
			}
		}
	}

	// 发送消息到handler
	public void sendMsg(int type, Object obj) {
		// Wraps a code and payload into a Message for handler, which has this dialog as its
		// Callback. Worker threads and the Timer therefore hand their results to handleMessage
		// instead of setting view text themselves.
		Message message = new Message();
		message.what = type;
		message.obj = obj;
		handler.sendMessage(message);

	}

	public void setPayOrderMap(Map<String, String> payOrderMap) {
		// Keeps the caller's map itself. Later steps write account number, phone, bankType, nPwd
		// and enterType into it, and endSdk removes rightErrorCode, so the caller sees every
		// change. The map must be non-null, since openId is added right away.
		this.payOrderMap = payOrderMap;
		// openId comes from PayWomen's static state and is sent with every request built from this
		// map.
		this.payOrderMap.put("openId", PayWomen.mOpenid);
	}
	
	/**
	 * Fetches the pre-submit TN (service payTnByOpenId) that setPayPwd uses to encrypt the new
	 * password. On success it leaves the progress dialog up and posts code 4, whose handler hides
	 * it and moves on. On a server error it clears pwdTn and posts the message as code 98. Any
	 * other exception only hides the progress dialog, and no message is shown.
	 */
	public void getPreposeTn(){
		waitDialog.showProgressDialog("请稍后");
		new Thread(){
			@Override
			public void run() {
				try {
					Gson gson=new Gson();
					// A fresh 20-character key per request; HttpUtil receives the same key that
					// went into building the body.
					String key = RandomStrUtil.getRandomString(20);
					String gsonStr=gson.toJson(CommonUtil.getRequestPayRightMap(payOrderMap,"payTnByOpenId",key));
					String httpStr = HttpUtil.sendHttpPost(gsonStr, GlobalNames.serverRoot,key);
					Map returnMap=gson.fromJson(httpStr, Map.class);
					if(GlobalNames.successCode.equals(returnMap.get("errorcode"))){
						Map entity=(Map) returnMap.get("entity");
						pwdTn=(String)entity.get("tn");
						sendMsg(4, "");
					}else{
						waitDialog.hideProgressDialog();
						pwdTn=null;
						sendMsg(98, returnMap.get("message"));
					}
				} catch (YlzHttpException e) {
					waitDialog.hideProgressDialog();
					sendMsg(98, e.getMessage());
				}catch (Exception e) {
					waitDialog.hideProgressDialog();
				}
			}
		}.start();
	}

	/**
	 * Shared by the title bar's back button and the hardware back key. From step 2 it returns to
	 * the form with the entered values still in place. From step 1 it records sign error 6003 with
	 * PayMan and ends as an action error, so the activity callback gets type 1.
	 */
	public void backFuc(){
		if(mainStep==2){
			mainStep--;
			intoStepView(mainStep);
			return;
		}
		PayMan.setSignError(false, 6003, "未实名错误");
		endSdk(null, true);
	}

	@Override
	public boolean handleMessage(Message msg) {
		Object obj = msg.obj;
		switch (msg.what) {
			case 96:// 倒计时中的按钮文字
				sendCodeBt.setText(obj.toString());
				break;
			case 2:// 短信已发送，进入验证码步骤
				mainStep = 2;
				intoStepView(mainStep);
				setSMSButton();
				break;
			case 3:// 获取银行卡类型出错
				showToast((String) obj);
				break;
			case 99:// 成功
				// setPayPwd, upCert and the payHASPayRight branches post 99 with a null payload.
				// endSdk then sees a null message on a non-error path and clears rightErrorCode.
				endSdk((String)obj, false);
				break;
			case 98:// 服务器返回的提示信息
				showToast((String) obj);
				break;
			case 4:// 预提交TN获取成功
				waitDialog.hideProgressDialog();
				// Code 4 follows getPreposeTn. If bank info is needed, the card is bound first
				// through upCert, which posts 5 to reach setPayPwd; otherwise the password is set
				// directly.
				if (needShowBankInfo()) {
					upCert();
				} else {
					setPayPwd();
				}
				break;
			case 97:// 倒计时结束后恢复按钮
				sendCodeBt.setClickable(true);
				sendCodeBt.setText(obj.toString());
				break;
			case 5:
				setPayPwd();
				break;
			// Bank type resolved from the card number. The bank name is shown, and the icon too
			// when the cached bank list has one for this bank code.
			case HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS:
				if (obj != null && obj instanceof BankTypeEntityItem) {
					BankTypeEntityItem entity = (BankTypeEntityItem)obj;
					String bankImageUrl = getBankIcon(entity.getBankCode());
					if (!TextUtils.isEmpty(bankImageUrl)) {
						String url = GlobalNames.serverBase+bankImageUrl;
						imageLoad.display(bankType.getItemImage(), url);
						bankType.getItemImage().setVisibility(View.VISIBLE);
					} else {
						bankType.getItemImage().setVisibility(View.GONE);
					}
					bankType.setVisibility(View.VISIBLE);
					// Removing the listener stops the picker from opening once the bank is known
					// from the card.
					bankType.getiEditTextView().setOnClickListener(null);
					bankType.setItemText(entity.getBankName());
					if (bankTypeSelectReturnMap == null) {
						bankTypeSelectReturnMap = new HashMap<String, String>();
					}
					// Only the id is stored; sendMsg() copies it into payOrderMap as bankType for
					// the SMS request.
					bankTypeSelectReturnMap.put("id", entity.getBankCode());
				}
				break;
			// Lookup failed. The field is cleared, and any bankType already in payOrderMap is
			// dropped. Tapping the field now opens BankTypeSelectDialog, whose choice comes back
			// through onDialogCallBack.
			case HANDLER_MESSAGE_GET_BANK_TYPE_ERROR:
				if (obj != null && obj instanceof String) {
					showToast((String)obj);
				}
				bankType.getItemImage().setVisibility(View.GONE);
				bankType.setVisibility(View.VISIBLE);
				bankType.getiEditTextView().setText("");
				bankTypeSelectReturnMap = null;
				payOrderMap.remove("bankType");
				bankType.getiEditTextView().setHint("请选择银行卡");
				bankType.getiEditTextView().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (bankTypeSelectDialog == null) {
							bankTypeSelectDialog = new BankTypeSelectDialog(getContext(), UpUsercertOrTPwdDialog.this);
						}
						// Written into the shared payOrderMap on each tap, so it stays there for
						// later requests built from that map.
						payOrderMap.put("enterType", "bind");
						bankTypeSelectDialog.showDialog(null);
					}
				});
				break;
		}
		return false;
	}

	/**
	 * Only checks that the SMS code is non-empty. Its length is capped at 7 by the input filter,
	 * and its content is left to the server.
	 */
	private boolean validateCode() {
		if (code.getText() == null || "".equals(code.getText().toString())) {
			showToast("短信验证码不能为空");
			return false;
		}
		return true;
	}
	
	/**
	 * Runs before validateData, so an empty field gets the "cannot be empty" message rather than
	 * the format message. Phone is checked before card, and only the first missing field is
	 * reported.
	 */
	private boolean isRequestText(){
		if ("".equals(phone.getItemText().toString()) || phone.getItemText() == null) {
			showToast("手机号不能为空");
			return false;
		}
		if ("".equals(bankCard.getItemText().toString()) || bankCard.getItemText() == null) {
			showToast("银行卡号不能为空");
			return false;
		}
		return true;
	}

	/**
	 * Format checks through CommonUtil. The first failure shows its toast and stops, leaving the
	 * user on the form.
	 */
	private boolean validateData() {
		if (!CommonUtil.validatePhone(phone.getItemText().toString())) {
			showToast("请输入正确手机号");
			return false;
		}
		if (!CommonUtil.checkBankCard(bankCard.getItemText().toString())) {
			showToast("请输入正确银行卡号");
			return false;
		}
		return true;
	}
	/**
	 * The first field must pass validateTranPwd (six digits only, per the message), and the second
	 * must match it exactly. For example, 123456 and 123465 each pass the first check but fail the
	 * match.
	 */
	private boolean validateTPwd() {
		if (!CommonUtil.validateTranPwd(tPwd.getItemText())) {
			showToast("请输入6位纯数字支付密码");
			return false;
		}
		if (!tPwd.getItemText().equals(tPwdV.getItemText())) {
			showToast("两次输入的密码不正确");
			return false;
		}
		return true;
	}
	
	/**
	 * Calls upUcOrPd with payOrderMap, which carries nPwd when a password is needed. On success it
	 * posts the server message as a toast (98), then 99 to end the flow. On failure only the toast
	 * is shown and the dialog stays open. The progress dialog is hidden after the try in every
	 * case, including an unexpected exception.
	 */
	private void setPayPwd() {
		waitDialog.showProgressDialog("请稍后");
		new Thread() {
			public void run() {
				try {
					Gson gson=new Gson();
					PasswordTool tool = new PasswordTool();
					String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
					// The new password is encrypted with pwdTn, so getPreposeTn must have
					// succeeded first.
					if (needShowTPwd()) {
						payOrderMap.put("nPwd",tool.encryptPassword(pwdTn,tPwd.getItemText()));
					}
					// Built by the same CommonUtil helper as getPreposeTn and sendMsg(), from
					// payOrderMap plus the service name and key.
					Map<String,String> map =CommonUtil.getRequestPayRightMap(payOrderMap, "upUcOrPd",key);
					String httpStr=HttpUtil.sendHttpPost(gson.toJson(map), GlobalNames.serverRoot,key);
					Map returnMap=gson.fromJson(httpStr, Map.class);
					if(GlobalNames.successCode.equals(returnMap.get("errorcode"))){
						// Toast first, then finish. Both go through the same handler queue, so the
						// message is handled before endSdk runs.
						sendMsg(98,returnMap.get("message"));
						sendMsg(99, null);
					}else{
						sendMsg(98,returnMap.get("message"));
					}
				} catch (YlzHttpException e) {
					sendMsg(98,e.getMessage());
				}catch (Exception e) {
					e.printStackTrace();
				}
				waitDialog.hideProgressDialog();
			}
		}.start();
	}

	/**
	 * Step-1 SMS request for binding the card (addBankCardSms). Card and phone are also copied
	 * into payOrderMap for the later password and resend requests. On success the returned
	 * orderFormNo goes into returnParam and code 2 moves to step 2. A bank-type error posts 3,
	 * payHASPayRight skips straight to 99, and anything else becomes a toast.
	 */
	private void sendSmsAddBankCard() {
		waitDialog.showProgressDialog("请稍后");
		new Thread() {
			public void run() {
				try {
					Gson gson=new Gson();
					payOrderMap.put(GlobalNames.bc_accountNo, returnParam.get(GlobalNames.bc_accountNo));
					payOrderMap.put(GlobalNames.bc_accountPhone, returnParam.get(GlobalNames.bc_accountPhone));
					// TreeMap keeps the keys sorted, so SignUtil gets a fixed field order:
					// bankCardNo, bankPhoneNo, service.
					Map<String,String> reqMap= new TreeMap<String, String>();
					reqMap.put("bankPhoneNo",phone.getItemText());
					reqMap.put("bankCardNo",bankCard.getItemText());
					reqMap.put("service", "addBankCardSms");
					String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
					// Unlike the payRight calls, this body is built by SignUtil and posted without
					// serverRoot, through HttpUtil's two-argument overload.
					String reqStr = SignUtil.getRequest(reqMap, key);
					String httpStr=HttpUtil.sendHttpPost(reqStr, key);
					Map returnMap=gson.fromJson(httpStr, Map.class);
					if(GlobalNames.successCode.equals(returnMap.get("errorcode"))){
						Map entity=(Map) returnMap.get("entity");
						returnParam.put("bankOrderFormNo", (String) entity.get("orderFormNo"));
						sendMsg(2,"");
					}else if(GlobalNames.rechargeGetBankTypeError.equals(returnMap.get("errorcode"))){
						sendMsg(3,returnMap.get("message"));
					}else if (GlobalNames.payHASPayRight.equals(returnMap.get("errorcode"))) {
						sendMsg(99,null);
					}else{
						sendMsg(98,returnMap.get("message"));
					}
				} catch (YlzHttpException e) {
					sendMsg(98,e.getMessage());
				}catch (Exception e) {
				}
				waitDialog.hideProgressDialog();
			}
		}.start();
	}
	
	/**
	 * Confirms the card binding with the SMS code (addBankCard). On success it toasts, then posts
	 * 5 when a password still has to be set, or 99 to finish; payHASPayRight also finishes.
	 * Exceptions other than YlzHttpException are only printed, and the dialog stays in step 2.
	 */
	private void upCert() {
		waitDialog.showProgressDialog("请稍后");
		new Thread() {
			public void run() {
				try {
					Gson gson=new Gson();
					PasswordTool tool = new PasswordTool();
					Map<String,String> reqMap= new TreeMap<String, String>();
					reqMap.put("bankCardNo",bankCard.getItemText());
					reqMap.put("validCode", code.getText().toString());
					reqMap.put("service", "addBankCard");
					
					String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
					String reqStr = SignUtil.getRequest(reqMap, key);
					String httpStr=HttpUtil.sendHttpPost(reqStr, key);
					Map returnMap=gson.fromJson(httpStr, Map.class);
					if(GlobalNames.successCode.equals(returnMap.get("errorcode"))){
						sendMsg(98,returnMap.get("message"));
						sendMsg(needShowTPwd() ? 5 : 99, null);
					}else if (GlobalNames.payHASPayRight.equals(returnMap.get("errorcode"))) {
						sendMsg(99, null);
					}else{
						sendMsg(98,returnMap.get("message"));
					}
				} catch (YlzHttpException e) {
					sendMsg(98,e.getMessage());
				}catch (Exception e) {
					e.printStackTrace();
				}
				waitDialog.hideProgressDialog();
			}
		}.start();
	}
	
	
	/**
	 * Called once from the main constructor, before bind, because bind attaches listeners to views
	 * created by setDialogLayout. Touch-outside and the default back handling cannot cancel the
	 * dialog; the key listener below routes back through backFuc instead.
	 */
	private void setDefaultParam() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		this.setContentView(setDialogLayout());
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		GradientDrawable myGrad = new GradientDrawable();
		// A fully transparent window background, so only the DialogBgShape backgrounds of the
		// scroll view and main layout are drawn.
		myGrad.setColor(Color.parseColor("#00000000"));
		this.getWindow().setBackgroundDrawable(myGrad);
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width is the screen width minus marginNum. marginNum is still 0 here when coming through
		// the marginNum constructor, and that constructor subtracts it afterwards. Height is the
		// full screen height.
		params.width = dm.widthPixels - marginNum;
		params.height = dm.heightPixels;
		this.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface arg0, int keyCode,	KeyEvent arg2) {
				boolean flag = false;
				// Back is consumed on both key down and key up, but backFuc runs only on
				// ACTION_UP, so one press moves back one step.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					flag = true;
					if (arg2.getAction() == KeyEvent.ACTION_UP) {
						backFuc();
					}
				}
				return flag;
			}
		});
	}

	/**
	 * Builds the whole view tree in code: title, bank fields, password fields, SMS row, agreement
	 * link, notes and the main button. They are stacked vertically inside a ScrollView. Initial
	 * visibility is set here, but intoStepView decides what each step shows. Every field later
	 * read by validation and requests is assigned here, so this must run before bind and
	 * intoStepView.
	 */
	private View setDialogLayout() {
		
		LinearLayout.LayoutParams params = new LayoutParams(0, 0);
		LinearLayout rootLayout = new LinearLayout(getContext());// 最外层布局用线形布局
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.FILL_PARENT;
		rootLayout.setLayoutParams(params);

		mainSV = new ScrollView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.FILL_PARENT;
		Drawable shape = new DialogBgShape(getContext());
		mainSV.setBackgroundDrawable(shape);
		mainSV.setLayoutParams(params);

		// 主窗口
		mainLayout = new LinearLayout(getContext());// 并放到layout当中
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.FILL_PARENT;
		mainLayout.setLayoutParams(params);
		shape = new DialogBgShape(getContext());
		mainLayout.setBackgroundDrawable(shape);
		mainLayout.setOrientation(LinearLayout.VERTICAL);// 设置主控件的垂直方向

		// 注册各个子窗口的事件
		ItemOnclick onclick = new ItemOnclick();
		
		//标题
		HashMap<String, Object> titleMap = new HashMap<String, Object>();
		titleMap.put("title", "支付权限升级");
		titleLL = new NormalTitleBarView(getContext(), titleMap);
		mainLayout.addView(titleLL);
		
		payInfoLL = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = DensityUtil.dip2px(getContext(), 50);
		payInfoLL.setLayoutParams(params);
		payInfoLL.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		payInfoLL.setBackgroundColor(Color.parseColor("#ffffff"));
		payInfoLL.setOrientation(LinearLayout.HORIZONTAL);
		payInfoLL.setVisibility(View.GONE);

		payInfoIV = new ImageView(getContext());
		params = new LayoutParams(0, 0);
		params.width = DensityUtil.dip2px(getContext(), 20);
		params.height = DensityUtil.dip2px(getContext(), 20);
		params.leftMargin = DensityUtil.dip2px(getContext(), 28);
		payInfoIV.setLayoutParams(params);

		ResourceUtil resUtil = new ResourceUtil();
		Bitmap res2 = resUtil.getBitmap("sdk_app_recharge.png");
		payInfoIV.setImageBitmap(res2);

		payInfoDesTV = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.FILL_PARENT;
		params.leftMargin = DensityUtil.dip2px(getContext(), 10);
		payInfoDesTV.setLayoutParams(params);
		payInfoDesTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		payInfoDesTV.setTextColor(Color.parseColor("#000000"));
		payInfoDesTV.setText("支付金额");

		payInfoAmountTV = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.FILL_PARENT;
		payInfoAmountTV.setLayoutParams(params);
		payInfoAmountTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		payInfoAmountTV.setTextColor(Color.parseColor("#ff9c00"));
		payInfoAmountTV.setTextSize(17f);
		payInfoAmountTV.setText("19.90");

		payInfoUnitTV = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.FILL_PARENT;
		payInfoUnitTV.setLayoutParams(params);
		payInfoUnitTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		payInfoUnitTV.setTextColor(Color.parseColor("#000000"));
		payInfoUnitTV.setText("元");

		payInfoLL.addView(payInfoIV);
		payInfoLL.addView(payInfoDesTV);
		payInfoLL.addView(payInfoAmountTV);
		payInfoLL.addView(payInfoUnitTV);

		// 透明的间隔
		View line = new View(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = DensityUtil.dip2px(getContext(), 10);
		line.setLayoutParams(params);
		line.setBackgroundColor(Color.parseColor("#00bfbfbf"));

		// 银行卡信息view
		bankInfoLL = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		bankInfoLL.setLayoutParams(params);
		bankInfoLL.setOrientation(LinearLayout.VERTICAL);// 设置主控件的垂直方向

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("label", "银行卡号");// 银行卡号
		map.put("hint", "请输入银行卡号");
		bankCard = new NormalItemView(getContext(), map, null, true);
		bankCard.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		bankCard.getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				// Losing focus on the card field triggers the bank-type lookup; getBankType
				// ignores numbers shorter than 16 characters.
				if (!arg1) {
					getBankType(bankCard.getItemText());
				}
			}
		});
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("label", "银        行");// 银行
		map2.put("hint", "请选择银行");
		bankType = new NormalItemTextView(getContext(), map2, null);
		bankType.getiEditTextView().setClickable(true);
		bankType.setVisibility(View.GONE);
		
		lineV2 = new View(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = 1;
		lineV2.setLayoutParams(params);
		lineV2.setBackgroundColor(Color.parseColor("#bfbfbf"));
		
		//------------ 实名验证 start -------------------
		HashMap<String, Object> map3 = new HashMap<String, Object>();
		map3.put("label", "姓        名");// 姓名
		map3.put("hint", "请输入姓名");
		name = new NormalItemView(getContext(), map3, null);
		// name and idNo start hidden, and nothing here shows them, but ItemOnclick still copies
		// their text into returnParam.
		name.setVisibility(View.GONE);
		
		View line4 = new View(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = 1;
		line4.setLayoutParams(params);
		line4.setBackgroundColor(Color.parseColor("#bfbfbf"));
		line4.setVisibility(View.GONE);
		
		map = new HashMap<String, Object>();
		map.put("label", "身份证号");// 身份证号
		map.put("hint", "请输入身份证号");
		idNo = new NormalItemView(getContext(), map, null);
		idNo.setVisibility(View.GONE);
		
		View line2 = new View(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = 1;
		line2.setLayoutParams(params);
		line2.setBackgroundColor(Color.parseColor("#bfbfbf"));
		line2.setVisibility(View.GONE);
		//------------ 实名验证 end -------------------
		

		map = new HashMap<String, Object>();
		map.put("label", "手  机  号");// 手机号
		map.put("hint", "请输入手机号");
		phone = new NormalItemView(getContext(), map, null, true);
		phone.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		phone.getEditText().setFilters(new InputFilter[] { new LengthFilter(11) });// 限制手机长度为11

		View line3 = new View(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = 1;
		line3.setLayoutParams(params);
		line3.setBackgroundColor(Color.parseColor("#bfbfbf"));

		bankInfoLL.addView(bankCard);
		bankInfoLL.addView(lineV2);
		bankInfoLL.addView(bankType);
		bankInfoLL.addView(line4);
		bankInfoLL.addView(name);
		bankInfoLL.addView(line2);
		bankInfoLL.addView(idNo);
		bankInfoLL.addView(line3);
		bankInfoLL.addView(phone);
		
		//交易密码布局
		tPwdInfoLL = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		tPwdInfoLL.setLayoutParams(params);
		tPwdInfoLL.setOrientation(LinearLayout.VERTICAL);// 设置主控件的垂直方向

		map = new HashMap<String, Object>();
		map.put("label", "支付密码");// 支付密码
		map.put("hint", "请输入支付密码");
		map.put("pwd", "true");
		tPwd = new NormalItemView(getContext(), map, null, true);
		// Both password fields are capped at six characters and use a numeric password keyboard,
		// matching the six-digit rule in validateTPwd.
		tPwd.getEditText().setFilters(new InputFilter[] { new LengthFilter(6) });// 限制长度
		tPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

		View line5 = new View(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = 1;
		line5.setLayoutParams(params);
		line5.setBackgroundColor(Color.parseColor("#bfbfbf"));

		map = new HashMap<String, Object>();
		map.put("label", "确认密码");// 确认密码
		map.put("hint", "请输入重新输入支付密码");
		map.put("pwd", "true");
		tPwdV = new NormalItemView(getContext(), map, null, true);
		tPwdV.getEditText().setFilters(new InputFilter[] { new LengthFilter(6) });// 限制长度
		tPwdV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);


		View line6 = new View(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = 1;
		line6.setLayoutParams(params);
		line6.setBackgroundColor(Color.parseColor("#bfbfbf"));
		
		tPwdInfoLL.addView(line5);
		tPwdInfoLL.addView(tPwd);
		tPwdInfoLL.addView(line6);
		tPwdInfoLL.addView(tPwdV);
		
		//短信提交内容
		smsInfoLL = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.topMargin = DensityUtil.dip2px(getContext(), 15);
		params.leftMargin = DensityUtil.dip2px(getContext(), 10);
		params.rightMargin = DensityUtil.dip2px(getContext(), 10);
		smsInfoLL.setLayoutParams(params);
		smsInfoLL.setOrientation(LinearLayout.HORIZONTAL);
		
		//短信输入框
		LinearLayout ll = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.weight = 1;
		ll.setLayoutParams(params);
		shape = new GrayBorderShape(getContext());
		ll.setBackgroundDrawable(shape);
		ll.setOrientation(LinearLayout.VERTICAL);// 设置主控件的垂直方向
		//短信输入框Label
		LinearLayout line11 = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		line11.setLayoutParams(params);
		line11.setOrientation(LinearLayout.HORIZONTAL);
		
		// 公共内容 -验证码
		codeLabel = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = DensityUtil.dip2px(getContext(), 70);
		params.height = LayoutParams.FILL_PARENT;
		codeLabel.setLayoutParams(params);
		codeLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		codeLabel.setTextColor(Color.parseColor("#595959"));
		codeLabel.setTextSize(15f);
		codeLabel.setText("验证码");
		//短信输入框
		code = new ClearEditText(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = DensityUtil.dip2px(getContext(), 50);
		params.rightMargin = DensityUtil.dip2px(getContext(), 10);
		code.setLayoutParams(params);
		code.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		code.setTextColor(Color.parseColor("#595959"));
		code.setPadding(DensityUtil.dip2px(getContext(), 5), 0, 0, 0);
		code.setBackgroundDrawable(null);
		code.setTextSize(15f);
		code.setInputType(InputType.TYPE_CLASS_NUMBER);
		code.setFilters(new InputFilter[] { new LengthFilter(7) });// 限制验证码长度为7位
		code.setHint("请输入验证码");
		code.setHintTextColor(Color.parseColor("#9f9f9f"));
		
		
		//发送验证码按钮
		sendCodeBt = new Button(getContext());
		params = new LayoutParams(0, 0);
		params.width = DensityUtil.dip2px(getContext(), 100);
		params.height = DensityUtil.dip2px(getContext(), 50);
		params.leftMargin = DensityUtil.dip2px(getContext(), 10);
		sendCodeBt.setLayoutParams(params);
		shape = new NormalRightButtonSelector(getContext());
		sendCodeBt.setBackgroundDrawable(shape);
		sendCodeBt.setText("发送验证码");
		sendCodeBt.setTextColor(Color.parseColor("#ffffff"));
		
		line11.addView(codeLabel);
		line11.addView(code);
		ll.addView(line11);
		smsInfoLL.addView(ll);
		smsInfoLL.addView(sendCodeBt);
		
		fw = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.topMargin = DensityUtil.dip2px(getContext(), 10);
		fw.setLayoutParams(params);
		fw.setOrientation(LinearLayout.HORIZONTAL);
		ImageView imageView = new ImageView(getContext());
		params = new LayoutParams(0, 0);
		params.width = DensityUtil.dip2px(getContext(), 20);
		params.height = DensityUtil.dip2px(getContext(), 20);
		params.leftMargin = DensityUtil.dip2px(getContext(), 27);
		imageView.setLayoutParams(params);
		ResourceUtil resourceUtil = new ResourceUtil();
		Bitmap responseBitmap = resourceUtil.getBitmap("sdk_right.png");
		imageView.setImageBitmap(responseBitmap);

		TextView wenzi = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = DensityUtil.dip2px(getContext(), 20);
		params.leftMargin = DensityUtil.dip2px(getContext(), 5);
		wenzi.setLayoutParams(params);
		wenzi.setGravity(Gravity.LEFT);
		wenzi.setTextColor(Color.parseColor("#000000"));
		wenzi.setTextSize(15f);
		wenzi.setText("同意");

		service = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = DensityUtil.dip2px(getContext(), 20);
		service.setLayoutParams(params);
		service.setGravity(Gravity.LEFT);
		service.setTextColor(Color.parseColor("#17b4eb"));
		service.setTextSize(15f);
		service.setText("《服务协议》");

		fw.addView(imageView);
		fw.addView(wenzi);
		fw.addView(service);
		
		introLL = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.topMargin = DensityUtil.dip2px(getContext(), 10);
		params.leftMargin = DensityUtil.dip2px(getContext(), 27);
		params.rightMargin = DensityUtil.dip2px(getContext(), 27);
		introLL.setLayoutParams(params);
		introLL.setOrientation(LinearLayout.VERTICAL);// 设置主控件的垂直方向

		
		LinearLayout layout3 = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		layout3.setLayoutParams(params);
		layout3.setGravity(Gravity.CENTER_VERTICAL);
		layout3.setOrientation(LinearLayout.HORIZONTAL);
		
		
		
		ImageView helpIV = new ImageView(getContext());
		params = new LayoutParams(0, 0);
		params.width = DensityUtil.dip2px(getContext(), 15);
		params.height = DensityUtil.dip2px(getContext(), 15);
		helpIV.setLayoutParams(params);
		resourceUtil = new ResourceUtil();
		Bitmap helpBitmap = resourceUtil.getBitmap("sdk_help.png");
		helpIV.setImageBitmap(helpBitmap);

		TextView changjian = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.leftMargin = DensityUtil.dip2px(getContext(), 5);
		changjian.setLayoutParams(params);
		changjian.setTextColor(Color.parseColor(ColorString.theme));
		changjian.setTextSize(16f);
		changjian.setText("说明:");
		
		
		TextView textView = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.BOTTOM);
		textView.setTextColor(Color.parseColor(ColorString.theme));
		textView.setTextSize(12f);
		textView.setText("(点击进入健康通官网)");
		
		layout3.addView(helpIV);
		layout3.addView(changjian);
		
		introCertContentTVLL = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		introCertContentTVLL.setLayoutParams(params);
		introCertContentTVLL.setGravity(Gravity.CENTER_VERTICAL);
		introCertContentTVLL.setOrientation(LinearLayout.HORIZONTAL);
		
		
		TextView textV2 = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		textV2.setLayoutParams(params);
		textV2.setTextColor(Color.parseColor(ColorString.black));
		textV2.setText("● 用户需要使用本人(帐户名和身份证号都是本人的)的银行卡支付"+GlobalNames.upCertMoney+"元,提升自己的身份认证等级!(点击查看认证等级说明)");
		
		TextView RMBTextView = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		RMBTextView.setLayoutParams(params);
		RMBTextView.setTextColor(Color.parseColor(ColorString.red));
		RMBTextView.setText(GlobalNames.upCertMoney+"元");		
		
		TextView textV3 = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		textV3.setLayoutParams(params);
		textV3.setTextColor(Color.parseColor(ColorString.black));
		textV3.setText(",提升自己的身份认证等级!(点击查看认证等级说明)");
		
		introCertContentTVLL.addView(textV2);
		
		introTPwdContentTVLL = new LinearLayout(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		introTPwdContentTVLL.setLayoutParams(params);
		introTPwdContentTVLL.setGravity(Gravity.CENTER_VERTICAL);
		introTPwdContentTVLL.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView textV4 = new TextView(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		textV4.setLayoutParams(params);
		textV4.setTextColor(Color.parseColor(ColorString.black));
		textV4.setText("● 设置支付密码,用于消费");
		
		introTPwdContentTVLL.addView(textV4);
		
		introLL.addView(layout3);
		introLL.addView(introCertContentTVLL);
		introLL.addView(introTPwdContentTVLL);
		
		payButton = new Button(getContext());
		params = new LayoutParams(0, 0);
		params.width = LayoutParams.FILL_PARENT;
		params.height = DensityUtil.dip2px(getContext(), 50);
		params.leftMargin = DensityUtil.dip2px(getContext(), 10);
		params.rightMargin = DensityUtil.dip2px(getContext(), 10);
		params.topMargin = DensityUtil.dip2px(getContext(), 10);
		payButton.setLayoutParams(params);
		shape = new NormalRightButtonSelector(getContext());
		payButton.setBackgroundDrawable(shape);
		payButton.setText("下一步");
		payButton.setTextColor(Color.parseColor("#ffffff"));
		payButton.setTextSize(18f);
		payButton.setPadding(0, 0, 0, 0);

		// All step logic for the main button goes through this one ItemOnclick instance.
		payButton.setOnClickListener(onclick);

		// 子控件添加到窗口
		mainLayout.addView(payInfoLL);
		mainLayout.addView(line);
		mainLayout.addView(bankInfoLL);
		mainLayout.addView(tPwdInfoLL);
		mainLayout.addView(smsInfoLL);
		mainLayout.addView(introLL);
		mainLayout.addView(fw);
		mainLayout.addView(payButton);

		mainSV.addView(mainLayout);
		rootLayout.addView(mainSV);

		return rootLayout;
	}

	// 主窗口具有的控件类..................................
	LinearLayout mainLayout;// 主控件的线性布局
	ScrollView mainSV;// 嵌套的主控件滚动视图
	// 标题标签
	NormalTitleBarView titleLL;
	
	LinearLayout payInfoLL;
	ImageView payInfoIV;
	TextView payInfoDesTV, payInfoAmountTV, payInfoUnitTV;
	
	LinearLayout bankInfoLL;
	NormalItemView bankCard;
	NormalItemView idNo;
	NormalItemView name;
	NormalItemView phone;
	View lineV2;
	NormalItemTextView bankType;
	
	LinearLayout tPwdInfoLL;
	NormalItemView tPwd;
	NormalItemView tPwdV;
	
	LinearLayout smsInfoLL;
	EditText code;// 输入验证码
	Button sendCodeBt;
	TextView codeLabel;
	
	LinearLayout fw;
	TextView service;
	
	LinearLayout introLL;
	LinearLayout introCertContentTVLL;
	LinearLayout introTPwdContentTVLL;
	
	Button payButton;// 支付按钮

	private ActivityCallBack acallBack;
	private DialogCallBack callBack;// 回调函数，选填
	private BaseDialog baseDialog;
	private Map sdkReturnMap;
	private int marginNum = 0;
	/**
	 * Only 1 and 2 are used. ItemOnclick, backFuc and intoStepView branch on it, and code 2 from
	 * the SMS requests sets it.
	 */
	private int mainStep = 1;// 当前步骤：1为填写信息，2为短信验证
	/**
	 * The dialog's result: form values, type 3, bankOrderFormNo from the SMS step, from=i, and the
	 * transient button flag. hideDialog passes it to callBack.
	 */
	private HashMap<String, String> returnParam = new HashMap<String, String>();
	/**
	 * Created during construction, so it is bound to that thread's Looper; the dialog must be
	 * built on the UI thread for handleMessage to run there.
	 */
	private Handler handler = new Handler(this);
	/**
	 * Set by getPreposeTn and reset to null when the server rejects that request. setPayPwd passes
	 * it to PasswordTool when encrypting the new password.
	 */
	public String pwdTn;//升级权限的预提交TN
	/**
	 * Codes for getBankType's results, kept apart from the small fixed codes used by the other
	 * requests.
	 */
	public static final int HANDLER_MESSAGE_GET_BANK_TYPE_ERROR = 101;
	public static final int HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS = 102;

	private Map<String, String> payOrderMap;
	private Map<String, String> bankTypeSelectReturnMap;
	private BankTypeSelectDialog bankTypeSelectDialog;

	public UpUsercertOrTPwdDialog(Context context) {
		this(context, null, 0);
	}

	public UpUsercertOrTPwdDialog(Context context, int theme, int marginNum) {
		this(context, null, theme);
		this.marginNum = marginNum;
		// setDefaultParam already ran in the delegated constructor with marginNum 0, so the margin
		// is subtracted from the window width here.
		getWindow().getAttributes().width -= marginNum;
	}

	public UpUsercertOrTPwdDialog(Context context, ActivityCallBack acallBack) {
		this(context, null, 0);
		// Assigned after bind has run; this still works because the listeners read acallBack when
		// clicked, not when attached.
		this.acallBack = acallBack;
	}

	public UpUsercertOrTPwdDialog(Context context, DialogCallBack callBack) {
		this(context, callBack, 0);
	}

	/**
	 * All other constructors end here. Window setup and view building must come before bind, which
	 * attaches listeners to the views created there.
	 */
	public UpUsercertOrTPwdDialog(Context context, DialogCallBack callBack,	int theme) {
		super(context, theme);
		this.callBack = callBack;
		setDefaultParam();
		bind();
	}

	/**
	 * The null checks only guard listener attachment. The two link rows send type 2 with a URL for
	 * the activity to open, and do nothing when there is no acallBack. The send-code button calls
	 * sendMsg(), the resend request.
	 */
	private void bind(){
		if (titleLL != null) {
			this.titleLL.setBackOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					backFuc();
				}
			});
		}
		if(sendCodeBt!=null){
			sendCodeBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					sendMsg();
				}
			});
		}
		if(introCertContentTVLL!=null){
			introCertContentTVLL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (acallBack != null) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("type", "2");
						map.put("url", GlobalNames.serviceCertIntro_url);
						acallBack.onActivityCallBack(map);
					}
				}
			});	
		}
		if (fw != null) {
			fw.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (acallBack != null) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("type", "2");
						map.put("url", GlobalNames.serviceAgreement_url);
						acallBack.onActivityCallBack(map);
					}
				}
			});	
		}
	}
	
	public Map<String, String> getPayOrderMap() {
		return payOrderMap;
	}
	
	public void isShowBankInfo(boolean isShow){
		bankInfoLL.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
	
	public void isShowTPwdInfo(boolean isShow){
		tPwdInfoLL.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
	
	public void isShowSmsInfo(boolean isShow){
		smsInfoLL.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
	
	
	/**
	 * True only when rightErrorCode equals payRight_cert or payRight_cert_ol; false when
	 * payOrderMap has not been set.
	 */
	public boolean needShowBankInfo() {
		if (payOrderMap != null) {
			String rightErrorCode = payOrderMap.get("rightErrorCode");
			if (GlobalNames.payRight_cert.equals(rightErrorCode)||GlobalNames.payRight_cert_ol.equals(rightErrorCode)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True when payOrderMap is set and rightErrorCode differs from payRight_cert (a missing code
	 * included) or equals payRight_pwd. Both this and needShowBankInfo can be true for the same
	 * code, which gives the combined card-then-password flow.
	 */
	public boolean needShowTPwd() {
		if (payOrderMap != null) {
			String rightErrorCode = payOrderMap.get("rightErrorCode");
			if (!GlobalNames.payRight_cert.equals(rightErrorCode)||GlobalNames.payRight_pwd.equals(rightErrorCode)) {
				return true;
			}
		}
		return false;
	}
	
	public boolean buttonType(){//true for确定 false for下一步
		if (payOrderMap != null) {
			String rightErrorCode = payOrderMap.get("rightErrorCode");
			// Only payRight_pwd gets the confirm label in step 1; the flows that go on to an SMS
			// step show next.
			if (GlobalNames.payRight_pwd.equals(rightErrorCode)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Step 1 first hides every optional section, then shows the password block with its note
	 * and/or the bank block with the agreement row and certification note, so both can appear
	 * together. Step 2 hides the form and shows only the SMS row. Any other step value changes
	 * nothing.
	 */
	public void intoStepView(int step){
		if(step==1){
			isShowBankInfo(false);
			isShowTPwdInfo(false);
			isShowSmsInfo(false);
			fw.setVisibility(View.GONE);
			introCertContentTVLL.setVisibility(View.GONE);
			introTPwdContentTVLL.setVisibility(View.GONE);
			if (needShowTPwd()) {
				isShowTPwdInfo(true);
				introTPwdContentTVLL.setVisibility(View.VISIBLE);
			}
			if (needShowBankInfo()) {
				isShowBankInfo(true);
				fw.setVisibility(View.VISIBLE);
				introCertContentTVLL.setVisibility(View.VISIBLE);
			}
			payButton.setText(buttonType()?"确定":"下一步");
		}else if(step==2){
			isShowBankInfo(false);
			isShowTPwdInfo(false);
			isShowSmsInfo(true);
			payButton.setText("确定");
		}
	}

	/**
	 * Resend path behind the send-code button. It uses upUcSMS through getRequestPayRightMap
	 * rather than addBankCardSms, and adds the chosen bankType when one is known. Success stores
	 * the new orderFormNo and posts 2, which re-enters step 2 and restarts the countdown.
	 */
	private void sendMsg() {
		waitDialog.showProgressDialog("请稍后");
		(new Thread() {
			public void run() {
				try {
					Gson gson = new Gson();
					// Reads returnParam, so it uses the card and phone from the last main-button
					// click, not text typed since then.
					payOrderMap.put(GlobalNames.bc_accountNo, returnParam.get(GlobalNames.bc_accountNo));
					payOrderMap.put(GlobalNames.bc_accountPhone, returnParam.get(GlobalNames.bc_accountPhone));
					if(bankTypeSelectReturnMap!=null){
						payOrderMap.put("bankType", bankTypeSelectReturnMap.get("id"));
					}
					String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
					Map<String, String> reqMap = CommonUtil.getRequestPayRightMap( payOrderMap, "upUcSMS",key);
					String reqStr = gson.toJson(reqMap);
					String httpStr = HttpUtil.sendHttpPost(reqStr, GlobalNames.serverRoot, key);
					Map returnMap=gson.fromJson(httpStr, Map.class);
					if (GlobalNames.successCode.equals(returnMap
							.get("errorcode"))) {
						Map entity = (Map) returnMap.get("entity");
						returnParam.put("bankOrderFormNo", (String) entity.get("orderFormNo"));
						sendMsg(2, "");
					} else if (GlobalNames.rechargeGetBankTypeError.equals(returnMap.get("errorcode"))) {
						sendMsg(3, returnMap.get("message"));
					}else {
						sendMsg(98, returnMap.get("message"));
					}
				} catch (YlzHttpException e) {
						sendMsg(98, e.getMessage());
				} catch (Exception e) {
				}
				waitDialog.hideProgressDialog();
			}
		}).start();

	}

	
	/**
	 * Linear search of the cached bank list by code. It returns null when the cache or its list is
	 * missing or no code matches, and the caller then hides the icon.
	 */
	public String getBankIcon(String bankCode) {//根据银行卡类型取银行卡图片
		Bank bTypeCache = CacheUtil.bankTypeCache;
		if (bTypeCache != null && bTypeCache.getEntity() != null && bTypeCache.getEntity().getBank() != null) {
			for (BankItem bankItem : bTypeCache.getEntity().getBank()) {
				if (bankItem.getBankCode().equals(bankCode)) {
					return bankItem.getBankImageUrl();
				}
			}
		}
		return null;
	}

	public void getBankType(final String cardNo) {//根据卡号查询银行卡类型
		// A null number or one shorter than 16 characters starts no request, so the bank row stays
		// as it was.
		if (cardNo != null && cardNo.length() >= 16) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					waitDialog.showProgressDialog("获取银行卡类型");
					try {
						Map<String,String> reqMap= new TreeMap<String, String>();
						reqMap.put("service", "queryBankCardType");
						reqMap.put("bankCardNo", cardNo);
						String key = RandomStrUtil.getRandomString(20);
						BankType typeResult = BeanUtil.getBankType(HttpUtil.sendHttpPost(SignUtil.getRequest(reqMap, key), key));
						if (GlobalNames.successCode.equals(typeResult.getErrorcode())) {
							if (typeResult.getEntity() != null && typeResult.getEntity().getBankCardType() != null) {
								sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS, typeResult.getEntity().getBankCardType());
							} else {
								sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
							}
						} else if (typeResult.getMessage() != null) {
							sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, typeResult.getMessage());
						} else {
							sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
						}
					} catch (Exception e) {
						sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
						e.printStackTrace();
					}
					waitDialog.hideProgressDialog();
				}
			}).start();
		}
	}
	
	/**
	 * Lays out step 1 from the current payOrderMap before showing, so setPayOrderMap must come
	 * first. baseDialog, when given, is what endSdk resumes on success instead of calling
	 * acallBack.
	 */
	public void showDialog(Map sdkReturnMap,BaseDialog baseDialog1){
		intoStepView(1);//先初始化step为1
		this.sdkReturnMap=sdkReturnMap;
		this.baseDialog=baseDialog1;
		show();
	}
	
	/**
	 * Final exit for both success and cancel.
	 */
	public void endSdk(String message, boolean isActionError) {
		// A null message on a non-error path means the rights were raised, so rightErrorCode is
		// removed from the caller's map.
		if (message == null && !isActionError) {
			payOrderMap.remove("rightErrorCode");
			Gson gson = new Gson();
			gson.toJson(sdkReturnMap);
		}
		// With an action error or no baseDialog, acallBack is told type 1 for an error or 3 for
		// done. When there is no acallBack, the dialog just hides.
		if (baseDialog == null || isActionError) {
			if (acallBack == null) {
				hide();
				return;
			}
			if (isActionError) {
				acallBack.onActivityCallBack(CommonUtil.callBackMap("1", ""));
			} else {
				acallBack.onActivityCallBack(CommonUtil.callBackMap("3", ""));
			}
		} else {
			// Success with a parent dialog: the parent continues its own flow, and hideDialog
			// reports returnParam to callBack.
			baseDialog.enterFunction();
			hideDialog();
		}
		
	}
	
	/**
	 * Closes the dialogs this one owns: the bank picker, if it was ever created, and the wait
	 * dialog.
	 */
	public void onDismiss() {
		if(bankTypeSelectDialog!=null){
			bankTypeSelectDialog.onDismiss();
			bankTypeSelectDialog.dismiss();
		}
		if (this.waitDialog != null) {
			waitDialog.dismiss();
		}
	}
	
	/**
	 * Reports to callBack, tagging returnParam with from=i, then hides rather than dismisses, so
	 * the dialog and its fields can be shown again.
	 */
	public void hideDialog(){
		if (callBack != null) {
			returnParam.put("from", "i");
			if ("Y".equals(returnParam.get("button"))) {//点击下一步才返回
				callBack.onDialogCallBack(returnParam);
			}
			// Cleared so a later hide without a new click does not report the same values again.
			returnParam.remove("button");
		}
		this.hide();
	}

	//定义一个计时器，防止用户重复点击
	private Timer timer = new Timer();
	
	/**
	 * Locks the send button and counts down once per second on a Timer thread, posting the text
	 * through the handler. With verificationCodeDelay 60, the labels run from 60秒后重发 down to
	 * 0秒后重发, 61 ticks. On the next tick, code 97 restores the button and the timer stops.
	 */
	public void setSMSButton(){
		sendCodeBt.setClickable(false);
		sendMsg(96, "发送验证码");
		// A cancelled Timer cannot be scheduled again, so the old one is cancelled to stop any
		// running countdown and a new one replaces it.
		timer.cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			// A per-task counter, so each new countdown starts from the full delay.
			int count = GlobalNames.verificationCodeDelay;

			@Override
			public void run() {
				if (count >= 0) {
					sendMsg(96, (count--) + "秒后重发");
				} else {
					sendMsg(97, "发送验证码");
					// Refers to the field, which at this point is the timer running this task.
					timer.cancel();
				}
			}
		}, 0, 1000);
	}
	
	/**
	 * Receives the bank picked in BankTypeSelectDialog.
	 */
	@Override
	public void onDialogCallBack(Map<String, String> map) {
		// The whole map becomes bankTypeSelectReturnMap, so its id key is what sendMsg() sends as
		// bankType. name fills the field, and imageUrl, when present, is loaded relative to
		// serverBase.
		this.bankTypeSelectReturnMap = map;
		bankType.setItemText(map.get("name"));
		String imageUrl = map.get("imageUrl");
		if (!TextUtils.isEmpty(imageUrl)) {
			bankType.getItemImage().setVisibility(View.VISIBLE);
			imageLoad.display(bankType.getItemImage(),GlobalNames.serverBase+imageUrl);
		} else {
			bankType.getItemImage().setVisibility(View.GONE);
		}
	}
}
