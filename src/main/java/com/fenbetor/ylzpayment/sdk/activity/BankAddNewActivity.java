/*
 * Builds a form in code for adding a bank card, with fields for card number, bank, holder name, ID
 * number and phone, and hands the entered values back to the calling activity as a JSON string.
 * When a typed card number passes CommonUtil.checkBankCard, a background thread asks the server
 * for the card's bank type. The result is posted through a static Handler, which fills or clears
 * the bank field on the main thread. A shared text watcher enables the submit button only while
 * all five fields have text, and the submit handler validates the card, ID and phone before
 * returning the result and finishing.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankType;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeEntityItem;
import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.res.style.Styles;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.IdnoUtil;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.dialog.BankTypeSelectDialog;
import com.fenbetor.ylzpayment.sdk.view.dialog.DialogCallBack;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAddNewActivity extends YlzActivity {

	/**
	 * Message codes that getBankType's thread sends through sendMsg and MyHandler.handleMessage
	 * switches on.
	 */
	public static final int HANDLER_MESSAGE_GET_BANK_TYPE_ERROR = 101;

	public static final int HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS = 102;
	/**
	 * Handled by MyHandler as a plain toast of a String payload.
	 */
	private static final int HANDLER_TOAST = 911;
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the activity; it keeps only a weak reference to this activity.
	 */
	MyHandler myHandler = new MyHandler(this);
	private ClearEditText idNo;
	private ClearEditText name;
	private ClearEditText bankCode;
	private TextView bankType;
	private ClearEditText phone;
	private Button submitBtn;
	BankTypeSelectDialog bankTypeSelectDialog;
	/**
	 * 银行卡类型
	 */
	private String mBankTypeCode;
	private int mTime;

	/**
	 * Reached from both the title's back action and a successful submit, so both paths end the
	 * activity the same way.
	 */
	@Override
	public void doFinish() {
		super.doFinish();
		finish();
	}

	/**
	 * Does nothing when the card number fails the check. Otherwise each call starts its own thread
	 * for the request, so every qualifying edit of the card field triggers a separate lookup.
	 */
	public void getBankType(String bankCardNo) {
		// 校验银行卡是否合规
		if (!CommonUtil.checkBankCard(bankCardNo)) {
			return;
		}
	
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 建立请求参数
					Map<String, String> args = new TreeMap<String, String>();
					args.put("service", "queryBankCardType");
					args.put("bankCardNo", bankCardNo);
					// 建立签名字符串
					String random = RandomStrUtil.getRandomString(20);
					String sig = SignUtil.getRequest(args, random);
					// 获取http请求返回的json字符串
					String result = HttpUtil.sendHttpPost(sig, random);
					// 解析字符串成对象
					BankType info = BeanUtil.getBankType(result);
					// 处理结果
					if (GlobalNames.successCode.equals(info.getErrorcode())) {
						if (info.getEntity() != null && info.getEntity().getBankCardType() != null) {
							sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS, info.getEntity().getBankCardType());
						} else {
							sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
						}
					} else {
						if (info.getMessage() == null) {
							sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
						} else {
							sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, info.getMessage());
						}
					}
				} catch (Exception e) {
					sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void initLayout() {

		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(llp);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(Colors.BACKGROUND_GRAY_1);

		{
			LinearLayout theLayout = new LinearLayout(this);
			{
				TextView theLabel = new TextView(this);
				theLabel.setText("卡号");
				{
					bankCode = new ClearEditText(this);
					bankCode.setHint("请输入您本人的银行卡号");
					bankCode.setInputType(InputType.TYPE_CLASS_NUMBER);
					// The card field has its own watcher because, besides the button check, it
					// starts the bank-type lookup.
					bankCode.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							if (CommonUtil.checkBankCard(s.toString())) {
								getBankType(s.toString());
							}
							// The button is enabled only when phone, card, name, ID and bank all
							// contain text, and disabled as soon as any of them is empty.
							if (name != null && idNo != null && bankType != null && phone != null && bankCode != null && !TextUtils.isEmpty(phone.getText()) && !TextUtils.isEmpty(bankCode.getText()) && !TextUtils.isEmpty(name.getText())
									&& !TextUtils.isEmpty(idNo.getText()) && !TextUtils.isEmpty(bankType.getText())) {
								submitBtn.setEnabled(true);
							} else {
								submitBtn.setEnabled(false);
							}
						}
					});
				}
				Styles.getLinearLayout(BankAddNewActivity.this, theLayout, theLabel, bankCode, false, 15);
			}
			// A thin white separator, 60dp wide and 1dp high, placed between rows.
			LinearLayout.LayoutParams dparam = new LinearLayout.LayoutParams(DensityUtil.dip2px(BankAddNewActivity.this, 60), DensityUtil.dip2px(BankAddNewActivity.this, 1));
			View divider = new View(this);
			divider.setBackgroundColor(Colors.WHITE);
			divider.setLayoutParams(dparam);

			LinearLayout theLayout2 = new LinearLayout(this);
			{
				TextView theLabel = new TextView(this);
				theLabel.setText("银行");
				{
					bankType = new TextView(this);
					bankType.setHint("请选择银行");
					// The bank field uses the shared watcher, so text set by the dialog or by the
					// handler also rechecks the submit button.
					bankType.addTextChangedListener(watcher);
					bankType.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The dialog is built on first click and reused after that.
							if (bankTypeSelectDialog == null) {
								bankTypeSelectDialog = new BankTypeSelectDialog(BankAddNewActivity.this, new DialogCallBack() {
									@Override
									public void onDialogCallBack(Map<String, String> data) {
										// The dialog callback supplies the display name under
										// "name" and the bank code under "id".
										bankType.setText(data.get("name"));
										mBankTypeCode = data.get("id");
									}
								});
							}
							bankTypeSelectDialog.showDialog(null);
						}
					});
				}
				Styles.getLinearLayout(BankAddNewActivity.this, theLayout2, theLabel, bankType, true, 0);
			}

		

			LinearLayout theLayout4 = new LinearLayout(this);
			{
				TextView theLabel = new TextView(this);
				theLabel.setText("姓名");
				{
					name = new ClearEditText(this);
					name.setHint("请输入银行卡账户名");
					name.addTextChangedListener(watcher);
				}
				Styles.getLinearLayout(BankAddNewActivity.this, theLayout4, theLabel, name, false, 11);
			}

			LinearLayout.LayoutParams dparam2 = new LinearLayout.LayoutParams(DensityUtil.dip2px(BankAddNewActivity.this, 60), DensityUtil.dip2px(BankAddNewActivity.this, 1));
			View divider2 = new View(this);
			divider2.setBackgroundColor(Colors.WHITE);
			divider2.setLayoutParams(dparam2);

			LinearLayout theLayout5 = new LinearLayout(this);
			{
				TextView theLabel = new TextView(this);
				theLabel.setText("身份证");
				{
					idNo = new ClearEditText(this);
					idNo.setHint("请输入银行预留身份证");
					idNo.setInputType(InputType.TYPE_CLASS_TEXT);
					idNo.addTextChangedListener(watcher);
				}
				Styles.getLinearLayout(BankAddNewActivity.this, theLayout5, theLabel, idNo, false, 0);
			}

			LinearLayout.LayoutParams dparam3 = new LinearLayout.LayoutParams(DensityUtil.dip2px(BankAddNewActivity.this, 60), DensityUtil.dip2px(BankAddNewActivity.this, 1));
			View divider3 = new View(this);
			divider3.setBackgroundColor(Colors.WHITE);
			divider3.setLayoutParams(dparam3);

			LinearLayout theLayout7 = new LinearLayout(this);
			{
				TextView theLabel = new TextView(this);
				theLabel.setText("手机号");
				{
					phone = new ClearEditText(this);
					phone.setHint("请输入银行预留手机号");
					phone.setInputType(InputType.TYPE_CLASS_NUMBER);
					phone.addTextChangedListener(watcher);
				}
				Styles.getLinearLayout(BankAddNewActivity.this, theLayout7, theLabel, phone, false, 0);
			}

			LinearLayout.LayoutParams dparam4 = new LinearLayout.LayoutParams(DensityUtil.dip2px(BankAddNewActivity.this, 60), DensityUtil.dip2px(BankAddNewActivity.this, 1));
			View divider4 = new View(this);
			divider4.setBackgroundColor(Colors.WHITE);
			divider4.setLayoutParams(dparam4);

			submitBtn = Styles.getSubmitBtn(this, "下一步", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Checks run in order: card number, then ID, then phone. The first failure
					// shows a toast and aborts the submit.
					if (false == CommonUtil.checkBankCard(bankCode.getText().toString())) {
						ToastUtils.showMessage(BankAddNewActivity.this, "请输入正确的银行卡号");
						return;
					}
					try {
						String validate = IdnoUtil.IDCardValidate(idNo.getText().toString());
						// IDCardValidate returns an empty string for a valid ID and an error
						// message otherwise.
						if (!"".equals(validate)) {
							ToastUtils.showMessage(BankAddNewActivity.this, validate);
							return;
						}
					} catch (ParseException e) {
						ToastUtils.showMessage(BankAddNewActivity.this, "身份证验证异常");
						return;
					}
					if (!CommonUtil.validatePhone(phone.getText().toString())) {
						ToastUtils.showMessage(BankAddNewActivity.this, "请输入正确的手机号");
						return;
					}
					JSONObject jsonObject = new JSONObject();
					try {
						// The constants "3" for type and "Y" for button are sent with every
						// submission.
						jsonObject.put("type", "3");
						jsonObject.put(GlobalNames.bc_accountIdno, idNo.getText().toString());
						jsonObject.put(GlobalNames.bc_accountName, name.getText().toString());
						jsonObject.put(GlobalNames.bc_accountNo, bankCode.getText().toString());
						jsonObject.put(GlobalNames.bc_accountPhone, phone.getText().toString());
						jsonObject.put("button", "Y");
						jsonObject.put("bankType", mBankTypeCode);
						jsonObject.put(GlobalNames.bc_bankName, bankType.getText().toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					Bundle thebundle = new Bundle();
					// The caller reads the JSON from the "bank" string inside the bundle stored
					// under the "bundle" extra.
					thebundle.putString("bank", jsonObject.toString());
					intent.putExtra("bundle", thebundle);
					setResult(RESULT_OK, intent);
					doFinish();
				}
			}, 30);
			// The button starts disabled and only the watchers can enable it.
			submitBtn.setEnabled(false);
			mainLayout.addView(Styles.getCommonTitle(this, "添加银行卡", new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					doFinish();
				}
			}));
			// The order of addView calls sets the vertical order: title, card, bank, name, ID,
			// phone, then the button.
			mainLayout.addView(theLayout);
			mainLayout.addView(divider);
			mainLayout.addView(theLayout2);
			mainLayout.addView(theLayout4);
			mainLayout.addView(divider2);
			mainLayout.addView(theLayout5);
			mainLayout.addView(divider3);
			mainLayout.addView(theLayout7);
			mainLayout.addView(divider4);
			mainLayout.addView(submitBtn);

		}
		setContentView(mainLayout);
	}

	/**
	 * This watcher is shared by the bank, name, ID and phone fields. As a field initializer it
	 * exists before onCreate runs, so it is ready when initLayout attaches it.
	 */
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (name != null && idNo != null && bankType != null && phone != null && bankCode != null && !TextUtils.isEmpty(phone.getText()) && !TextUtils.isEmpty(bankCode.getText()) && !TextUtils.isEmpty(name.getText())
					&& !TextUtils.isEmpty(idNo.getText()) && !TextUtils.isEmpty(bankType.getText())) {
				submitBtn.setEnabled(true);
			} else {
				submitBtn.setEnabled(false);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is built right after super.onCreate, and the views and listeners are created
		// before any text can change.
		initLayout();
	}

	/**
	 * Can be called from any thread, since the message is queued on the handler's looper and
	 * processed there.
	 */
	public void sendMsg(int what, Object object) {
		android.os.Message msg = myHandler.obtainMessage();
		msg.what = what;
		msg.obj = object;
		myHandler.sendMessage(msg);
	}

	// 使用静态Handler，对外部类不保持对象的引用
	private static class MyHandler extends Handler {
		// 持有弱引用BankAddNewActivity,GC回收时会被回收掉.
		private final WeakReference<BankAddNewActivity> mActivity;

		public MyHandler(BankAddNewActivity activity) {
			mActivity = new WeakReference<BankAddNewActivity>(activity);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			BankAddNewActivity activity = mActivity.get();
			Object obj = msg.obj;
			// If the activity has already been collected, late results from the lookup thread are
			// dropped.
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			case HANDLER_MESSAGE_GET_BANK_TYPE_ERROR:
				// Clears both the displayed name and the code so that a bank from an earlier
				// lookup does not remain. The empty text also fires the shared watcher, which
				// disables the submit button.
				activity.mBankTypeCode = null;
				activity.bankType.setText("");
				if (obj != null && obj instanceof String) {
					toast((String) obj);
				}
				break;
			case HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS:
				// On success the shown bank name and the stored code are updated together. A
				// payload of any other type is ignored.
				if (obj != null && obj instanceof BankTypeEntityItem) {
					BankTypeEntityItem entity = (BankTypeEntityItem) obj;
					activity.bankType.setText(entity.getBankName());
					activity.mBankTypeCode = entity.getBankCode();
				}
				break;
			case HANDLER_TOAST:
				toast((String) obj);
				break;

			default:
				break;
			}
		}

		// 自定义的Toast方法
		private void toast(String content) {
			// Does nothing when the activity is gone or the message is empty.
			BankAddNewActivity activity = mActivity.get();
			if (activity != null) {
				if (!TextUtils.isEmpty(content)) {
					ToastUtils.showMessage(activity, content);
				}
			}
		}
	}

}
