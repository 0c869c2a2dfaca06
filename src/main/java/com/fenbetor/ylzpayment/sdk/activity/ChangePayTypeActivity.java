/*
 * Shows a bottom sheet where the user picks a way to pay: account balance, a bank card fetched
 * from the server, or a newly added card. onCreate reads the balance and the preselected card id
 * from the launching intent, builds the fixed layout, then starts a background fetch. The worker
 * thread posts to MyHandler, which runs setBankList on the main thread to append one row per card
 * into bankListLayout. Every choice finishes with RESULT_OK: balance with no data, a listed card
 * with a bundle holding that card's map as JSON under "bank", and a new card by passing on the
 * add-card screen's own result intent.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.res.style.Styles;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.ImageLoad;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.view.dialog.WaitDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ChangePayTypeActivity extends YlzActivity {
	/**
	 * Request code for startActivityForResult; it shares the value 101 with the success message
	 * below, but the two are matched in separate channels (onActivityResult versus Handler.what).
	 */
	public static final int REQUEST_FOR_ADD_NEW_CARD=101; //请求添加新卡
	public static final int HANDLER_GET_BANKLIST_SUCCESS=101;
	public static final int HANDLER_GET_BANKLIST_FAILURE=102;

	/**
	 * Message that carries a String in obj and only shows it as a toast.
	 */
	public static final int HANDLER_TOAST = 911;

	WaitDialog waitDialog;
	
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that builds the
	 * activity, the main thread; that is why worker threads can route UI work through sendMsg.
	 */
	MyHandler myHandler = new MyHandler(this);

	/**
	 * Static, and holds the activity only weakly, so queued messages do not keep a destroyed
	 * activity alive; once the activity is collected, messages are dropped.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<ChangePayTypeActivity> mActivity;

		public MyHandler(ChangePayTypeActivity activity) {
			mActivity = new WeakReference<ChangePayTypeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ChangePayTypeActivity activity = mActivity.get();
			Object obj = msg.obj;
			if (activity == null) {
				return;
			}
			switch (msg.what){
			// Runs on the main thread, after the worker has filled bankList, so views can be added
			// here.
			case HANDLER_GET_BANKLIST_SUCCESS:
				activity.setBankList();
				break;
			case HANDLER_GET_BANKLIST_FAILURE:
				// obj is the server's "message" value or a fixed fallback text, shown as a toast.
				toast((String)obj);
				break;
			case HANDLER_TOAST:
				toast((String)obj);
				break;

			}
		}
		private void toast(String message){
			ChangePayTypeActivity activity = mActivity.get();
			if(activity != null){
				// Null or empty text shows nothing, so a failure with no message is silent.
				if (!TextUtils.isEmpty(message)) {
					ToastUtils.showMessage(activity,message);
				}
			}
		}
	}

	/**
	 * Callable from any thread; obtainMessage takes a pooled Message instead of allocating one.
	 */
	public void sendMsg(int id, Object obj) {
		Message msg = myHandler.obtainMessage();
		msg.what = id;
		msg.obj = obj;
		myHandler.sendMessage(msg);
	}
	
	/**
	 * Filled by the worker thread in getBankList, and read by setBankList only after the success
	 * message arrives.
	 */
	List<Map<String, String>> bankList;

	/**
	 * Balance string from the launching intent; null or empty leaves the amount out of the balance
	 * row.
	 */
	String mBalance;

	/**
	 * Card id preselected by the caller; null means the balance row is marked as the current
	 * choice.
	 */
	String bankCardId;
	
	ImageLoad imageLoad;
	
	@Override
	public void doFinish() {
		// Whatever YlzActivity.doFinish does, this activity is then finished.
		super.doFinish();
		this.finish();
	}
	
	/**
	 * 获取银行卡列表
	 */
	public void getBankList(){
		new Thread(){
			@Override
			public void run() {
				// The dialog spans the whole request and is hidden at the end of run, after either
				// outcome.
				waitDialog.showProgressDialog("获取银行卡");
				try {
					Map<String, Object> postMap = new TreeMap<String, Object>();
					postMap.put("service", "queryBankCard");
					Map<String, Object> resultMap = HttpUtil.sendHttpPost(postMap);
					// Success only when "errorcode" equals GlobalNames.successCode; any other code
					// reports the server's message.
					if(GlobalNames.successCode.equals(resultMap.get("errorcode"))) {
						Map<String, Object> entity = (Map<String, Object>) resultMap.get("entity");
						// A fresh list is built on each success, filled from entity.bankcard.
						bankList = new ArrayList<Map<String,String>>();
						List<Map<String, String>> bankcard = (List<Map<String, String>>) entity.get("bankcard");
						bankList.addAll(bankcard);
						sendMsg(HANDLER_GET_BANKLIST_SUCCESS, "");
					}else{
						sendMsg(HANDLER_GET_BANKLIST_FAILURE, resultMap.get("message"));
					}
				} catch (YlzHttpException e) {
					e.printStackTrace();
					sendMsg(HANDLER_GET_BANKLIST_FAILURE, "获取银行卡失败");
				}catch (Exception e) {
					e.printStackTrace();
					sendMsg(HANDLER_GET_BANKLIST_FAILURE, "获取银行卡失败");
				}
				// Reached on every path, because neither catch block rethrows.
				waitDialog.hideProgressDialog();
			}	
		}.start();
	}

	
	private LinearLayout bankListLayout;
	
	/**
	 * 初始化布局
	 */
	public void initLayout(){
		ResourceUtil ru = new ResourceUtil();
		LinearLayout.LayoutParams lp;
		FrameLayout.LayoutParams flParams;
		LinearLayout mainLayout;
		
		// Full-screen half-transparent backdrop, with a 537dp white ScrollView pinned to its
		// bottom as the visible sheet.
		FrameLayout fl = new FrameLayout(this);
		flParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		fl.setLayoutParams(flParams);
		fl.setBackgroundColor(Colors.BACKGROUND_HALF_TRANSPARENT);
		
		ScrollView sv = new ScrollView(this);
		flParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 537));
		flParams.gravity = Gravity.BOTTOM;
		sv.setLayoutParams(flParams);
		sv.setBackgroundColor(Colors.WHITE);
		
		flParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(flParams);
		sv.addView(mainLayout);
		
		FrameLayout fl_title = new FrameLayout(this);
		lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 47));
		fl_title.setLayoutParams(lp);
		
		ImageView iv_cancel = new ImageView(this);
		flParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 26), DensityUtil.dip2px(this, 26));
		flParams.gravity = Gravity.CENTER_VERTICAL;
		flParams.leftMargin = DensityUtil.dip2px(this, 24);
		iv_cancel.setLayoutParams(flParams);
		iv_cancel.setPadding(DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 4));
		iv_cancel.setImageBitmap(ru.getBitmap("crop_ic_cancel.png"));
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancelling sets no result, so the caller gets the default canceled result.
				doFinish();
			}
		});
		
		TextView tv_title = new TextView(this);
		flParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		flParams.gravity = Gravity.CENTER;
		tv_title.setLayoutParams(lp);
		tv_title.setTextColor(Colors.TEXT_COLOR_COMMON);
		tv_title.setTextSize(18);
		tv_title.setText("请选择支付方式");
		// These centered FrameLayout params replace the LinearLayout params set a few lines above.
		tv_title.setLayoutParams(flParams);
		
		fl_title.addView(iv_cancel);
		fl_title.addView(tv_title);
		
		View v1 = Styles.getHorizontalLine(this, 3);
		
		LinearLayout ll_balance = new LinearLayout(this);
		ll_balance.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll_balance.setPadding(DensityUtil.dip2px(this, 22), DensityUtil.dip2px(this, 19), DensityUtil.dip2px(this, 17), DensityUtil.dip2px(this, 19));
		ll_balance.setOrientation(LinearLayout.HORIZONTAL);
		ll_balance.setGravity(Gravity.CENTER_VERTICAL);
		
		ImageView iv_balance = new ImageView(this);
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 26), DensityUtil.dip2px(this, 26));
		llParams.rightMargin = DensityUtil.dip2px(this, 12);
		iv_balance.setLayoutParams(llParams);
		iv_balance.setImageBitmap(ru.getBitmap("sdk_ic_logo.png"));
		
		TextView tv_balance = new TextView(this);
		llParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llParams.weight = 1;
		tv_balance.setLayoutParams(llParams);
		tv_balance.setTextSize(16);
		tv_balance.setTextColor(Colors.TEXT_COLOR_COMMON);
		// Example: mBalance "12.50" gives "余额支付(可用余额:¥12.50)"; with no balance only "余额支付" is
		// shown.
		tv_balance.setText(TextUtils.isEmpty(mBalance) ? "余额支付" : "余额支付(可用余额:\u00a5"+mBalance+")");

		ImageView iv_check_balance = new ImageView(this);
		iv_check_balance.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 19), DensityUtil.dip2px(this, 19)));
		iv_check_balance.setImageBitmap(ru.getBitmap("bigo_check.png"));
		
		// The balance tick shows only when no card id was passed in.
		if (bankCardId != null) {//默认选择支付卡
			iv_check_balance.setVisibility(View.GONE);
		}
		
		ll_balance.addView(iv_balance);
		ll_balance.addView(tv_balance);
		ll_balance.addView(iv_check_balance);
		ll_balance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// RESULT_OK with no intent is how the caller learns that balance was chosen.
				setResult(RESULT_OK);
				doFinish();
			}
		});
		
		// Kept as a field because card rows are added later by setBankList, after the fetch
		// completes.
		bankListLayout = new LinearLayout(this);
		lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bankListLayout.setLayoutParams(lp);
		bankListLayout.setOrientation(LinearLayout.VERTICAL);
		

		LinearLayout ll_addNew = new LinearLayout(this);
		ll_addNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll_addNew.setPadding(DensityUtil.dip2px(this, 22), DensityUtil.dip2px(this, 19), DensityUtil.dip2px(this, 17), DensityUtil.dip2px(this, 19));
		ll_addNew.setOrientation(LinearLayout.HORIZONTAL);
		ll_addNew.setGravity(Gravity.CENTER_VERTICAL);
		ll_addNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChangePayTypeActivity.this, BankAddNewActivity.class);
				// The outcome comes back through onActivityResult with this request code.
				startActivityForResult(intent, REQUEST_FOR_ADD_NEW_CARD);
			}
		});
		
		ImageView iv_add = new ImageView(this);
		llParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 26), DensityUtil.dip2px(this, 26));
		llParams.rightMargin = DensityUtil.dip2px(this, 12);
		iv_add.setLayoutParams(llParams);
		iv_add.setImageBitmap(ru.getBitmap("add_new_card.png"));
		
		TextView tv_add = new TextView(this);
		llParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llParams.weight = 1;
		tv_add.setLayoutParams(llParams);

		tv_add.setTextSize(16);
		tv_add.setTextColor(Colors.TEXT_COLOR_COMMON);
		tv_add.setText("添加新卡支付");
		
		ImageView iv_go = new ImageView(this);
		llParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 9), DensityUtil.dip2px(this, 14));
		llParams.rightMargin = DensityUtil.dip2px(this, 5);
		iv_go.setLayoutParams(llParams);
		iv_go.setImageBitmap(ru.getBitmap("arrow_into.png"));
		
		ll_addNew.addView(iv_add);
		ll_addNew.addView(tv_add);
		ll_addNew.addView(iv_go);
		
		mainLayout.addView(fl_title);
		mainLayout.addView(v1);
		mainLayout.addView(ll_balance);
		mainLayout.addView(Styles.getHorizontalLine(this, 1, 10, 10));
		// Card rows sit between the balance row and the add-new-card row.
		mainLayout.addView(bankListLayout);
		mainLayout.addView(ll_addNew);
		mainLayout.addView(Styles.getHorizontalLine(this, 1, 10, 10));
		
 		fl.addView(sv);
		
		setContentView(fl);
	}

	/**
	 * 银行卡列表
	 */
	public void setBankList(){
		ResourceUtil ru = new ResourceUtil();
		// Each card map becomes one row plus a divider, appended to bankListLayout.
		for(int i = 0; i < bankList.size(); i++) {
			final Map<String, String> bank = bankList.get(i);
			/*添加信息*/
			LinearLayout ll_bankInfo = new LinearLayout(this);
			ll_bankInfo.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			ll_bankInfo.setPadding(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 19), DensityUtil.dip2px(this, 17), DensityUtil.dip2px(this, 19));
			ll_bankInfo.setOrientation(LinearLayout.HORIZONTAL);
			ll_bankInfo.setGravity(Gravity.CENTER_VERTICAL);
			
			ImageView iv_logo = new ImageView(this);
			LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 29), DensityUtil.dip2px(this, 29));
			llParams.rightMargin = DensityUtil.dip2px(this, 10);
			iv_logo.setLayoutParams(llParams);
			iv_logo.setImageBitmap(ru.getBitmap("sdk_ic_logo.png"));
			// The bundled logo stays unless bankImageUrl is set; a relative path is prefixed with
			// GlobalNames.serverBase, so "/img/a.png" loads from serverBase + "/img/a.png".
			final String bankImage = bank.get("bankImageUrl");
			if (!TextUtils.isEmpty(bankImage)) {
				if (bankImage.startsWith("http")) {
					imageLoad.display(iv_logo, bankImage);
				}else{
					imageLoad.display(iv_logo, GlobalNames.serverBase + bankImage);
				}
			}
			
			TextView tv_info = new TextView(this);
			llParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			llParams.weight = 1;
			tv_info.setLayoutParams(llParams);
			tv_info.setTextSize(16);
			tv_info.setTextColor(Colors.TEXT_COLOR_COMMON);
			// With no bankName the row text stays blank, even if accountNo is present.
			if (!TextUtils.isEmpty(bank.get("bankName"))) {
				String bankNo = bank.get("bankName");
				String accountNo = bank.get("accountNo");
				if (!TextUtils.isEmpty(accountNo)) {
					// Example: accountNo "6222021234567890" (length 16) gives substring(12, 16) =
					// "7890", so the text becomes bankName + "(尾号7890)"; four or fewer digits are
					// shown in full.
					if (accountNo.length() > 4) {
						bankNo = bankNo + "(尾号" + accountNo.substring(accountNo.length() - 4, accountNo.length()) + ")";
					}else{
						bankNo = bankNo + "(尾号" + accountNo + ")";
					}
				}
				
				tv_info.setText(bankNo);
			}
			
			ImageView iv_check = new ImageView(this);
			iv_check.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 19), DensityUtil.dip2px(this, 19)));
			iv_check.setImageBitmap(ru.getBitmap("bigo_check.png"));
			// Only the row whose bankCardId equals the preselected id shows the tick.
			if (bankCardId == null || !bankCardId.equals(bank.get("bankCardId"))) {//不是默认支付卡
				iv_check.setVisibility(View.GONE);
			}
			
			ll_bankInfo.addView(iv_logo);
			ll_bankInfo.addView(tv_info);
			ll_bankInfo.addView(iv_check);
			ll_bankInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The whole card map is sent as a JSON string under "bank", wrapped in a
					// bundle stored under "bundle".
					bundle.putString("bank", new JSONObject(bank).toString());
					intent.putExtra("bundle", bundle);
					setResult(RESULT_OK,intent);
					doFinish();
				}
			});
			
			bankListLayout.addView(ll_bankInfo);
			bankListLayout.addView(Styles.getHorizontalLine(this, 1, 10, 10));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Image loader and intent extras must be set before initLayout, which reads mBalance and
		// bankCardId.
		imageLoad=new ImageLoad(this);
		mBalance = getIntent().getStringExtra("balance");
		bankCardId = getIntent().getStringExtra("bankCardId");
		
		waitDialog = new WaitDialog(this);
		
		initLayout();
		// Started after initLayout, so bankListLayout exists when setBankList runs.
		getBankList();

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//新卡支付
		
		if (requestCode == REQUEST_FOR_ADD_NEW_CARD && resultCode == RESULT_OK && data != null) {
			Bundle bundle = data.getBundleExtra("bundle");
			if (bundle != null) {
				String bankString = bundle.getString("bank");
				if (bankString != null) {
					// The add-card intent is passed on as is, so the caller reads it the same way
					// as a listed card: "bundle" then "bank".
					setResult(RESULT_OK, data);
					doFinish();
				}
			}
		}
		
	}
}
