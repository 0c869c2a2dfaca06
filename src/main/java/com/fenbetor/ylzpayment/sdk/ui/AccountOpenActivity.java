/*
 * Builds a registration form in code (name, ID number, social security card number) and registers
 * an account with the payment server. onCreate reads the required "phone" extra, builds the views
 * with initLayout and then attaches the button handlers with initEvent. Edits to the name or ID
 * number run checkSbcard, which may start a background card lookup; its result comes back through
 * handleMessage and fills the card drop-down. Submit runs checkInput and then accountOpen, which
 * posts a signed request on a worker thread and, on success, stores the account in PayWomen
 * statics and sets PayActivity.sendOrder before finishing. Both back paths record a user
 * cancellation instead.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.adapter.SbcardAdapter;
import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;
import com.fenbetor.ylzpayment.sdk.bean.account.Sbcard;
import com.fenbetor.ylzpayment.sdk.bean.account.SbcardEntity;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRightButtonSelector;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.IdnoUtil;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ValidateUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarViewTwo;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import com.fenbetor.ylzpayment.sdk.weight.DropEditText;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountOpenActivity extends BaseActivity {
	
	/**
	 * View fields are created in initLayout and stay null until then, which is why the handlers
	 * and checks test them for null.
	 */
	ScrollView mainSV; // 主Scroll
	LinearLayout mainLayout; // 主布局
	NormalTitleBarViewTwo titleLL; // 标题
	EditText name, idCard; // 姓名、身份证号
	DropEditText sbCard; // 社保卡
	Button submit; // 完成
	
	private String mPhone; //手机号
	
	/**
	 * Written by the registration thread and read by the card-lookup thread, so it is volatile; it
	 * tells a finishing lookup not to hide the dialog that registration is showing.
	 */
	private volatile boolean mOpening = false; // 注册请求进行中
	
	/**
	 * Created on the first lookup result and bound to mSbcardList; later results refill that same
	 * list, so the list object must never be replaced.
	 */
	SbcardAdapter mAdapter;
	List<String> mSbcardList = new ArrayList<String>();
	
	/**
	 * Message codes for handleMessage; only HANDLER_MESSAGE_GET_SBCARD has a case there, and all
	 * codes are still passed to the base class.
	 */
	private static final int HANDLER_MESSAGE_OPEN_SUCCESS = 101;
	private static final int HANDLER_MESSAGE_OPEN_FAILURE = 102;
	private static final int HANDLER_MESSAGE_GET_SBCARD = 103;
	
	/**
	 * 初始化事件
	 */
	private void initEvent() {
		// Both listeners are attached only after initLayout has created the views; calling this
		// earlier would skip them because the fields are still null.
		if (titleLL != null) {
			titleLL.setBackOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 关闭PayActivity页面,标志位为true
					PayActivity.closePage = true;
					PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
					finish();
				}

			});
		}
		
		if (submit != null) {
			submit.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// checkInput returns the literal "yes" when every check passes and otherwise
					// returns a message for the user, so any other text is shown as a toast.
					String resultTip = checkInput();
					if (resultTip.equals("yes")) {
						accountOpen();
					} else {
						showToast(resultTip);
					}
				}
			});
		}

	}

	/**
	 * 初始化布局
	 */
	private void initLayout() {
		final LayoutParams layoutParams = new LayoutParams(0, 0);
		
		LinearLayout parentLL = new LinearLayout(this);
		// 布局属性
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = LayoutParams.MATCH_PARENT;
		parentLL.setLayoutParams(layoutParams);
		
		mainSV = new ScrollView(this);
		// 主Scroll属性
		LayoutParams params = new LayoutParams(0, 0);
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		// params is reused for mainLayout below, so both views hold the same LayoutParams object
		// and a later change to it affects both.
		mainSV.setBackgroundColor(Color.parseColor("#ffffff"));
		mainSV.setLayoutParams(params);

		// 主布局属性
		mainLayout = new LinearLayout(this);
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		mainLayout.setLayoutParams(params);
		mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		// 标题栏
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("title", "\t注册");
		hashMap.put("titleColor", "#222222");
		hashMap.put("backgroundColor", "#ffffff");
		hashMap.put("rightTitle", "    ");
		titleLL = new NormalTitleBarViewTwo(this, hashMap);

		// 横线，分割线
		View line = new View(this);
		LayoutParams paramsLine = new LayoutParams(0, 0);
		paramsLine.width = LayoutParams.MATCH_PARENT;
		paramsLine.height = 1;
		line.setBackgroundColor(Color.parseColor("#b9b9b9"));
		line.setLayoutParams(paramsLine);

		// 姓名
		LinearLayout nameLL = new LinearLayout(this);
		// 属性
		LayoutParams nameParams = new LayoutParams(0, 0);
		nameParams.width = LayoutParams.MATCH_PARENT;
		nameParams.height = LayoutParams.WRAP_CONTENT;
		nameParams.topMargin = DensityUtil.dip2px(this, 60);
		nameParams.leftMargin = DensityUtil.dip2px(this, 12);
		nameParams.rightMargin = DensityUtil.dip2px(this, 12);
		nameParams.gravity = Gravity.CENTER;
		nameLL.setLayoutParams(nameParams);
		nameLL.setOrientation(LinearLayout.HORIZONTAL);

		// 左侧文字
		TextView nameTV = new TextView(this);
		// 属性
		LayoutParams nameTVParams = new LayoutParams(0, 0);
		nameTVParams.width = DensityUtil.dip2px(this, 70);
		nameTVParams.height = LayoutParams.MATCH_PARENT;
		nameTV.setLayoutParams(nameTVParams);
		nameTV.setGravity(Gravity.LEFT | Gravity.CENTER);
		nameTV.setTextColor(Color.parseColor("#595959"));
		nameTV.setTextSize(15);
		nameTV.setText("姓名");

		// 姓名
		name = new ClearEditText(this);
		// 属性
		LayoutParams nameEditParams = new LayoutParams(0, 0);
		nameEditParams.width = LayoutParams.MATCH_PARENT;
		nameEditParams.height = DensityUtil.dip2px(this, 50);
		nameEditParams.rightMargin = DensityUtil.dip2px(this, 10);
		name.setLayoutParams(nameEditParams);
		name.setGravity(Gravity.LEFT | Gravity.CENTER);
		name.setTextColor(Color.parseColor("#595959"));
		name.setPadding(DensityUtil.dip2px(this, 5), 0, 0, 0);
		name.setTextSize(15);
		name.setBackgroundDrawable(null);
		name.setSingleLine();
		name.setLines(1);
		name.setHintTextColor(Color.parseColor("#9f9f9f"));
		name.setHint("请输入姓名");
		// Prefilled values are set before the text watchers are attached, so filling them in does
		// not start a card lookup.
		if(!TextUtils.isEmpty(PayWomen.mUsername)){
			name.setText(PayWomen.mUsername);
		}
		name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit of the name; checkSbcard decides whether a lookup is
				// needed, so typing can start several lookups one after another.
				checkSbcard();
			}
		});

		nameLL.addView(nameTV);
		nameLL.addView(name);

		// 横线
		View line1 = new View(this);
		LayoutParams line1Params = new LayoutParams(0, 0);
		line1Params.width = LayoutParams.MATCH_PARENT;
		line1Params.height = 1;
		line1Params.leftMargin = DensityUtil.dip2px(this, 12);
		line1Params.rightMargin = DensityUtil.dip2px(this, 12);
		line1.setLayoutParams(line1Params);
		line1.setBackgroundColor(Color.parseColor("#b9b9b9"));

		// 身份证号
		LinearLayout idCardLL = new LinearLayout(this);
		// 属性
		LayoutParams idCardLLParams = new LayoutParams(0, 0);
		idCardLLParams.width = LayoutParams.MATCH_PARENT;
		idCardLLParams.height = LayoutParams.WRAP_CONTENT;
		idCardLLParams.gravity = Gravity.CENTER;
		idCardLL.setLayoutParams(idCardLLParams);
		idCardLL.setOrientation(LinearLayout.HORIZONTAL);

		// 左侧文字
		TextView idCardTV = new TextView(this);
		// 属性
		LayoutParams idCardTVParams = new LayoutParams(0, 0);
		idCardTVParams.width = DensityUtil.dip2px(this, 70);
		idCardTVParams.height = LayoutParams.MATCH_PARENT;
		idCardTVParams.leftMargin = DensityUtil.dip2px(this, 12);
		idCardTV.setLayoutParams(idCardTVParams);
		idCardTV.setGravity(Gravity.LEFT | Gravity.CENTER);
		idCardTV.setTextColor(Color.parseColor("#595959"));
		idCardTV.setTextSize(15);
		idCardTV.setText("身份证号");

		// 身份证号
		idCard = new ClearEditText(this);
		// 属性
		LayoutParams idCardEditParams = new LayoutParams(0, 0);
		idCardEditParams.width = LayoutParams.MATCH_PARENT;
		idCardEditParams.height = DensityUtil.dip2px(this, 50);
		idCardEditParams.rightMargin = DensityUtil.dip2px(this, 10);
		idCard.setLayoutParams(idCardEditParams);
		idCard.setGravity(Gravity.LEFT | Gravity.CENTER);
		idCard.setTextColor(Color.parseColor("#595959"));
		idCard.setPadding(DensityUtil.dip2px(this, 5), 0, 0, 0);
		idCard.setTextSize(15);
		idCard.setBackgroundDrawable(null);
		idCard.setSingleLine();
		idCard.setLines(1);
		idCard.setInputType(InputType.TYPE_CLASS_TEXT);
		idCard.setHint("请输入身份证号");
		// Limits entry to 18 characters; checkInput still runs the full ID check before
		// registering.
		idCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		idCard.setHintTextColor(Color.parseColor("#9f9f9f"));
		if(!TextUtils.isEmpty(PayWomen.mIdNo)){
			idCard.setText(PayWomen.mIdNo);
		}
		idCard.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				checkSbcard();
			}
		});

		idCardLL.addView(idCardTV);
		idCardLL.addView(idCard);

		// 横线
		View line2 = new View(this);
		LayoutParams line2Params = new LayoutParams(0, 0);
		line2Params.width = LayoutParams.MATCH_PARENT;
		line2Params.height = 1;
		line2Params.leftMargin = DensityUtil.dip2px(this, 12);
		line2Params.rightMargin = DensityUtil.dip2px(this, 12);
		line2.setLayoutParams(line2Params);
		line2.setBackgroundColor(Color.parseColor("#b9b9b9"));

		// 社保卡
		LinearLayout sbCardLL = new LinearLayout(this);
		// 属性
		LayoutParams sbCardLLParams = new LayoutParams(0, 0);
		sbCardLLParams.width = LayoutParams.MATCH_PARENT;
		sbCardLLParams.height = LayoutParams.WRAP_CONTENT;
		sbCardLLParams.gravity = Gravity.CENTER;
		sbCardLL.setLayoutParams(sbCardLLParams);
		sbCardLL.setOrientation(LinearLayout.HORIZONTAL);

		// 左侧文字
		TextView sbCardTV = new TextView(this);
		// 属性
		LayoutParams sbCardTVParams = new LayoutParams(0, 0);
		sbCardTVParams.width = DensityUtil.dip2px(this, 70);
		sbCardTVParams.height = LayoutParams.MATCH_PARENT;
		sbCardTVParams.leftMargin = DensityUtil.dip2px(this, 12);
		sbCardTV.setLayoutParams(sbCardTVParams);
		sbCardTV.setGravity(Gravity.LEFT | Gravity.CENTER);
		sbCardTV.setTextColor(Color.parseColor("#595959"));
		sbCardTV.setTextSize(15);
		sbCardTV.setText("社保卡号");

		// 社保卡
		sbCard = new DropEditText(this);
		// 属性
		LayoutParams sbCardEditParams = new LayoutParams(0, 0);
		sbCardEditParams.width = LayoutParams.MATCH_PARENT;
		sbCardEditParams.height = DensityUtil.dip2px(this, 50);
		sbCard.setLayoutParams(sbCardEditParams);
		sbCard.getEditText().setGravity(Gravity.LEFT | Gravity.CENTER);
		sbCard.getEditText().setTextColor(Color.parseColor("#595959"));
		sbCard.setPadding(DensityUtil.dip2px(this, 5), 0, 0, 0);
		sbCard.getEditText().setTextSize(15);
		sbCard.setBackgroundDrawable(null);
		// DropEditText takes the input type and text directly, while text style and hint go
		// through its inner EditText.
		sbCard.setInputType(InputType.TYPE_CLASS_TEXT);
		sbCard.getEditText().setHint("请输入社保卡号");
		sbCard.getEditText().setHintTextColor(Color.parseColor("#9f9f9f"));
		if(!TextUtils.isEmpty(PayWomen.mSbCard)){
			sbCard.setText(PayWomen.mSbCard);
		}
		
		sbCardLL.addView(sbCardTV);
		sbCardLL.addView(sbCard);

		// 横线
		View line3 = new View(this);
		LayoutParams line3Params = new LayoutParams(0, 0);
		line3Params.width = LayoutParams.MATCH_PARENT;
		line3Params.height = 1;
		line3Params.leftMargin = DensityUtil.dip2px(this, 12);
		line3Params.rightMargin = DensityUtil.dip2px(this, 12);
		line3.setLayoutParams(line3Params);
		line3.setBackgroundColor(Color.parseColor("#b9b9b9"));
		
		// 完成
		submit = new Button(this);
		// 属性
		LayoutParams submitParams = new LayoutParams(0, 0);
		submitParams.width = LayoutParams.MATCH_PARENT;
		submitParams.height = DensityUtil.dip2px(this, 45);
		submitParams.topMargin = DensityUtil.dip2px(this, 50);
		submitParams.leftMargin = DensityUtil.dip2px(this, 12);
		submitParams.rightMargin = DensityUtil.dip2px(this, 12);
		submit.setLayoutParams(submitParams);
		submit.setBackgroundDrawable(new NormalRightButtonSelector(this));
		submit.setText("完成");
		submit.setTextSize(17);
		submit.setTextColor(Color.parseColor("#ffffff"));
		
		mainLayout.addView(titleLL);
		mainLayout.addView(line);
		mainLayout.addView(nameLL);
		mainLayout.addView(line1);
		mainLayout.addView(idCardLL);
		mainLayout.addView(line2);
		mainLayout.addView(sbCardLL);
		mainLayout.addView(line3);
		mainLayout.addView(submit);

		mainSV.addView(mainLayout);
		parentLL.addView(mainSV);
		setContentView(parentLL);
	}
	
	/***
	 * 账户注册
	 */
	public void accountOpen(){
		// Set before the thread starts, so a card lookup that finishes while this request is being
		// sent sees the flag and leaves the progress dialog open.
		mOpening = true;
		new Thread(new Runnable() {

			@Override
			public void run() {
				waitDialog.showProgressDialog("正在注册");
				try {
					// 随机字符串
					String nonceStr = RandomStrUtil.getRandomString(20);
					// 报文
					Map<String, String> params = new TreeMap<String, String>();
					
					params.put("mobilePhone", mPhone);
					params.put("idType", "01");
					params.put("idNo", idCard.getText().toString());
					params.put("cardType", "01");
					params.put("cardNo", sbCard.getText().toString());
					params.put("userName", name.getText().toString());
					params.put("isDefault", "Y");
					params.put("service", "userOpenId");
					
					String accountString = HttpUtil.sendHttpPost(SignUtil.getRequest(params, nonceStr), GlobalNames.serverRoot, nonceStr);
					Account account = BeanUtil.getAccount(accountString);

					// The success constant is the receiver of equals, so a null error code counts
					// as a failure here instead of throwing.
					if (GlobalNames.successCode.equals(account.getErrorcode())) {

						// The open ID, sign token and whole entity are stored in PayWomen statics,
						// and sendOrder tells PayActivity to go on with the order once this page
						// closes.
						PayWomen.mOpenid = account.getEntity().getOpenId();
						PayWomen.getSignTn = account.getEntity().getSignTn();
						PayWomen.accountEntity = account.getEntity();
						PayActivity.sendOrder = true;
						finish(); // 结束当前页面

					} else {
						// Shows the server's message when one is present and otherwise a generic
						// registration failure; any exception in the request or parsing gives the
						// same generic text.
						if (!TextUtils.isEmpty(account.getMessage())) {
							sendMsg(HANDLER_MESSAGE_TOAST, account.getMessage());
						} else {
							sendMsg(HANDLER_MESSAGE_TOAST, "注册失败");
						}
					}

				} catch (Exception e) {
					sendMsg(HANDLER_MESSAGE_TOAST, "注册失败");
				}
				// Cleared on every path, after success or failure, so later card lookups may hide
				// the dialog again.
				mOpening = false;
				waitDialog.hideProgressDialog();
			}
		}).start();
	}
	
	/**
	 * Checks run in a fixed order and the first failure wins. For example, a filled name with an
	 * empty ID number returns "身份证号不能为空" without checking the card field. IDCardValidate must
	 * return an empty string for a valid number, and a ParseException becomes a fixed message.
	 */
	public String checkInput(){
		if(name == null || TextUtils.isEmpty(name.getText())){
			return "姓名不能为空";
		}else if(idCard == null || TextUtils.isEmpty(idCard.getText())){
			return "身份证号不能为空";
		}else if(sbCard == null || TextUtils.isEmpty(sbCard.getText())){
			return "社保卡号不能为空";
		}
		try {
			String message = IdnoUtil.IDCardValidate(idCard.getText().toString());
			if(!TextUtils.isEmpty(message)){
				return message;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return "身份证验证异常";
		}
		return "yes";
	}
	
	/**
	 * 只填姓名和身份证时查询
	 */
	public void checkSbcard(){
		// A lookup needs both fields filled and an ID number that ValidateUtil.validateIDCard
		// accepts, which means it returns an empty string; any other result returns without
		// querying.
		if(name == null || TextUtils.isEmpty(name.getText())){
			return;
		}else if(idCard == null || TextUtils.isEmpty(idCard.getText())){
			return;
		}
		String result = ValidateUtil.validateIDCard(idCard.getText().toString());
		if(!result.equals("")){
			return;
		}
		getSbcardList();
	}
	
	/**
	 * Sends the "sscard" query with the ID number and name. Only a success code produces a
	 * HANDLER_MESSAGE_GET_SBCARD message; failures and exceptions leave the drop-down as it was.
	 */
	public void getSbcardList(){
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// 随机字符串
					String nonceStr = RandomStrUtil.getRandomString(20);
					// 报文
					Map<String, String> params = new TreeMap<String, String>();
					
					params.put("service", "sscard");
					params.put("idNo", idCard.getText().toString());
					params.put("userName", name.getText().toString());
					
					String accountString = HttpUtil.sendHttpPost(SignUtil.getRequest(params, nonceStr), GlobalNames.serverRoot, nonceStr);
					Sbcard sbcard = BeanUtil.getSbcard(accountString);

					if (GlobalNames.successCode.equals(sbcard.getErrorcode())) {
						sendMsg(HANDLER_MESSAGE_GET_SBCARD, sbcard.getEntity());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// The dialog is hidden only when no registration is running, so a lookup cannot
				// close the "正在注册" dialog early.
				if (!mOpening) {
					waitDialog.hideProgressDialog();
				}
			}
		}).start();
	}
	
	/**
	 * 处理跨线程发送过来的消息
	 */
	@Override
	public boolean handleMessage(Message msg) {

		// Runs on the thread that owns the handler. Results that sendMsg posts from worker threads
		// arrive here, so the list and adapter are only changed on this thread.
		final Object obj = msg.obj;

		switch (msg.what) {
		case HANDLER_MESSAGE_GET_SBCARD:
			if(sbCard != null){
				// Each result replaces the earlier list instead of adding to it. A null entity, or
				// an entity that is not an SbcardEntity, leaves the list empty, and so does a null
				// card list.
				mSbcardList.clear();
				if(obj != null && obj instanceof SbcardEntity){
					SbcardEntity sbEntity = (SbcardEntity)obj;
					if(sbEntity.getSscardNoList() != null){
						mSbcardList.addAll(sbEntity.getSscardNoList());
					}
				}
				
			}
			
			// The adapter is built once and given the shared list; later calls only notify it that
			// the list changed.
			if(mAdapter == null){
				mAdapter = new SbcardAdapter(this, 0, mSbcardList);
				sbCard.setAdapter(mAdapter);
			}
			
			mAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

		// Every message, this case included, is passed on to the base class, which handles codes
		// such as HANDLER_MESSAGE_TOAST.
		return super.handleMessage(msg);
	}

	@Override
	public void onBackPressed() {
		// The base call starts closing the page before the cancel flag and result are set, just as
		// on the title back button.
		super.onBackPressed();
		// 关闭PayActivity页面,标志位为true
		PayActivity.closePage = true;
		PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The phone number is sent as mobilePhone in the registration request. If it is missing, a
		// toast is queued and finish is requested, but finish does not return from this method, so
		// the layout and events below are still set up.
		mPhone = getIntent().getStringExtra("phone");
		if(TextUtils.isEmpty(mPhone)){
			sendMsg(HANDLER_MESSAGE_TOAST, "参数错误，请重新注册。");
			finish();
		}
		initLayout();
		initEvent();
	}
}
