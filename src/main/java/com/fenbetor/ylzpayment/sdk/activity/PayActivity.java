/*
 * Runs a payment screen, built entirely in code, for an order passed in the launching intent:
 * either a raw order to submit (under GlobalNames.payDataKey) or an already placed order entity
 * (under "mOrderEneity"). Network calls run on plain background threads and report back through
 * sendMsg to MyHandler, which runs on the thread that created the activity and picks the next
 * step: show the order, fetch an openId, send the user to login, register, identity or password
 * screens, or go on to pay. Entering the sixth keypad digit calls startPay. With no bank card
 * chosen, the screen fetches a prepay number and then pays with the encrypted password; with a
 * card chosen, it hands off to BankPayActivity. Final outcomes are reported through
 * PayWomen.setPayResult before the screen closes, and the static flags closePage and sendOrder are
 * acted on at the next onResume.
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
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRectangleSelector;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.res.drawable.CircleTheme;
import com.fenbetor.ylzpayment.sdk.res.drawable.StrokenGrayRadius2;
import com.fenbetor.ylzpayment.sdk.res.drawable.StrokenThemeRadius2;
import com.fenbetor.ylzpayment.sdk.res.style.Styles;
import com.fenbetor.ylzpayment.sdk.ui.LoginActivity;
import com.fenbetor.ylzpayment.sdk.ui.RegisterActivity;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.ImageLoad;
import com.fenbetor.ylzpayment.sdk.util.Logs;
import com.fenbetor.ylzpayment.sdk.util.PasswordTool;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.view.dialog.WaitDialog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PayActivity extends YlzActivity {
	
	/* -------------------支付流程handler------------------- */
	private static final int HANDLER_NO_OPEN_ID = 101;					//无openid
	/**
	 * Every handler code is consumed in MyHandler.handleMessage; the order-step codes (1xx) come
	 * from sendOrder and balancePay, the 2xx codes from getOpenIdBySbCard, and the 3xx and 4xx
	 * codes from getPreposeTn and balancePay.
	 */
	private static final int HANDLER_SEND_ORDER_SUCCESS = 102;			//正常下单成功
	private static final int HANDLER_SEND_ORDER_NO_RIGHT_NOT_CERT = 103;//未实名认证
	private static final int HANDLER_SEND_ORDER_NO_RIGHT_NOT_PWD = 104;	//未设置支付密码
	private static final int HANDLER_GET_OPENID_SUCCESS = 201;			//获取openid成功
	private static final int HANDLER_GET_OPENID_FAILURE = 202;			//获取openid失败
	private static final int HANDLER_NO_USER_INFO = 203;				//表示介入层无改用户信息，既未注册健康通
	private static final int HANDLER_GET_PAY_TN_SUCCESS = 301;			//获取交易号成功
	private static final int HANDLER_GET_PAY_TN_FAILURE = 302;			//获取交易号失败
	private static final int HANDLER_PAY_SUCCESS = 401;					//支付成功
	private static final int HANDLER_PAY_FAILURE = 402;					//支付失败
	private static final int HANDLER_TOAST = 901;						//弹出提示
	
	/**
	 * These request codes reuse the numbers 101 to 103 from the handler codes, but they travel on
	 * a separate channel (onActivityResult), so the two sets never meet.
	 */
	private static final int REQUEST_FOR_CHANGE_PAY_TYPE = 101;
	private static final int REQUEST_FOR_BANK_PAY = 102;
	private static final int REQUEST_FOR_SET_PWD = 103;
	
	/**
	 * 是否关闭支付界面
	 */
	public static boolean closePage = false;
	
	/**
	 * 是否下单
	 */
	public static boolean sendOrder = false;
	
	private TextView accountTv;
	private TextView payTypeTv;
	private ImageView payTypeLogo;
	private TextView totalFeeTv;
	/**
	 * Digits typed on the keypad, from 0 to 6 characters; onKeyClick redraws the six dots from its
	 * length, and the key code 10 empties it after a failed attempt.
	 */
	private StringBuilder mPwdContent = new StringBuilder();
	
	/**
	 * Filled only by getPreposeTn on success and set to null on failure; balancePay uses it
	 * together with the digits to encrypt the password, so it must be set before balancePay runs.
	 */
	private String mPayTn;		//预付单号
	
	/**
	 * 键盘密码展示圆点
	 */
	View mPwds[] = new View[6];
	
	/**
	 * One bordered box per digit, each holding the matching dot in mPwds; the border is swapped
	 * between gray and theme drawables as digits are typed.
	 */
	FrameLayout mPwdLayout[] = new FrameLayout[6];
	
	WaitDialog waitDialog;
	
	/**
	 * 上送给介入层的订单
	 */
	Map<String, String> mOrderMap = new TreeMap<String, String>();
	
	/**
	 * 上送给中台网关的订单,由介入层返回
	 */
	Map<String, String> mOrderEneityMap = new TreeMap<String, String>();
	
	Gson mGson = new Gson();

	ImageLoad imageLoad;

	/**
	 * Null means balance payment; otherwise it holds the bank chosen in ChangePayTypeActivity and
	 * sends startPay to BankPayActivity.
	 */
	Map<String, String> mBank; 		//银行卡
	/**
	 * Created during instance construction, so its Handler binds to that thread's looper, and
	 * messages posted from the worker threads are handled there.
	 */
	MyHandler myHandler = new MyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Resets the static flags, since values left by an earlier instance would otherwise close
		// this screen or resubmit the order on its first onResume.
		closePage = false;
		sendOrder = false;
		
		imageLoad = new ImageLoad(this);
		
		String orderStr = getIntent().getStringExtra(GlobalNames.payDataKey);
        String orderEntity  = getIntent().getStringExtra("mOrderEneity");
		// The order is rejected with code 4001 only when both extras are empty; for example, a
		// screen given just "mOrderEneity" skips the network order step.
		if (TextUtils.isEmpty(orderStr)&TextUtils.isEmpty(orderEntity)) {
			PayWomen.setPayResult(false, 4001, "订单错误");
			doFinish();
			return;
		}
		if (!TextUtils.isEmpty(orderStr)) {
			// Gson turns the JSON object into a generic map, which is copied into the TreeMap; the
			// temporary map is then cleared.
			Map<String, String> map = mGson.fromJson(orderStr, Map.class);
			mOrderMap.putAll(map);
			map.clear();
			if (mOrderMap == null || mOrderMap.size() <= 0) {
				PayWomen.setPayResult(false, 4001, "订单错误");
				doFinish();
			}
		}
		// The dialog and the views must exist before the order step, because sendOrder shows the
		// dialog and sendOrderSuccess writes into accountTv and payTypeTv.
		waitDialog = new WaitDialog(this);
		initLayout();
		// With a ready entity, no order is submitted; posting HANDLER_SEND_ORDER_SUCCESS fills the
		// account and pay-method text just as a successful sendOrder would. mOrderMap stays empty
		// in this case, so initLayout shows no amount or subject.
		if(!TextUtils.isEmpty(orderEntity)){
			Gson sGson=new Gson();
			Map<String, String> mapEntity=sGson.fromJson(orderEntity, Map.class);
			mOrderEneityMap.putAll(mapEntity);
			sendMsg(HANDLER_SEND_ORDER_SUCCESS, null);
		}else{
			sendOrder();
		}
	}
	
	/**
	 * 下单
	 */
	public void sendOrder() {
		// The dialog stays up until a branch below hides it, or until MyHandler or
		// getOpenIdBySbCard hides it on the missing-openId path.
		waitDialog.showProgressDialog("正在下单");
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				Logs.d("jktPay","NotmalDialog sendOrder");
				
				try {
					
					// Posts the raw order map and dispatches on the returned "errorcode"; each
					// recognised code maps to one handler message, and any other code reports
					// failure and closes the screen.
					Map map = HttpUtil.sendHttpPost(mOrderMap);
					
					/**===========正常下单成功===========*/
					if (GlobalNames.successCode.equals(map.get("errorcode"))) {
						// The returned entity becomes the order for the gateway: getPreposeTn and
						// balancePay post this map, and sendOrderSuccess and showPayType read
						// "cardNo", "balance" and "balanceState" from it.
						mOrderEneityMap.putAll((Map<String, String>)map.get("entity"));
						sendMsg(HANDLER_SEND_ORDER_SUCCESS, null);
						waitDialog.hideProgressDialog();
					}
					/**===========免密下单同意签约返回获取用户手机号和用户id===========*/
					else if (GlobalNames.payNoOpenId.equals(map.get("errorcode"))) {
						Map<String, String> resMap =(Map<String, String>) map.get("entity");
						PayWomen.getSignTn=resMap.get("signTn");
						 // Phone and user id are joined with "==" because the handler message
						 // carries one object; the HANDLER_NO_OPEN_ID case splits them apart
						 // again.
						 String context=resMap.get("mobilePhone")+"=="+resMap.get("userId");
						sendMsg(HANDLER_NO_OPEN_ID, context);
					}
					/**===========未实名认证,未设置支付密码===========*/
					else if (GlobalNames.payNoPayRight.equals(map.get("errorcode"))) {
						Map<String, String> entity =(Map<String, String>) map.get("entity");
						// The entity's "type" picks the missing right: "1" means identity not
						// verified and "2" means no payment password. Any other value sends no
						// message and only hides the dialog.
						if ("1".equals(entity.get("type"))) {
							// 未实名认证
							sendMsg(HANDLER_SEND_ORDER_NO_RIGHT_NOT_CERT, null);
						}else if ("2".equals(entity.get("type"))) {
							//未设置支付密码
							sendMsg(HANDLER_SEND_ORDER_NO_RIGHT_NOT_PWD, null);
						}
						waitDialog.hideProgressDialog();
					}
					/**===========未实名认证===========*/
					else if (GlobalNames.payNoPayRightCert.equals(map.get("errorcode"))) {
						sendMsg(HANDLER_SEND_ORDER_NO_RIGHT_NOT_CERT, null);
						waitDialog.hideProgressDialog();
					}
					/**===========线上交易未实名认证===========*/
					else if (GlobalNames.payNoPayRightCertOl.equals(map.get("errorcode"))) {
						sendMsg(HANDLER_SEND_ORDER_NO_RIGHT_NOT_CERT, null);
						waitDialog.hideProgressDialog();
					}
					/**===========其他错误===========*/
					else {
						// Any code not matched above counts as an order failure: the server
						// message, or a default, is recorded as the result, and the screen closes.
						waitDialog.hideProgressDialog();
						if (map.get("message") != null) {
							PayWomen.setPayResult(false, RespBean.errcode_unknown, (String) map.get("message"));
						}else {
							PayWomen.setPayResult(false, RespBean.errcode_unknown, "下单失败");
						}
						doFinish();
					}
					// Runs after every branch, so a non-empty "signTn" in any response entity
					// overwrites PayWomen.getSignTn.
					Map<String, String> entity =(Map<String, String>) map.get("entity");
					if (entity != null) {
						String signTn=entity.get("signTn");
						if (!TextUtils.isEmpty(signTn)) {
							PayWomen.getSignTn=signTn;
						}
					}
				} catch (YlzHttpException e) {
					e.printStackTrace();

					PayWomen.setPayResult(false, RespBean.errcode_unknown, "下单失败");
					doFinish();
				} catch (Exception e) {
					e.printStackTrace();
					PayWomen.setPayResult(false, RespBean.errcode_unknown, "下单失败");
					doFinish();
				}
			}
		}).start();
	}
	
	/**
	 * 获取openid后的下单
	 */
	public void getOpenIdBySbCard(final String name, final String idCard, final String sbCard){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Builds the lookup request from the user's name, ID number and social
					// security card number; "01" is the type code sent for both the ID and the
					// card.
					Map<String, String> map = new TreeMap<String, String>();
					map.put("idType", "01");
					map.put("idNo", idCard);
					map.put("cardType", "01");
					map.put("cardNo", sbCard);
					map.put("userName", name);
					map.put("mId", PayWomen.mid);
					map.put("service", "userOpenIdBySbCard");
					Map result = HttpUtil.sendHttpPost(map);
					
					// The dialog is hidden before the result is examined, so every outcome below
					// leaves it closed.
					waitDialog.hideProgressDialog();
					if (null != result) {
						String errorcode = (String) result.get("errorcode");
						// Only "00000", compared ignoring case, counts as success here. An error
						// code equal to GlobalNames.noUserInfo leads to registration; everything
						// else, null results and exceptions included, becomes
						// HANDLER_GET_OPENID_FAILURE.
						if (!TextUtils.isEmpty(errorcode) && errorcode.equalsIgnoreCase("00000")) {
							Map<String, String> openIdMap = (Map<String, String>) result.get("entity");
							if (null != openIdMap) {
								String openId = openIdMap.get("openId");
								if (!TextUtils.isEmpty(openId)) {
									// The openId is stored globally and also in mOrderMap, so the
									// resubmitted order (HANDLER_GET_OPENID_SUCCESS calls
									// sendOrder) carries it.
									PayWomen.mOpenid = openId;
									mOrderMap.put("openId", openId);
									sendMsg(HANDLER_GET_OPENID_SUCCESS, null);
								}else {
									sendMsg(HANDLER_GET_OPENID_FAILURE, "获取openid失败,请手动登录");
								}
							}else {
								sendMsg(HANDLER_GET_OPENID_FAILURE, "获取openid失败,请手动登录");
							}
						}else if (!TextUtils.isEmpty(errorcode) && GlobalNames.noUserInfo.equals(result.get("errorcode"))) {
							sendMsg(HANDLER_NO_USER_INFO, null);
						}else {
							sendMsg(HANDLER_GET_OPENID_FAILURE, "获取openid失败,请手动登录");
						}
					}else {
						sendMsg(HANDLER_GET_OPENID_FAILURE, "获取openid失败,请手动登录");
					}
				} catch (Exception e) {
					e.printStackTrace();
					sendMsg(HANDLER_GET_OPENID_FAILURE, "获取openid失败,请手动登录");
				}
			}
		}).start();
	}
	
	/**
	 * 获取支付预付单号
	 */
	public void getPreposeTn() {
		waitDialog.showProgressDialog("正在支付");
		new Thread() {
			@Override
			public void run() {
				try {
					// Sets "service" in the shared entity map; balancePay later overwrites it with
					// "pay" on the same map, so these two calls must not run at the same time.
					mOrderEneityMap.put("service", "payTn");
					Map map = HttpUtil.sendHttpPost(mOrderEneityMap);
					if (GlobalNames.successCode.equals(map.get("errorcode"))) {
						Map<String, String> entity = (Map<String, String>) map.get("entity");
						mPayTn = entity.get("tn");
						sendMsg(HANDLER_GET_PAY_TN_SUCCESS, "");
					}else {
						// Cleared so that a stale number from an earlier attempt cannot be used to
						// encrypt the next password.
						mPayTn = null;
						sendMsg(HANDLER_GET_PAY_TN_FAILURE, map.get("message"));
					}
				} catch (YlzHttpException e) {
					e.printStackTrace();
					sendMsg(HANDLER_GET_PAY_TN_FAILURE, e.getMessage());
				} catch (Exception e1) {
					e1.printStackTrace();
					sendMsg(HANDLER_GET_PAY_TN_FAILURE, e1.getMessage());
				}
			}
		}.start();
	}
	
	/**
	 * Safe to call from any thread; the message is always handled on myHandler's looper thread.
	 */
	public void sendMsg(int what, Object obj) {
		Message msg = myHandler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		myHandler.sendMessage(msg);
	}
	
	/**
	 * Runs only after HANDLER_GET_PAY_TN_SUCCESS, since the encryption below needs mPayTn from
	 * getPreposeTn.
	 */
	public void balancePay() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					PasswordTool passwordTool=new PasswordTool();
					// The password is encrypted with the prepay number as input, so each attempt
					// sends a value tied to that number rather than the raw digits.
					mOrderEneityMap.put("accountPwd",passwordTool.encryptPassword(mPayTn, mPwdContent.toString()));
					mOrderEneityMap.put("service", "pay");	//支付操作
					Map map = HttpUtil.sendHttpPost(mOrderEneityMap);
					waitDialog.hideProgressDialog();
					/**============支付成功============*/
					if (GlobalNames.successCode.equals(map.get("errorcode"))) {
						sendMsg(HANDLER_PAY_SUCCESS, null);
					}
					/**============未实名认证============*/
					else if (GlobalNames.payNoPayRightCert.equals(map.get("errorcode"))) {
						sendMsg(HANDLER_SEND_ORDER_NO_RIGHT_NOT_CERT, null);
						waitDialog.hideProgressDialog();
					}
					/**============其他错误============*/
					else {
						// Uses the server message when it is not empty, otherwise the default
						// "支付失败"; MyHandler shows it and clears the typed digits.
						if (!TextUtils.isEmpty((String) map.get("message"))) {
							sendMsg(HANDLER_PAY_FAILURE, map.get("message"));
						}else {
							sendMsg(HANDLER_PAY_FAILURE, "支付失败");
						}
					}
				} catch (YlzHttpException e) {
					e.printStackTrace();
					sendMsg(HANDLER_PAY_FAILURE, "支付失败");
				} catch (Exception e) {
					e.printStackTrace();
					sendMsg(HANDLER_PAY_FAILURE, "支付失败");
				}
			}
		}).start();
		
	}
	
	@Override
	public void doFinish() {
		finish();
	}
	
	/**
	 * Key codes: 0 to 9 are digits, -1 deletes the last digit and 10 clears all digits. Any other
	 * value gives a button with no label that still passes its code to onKeyClick.
	 */
	public View getInputKey(final int key) {
		
		int buttonHeight = 43;
		
		// Width 0 with weight 1 makes the three keys in a row share its width equally; the height
		// is 43dp converted to pixels.
		LinearLayout.LayoutParams layoutParams = new LayoutParams(
				0,
				DensityUtil.dip2px(PayActivity.this, buttonHeight));
		layoutParams.weight = 1;
		
		Button button = new Button(this);
		button.setTextColor(Colors.TEXT_COLOR_IMPORTANT_BEST);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundDrawable(new NormalRectangleSelector(PayActivity.this));
		
		if (key < 10 && key >= 0) {
			button.setText(key+"");
			button.setTextSize(24);
		}else if (key == -1) {
			button.setText("删除");
			button.setTextSize(18);
		}else if (key == 10) {
			button.setText("清空");
			button.setTextSize(18);
		}
		button.setLayoutParams(layoutParams);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onKeyClick(key);
			}
		});
		
		return button;
	}

	/**
	 * 初始化密码的点
	 * 
	 * @param parent
	 * @param index
	 */
	public void getInputPwd(ViewGroup parent, final int index) {
		
		// index must be between 0 and 5, because both arrays hold six slots and onKeyClick walks
		// all six, so every slot must be filled before the first key press.
		mPwdLayout[index] = new FrameLayout(this);
		
		int defaultLayoutWidth = 46;
		int defaultLayoutHeight = 46;

		// 点的布局组件
		LinearLayout.LayoutParams layoutParams = new LayoutParams(DensityUtil.dip2px(this, defaultLayoutWidth), 
				DensityUtil.dip2px(this, defaultLayoutHeight));
		layoutParams.setMargins(DensityUtil.dip2px(this, 5), 0, DensityUtil.dip2px(this, 5), 0);
		mPwdLayout[index].setBackgroundDrawable(new StrokenGrayRadius2(PayActivity.this));
		mPwdLayout[index].setLayoutParams(layoutParams);
		
		int defaultWidth = 12;
		int defaultHeight = 12;
		FrameLayout.LayoutParams pointLayoutParams = new FrameLayout.LayoutParams(
				DensityUtil.dip2px(PayActivity.this, defaultWidth), 
				DensityUtil.dip2px(PayActivity.this, defaultHeight));
		pointLayoutParams.gravity = Gravity.CENTER;
		
		// 点
		mPwds[index] = new View(this);
		mPwds[index].setBackgroundDrawable(new CircleTheme(PayActivity.this));
		// INVISIBLE rather than GONE keeps the dot's space, so boxes don't shift as digits are
		// entered.
		mPwds[index].setVisibility(View.INVISIBLE);
		mPwds[index].setLayoutParams(pointLayoutParams);

		mPwdLayout[index].addView(mPwds[index]);

		parent.addView(mPwdLayout[index]);
	}
	
	@Override
	public void onBackPressed() {
		// The result is recorded after the default back handling finishes the activity; closing
		// with the title's close icon records the same cancel result.
		super.onBackPressed();
		PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
	}

	@Override
	@SuppressWarnings("static-access")
	protected void onResume() {
		super.onResume();
		// Each flag is cleared before it is acted on, so one request is handled only once even if
		// onResume runs again.
		if (closePage) {
			closePage = false;
			doFinish();
		}
		if (sendOrder) {
			sendOrder = false;
			sendOrder();
		}
	}
	
	public void initLayout() {
		
		ResourceUtil resourceUtil = new ResourceUtil();
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
        
        // A full-screen, semi-transparent backdrop; the white panel inside is pinned to the bottom
        // by Gravity.BOTTOM.
        FrameLayout realParent = new FrameLayout(this);
        realParent.setLayoutParams(params);
        realParent.setBackgroundColor(Colors.BACKGROUND_HALF_TRANSPARENT);
        
        FrameLayout.LayoutParams realParentlayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
        realParentlayoutParams.gravity=Gravity.BOTTOM;
        
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setLayoutParams(realParentlayoutParams);
        layout.setBackgroundColor(Colors.WHITE);
        
        int titleCloseWidth = 26;
        int titleCloseHeight = 26;
        
        LinearLayout.LayoutParams titleLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				DensityUtil.dip2px(this, 47));
		
		
		FrameLayout title = new FrameLayout(this);
		title.setLayoutParams(titleLayoutParams);
		
		FrameLayout.LayoutParams titleCloseLayoutParams = new FrameLayout.LayoutParams(
				DensityUtil.dip2px(this, titleCloseWidth), 
				DensityUtil.dip2px(this, titleCloseHeight));
		titleCloseLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		titleCloseLayoutParams.leftMargin = DensityUtil.dip2px(this, 24);
		
		ImageView titleClose = new ImageView(this);
		titleClose.setLayoutParams(titleCloseLayoutParams);
		titleClose.setPadding(DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 4), 
				DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 4));
		titleClose.setImageBitmap(resourceUtil.getBitmap("crop_ic_cancel.png"));
		titleClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
				doFinish();
			}
		});
		
        FrameLayout.LayoutParams titleTvLayoutParams = new FrameLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, 
        		LayoutParams.WRAP_CONTENT);
        titleTvLayoutParams.gravity = Gravity.CENTER;
        TextView titleTv = new TextView(this);
        titleTv.setLayoutParams(titleLayoutParams);
        titleTv.setTextColor(Colors.TEXT_COLOR_COMMON);
        titleTv.setTextSize(18);
        titleTv.setText("请输入支付密码");
        titleTv.setLayoutParams(titleTvLayoutParams);
        
        title.addView(titleClose);
        title.addView(titleTv);
        
        View titleLine = Styles.getHorizontalLine(this, 3);
		
        LinearLayout.LayoutParams totalFeeTvLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, 
        		LayoutParams.WRAP_CONTENT);
        totalFeeTvLayoutParams.weight = 17;
        
        int totalFeeTvPaddingTop = 30;
        totalFeeTvLayoutParams.topMargin = DensityUtil.dip2px(this, totalFeeTvPaddingTop);
        totalFeeTv = new TextView(this);
        totalFeeTv.setLayoutParams(totalFeeTvLayoutParams);
        totalFeeTv.setTextColor(Colors.THEME);
        totalFeeTv.getPaint().setFakeBoldText(true);		//加粗
        totalFeeTv.setTextSize(37);
        // The amount and subject come only from the raw order map, so they are blank when the
        // screen was opened with an order entity alone.
        if (mOrderMap != null) {
        	if (mOrderMap.get("totalFee") != null) {
        		totalFeeTv.setText("¥ " + mOrderMap.get("totalFee"));
			}
		}

		
        LinearLayout.LayoutParams accountTvLayoutParams = new LayoutParams(
        		LayoutParams.WRAP_CONTENT, 
        		LayoutParams.WRAP_CONTENT);
        accountTvLayoutParams.weight = 17;
        
        int accountTvMarginTop = 10;
        int accountTvMarginBottom = 28;
        accountTvLayoutParams.topMargin = DensityUtil.dip2px(this, accountTvMarginTop);
        accountTvLayoutParams.bottomMargin = DensityUtil.dip2px(this, accountTvMarginBottom);
		
        accountTv = new TextView(this);
        accountTv.setLayoutParams(accountTvLayoutParams);
        accountTv.setTextColor(Colors.THEME);
        accountTv.setTextSize(16);
        if (mOrderMap != null) {
        	if (mOrderMap.get("subject") != null) {
				accountTv.setText(mOrderMap.get("subject"));
			}
		}
        
        View accountTvLine = Styles.getHorizontalLine(this, 1, 10, 10);
        
        
        
        LinearLayout.LayoutParams payTypeLayoutParams = new LayoutParams(
        		LayoutParams.FILL_PARENT, 
        		LayoutParams.WRAP_CONTENT);
		
		LinearLayout payType = new LinearLayout(this);
		
		payType.setGravity(Gravity.CENTER_VERTICAL);
		payType.setOrientation(LinearLayout.HORIZONTAL);
		int payTypePaddingHorizontal = 30;
		int payTypePaddingVertical = 18;
		payType.setPadding(DensityUtil.dip2px(this, payTypePaddingHorizontal), 
				DensityUtil.dip2px(this, payTypePaddingVertical), 
				DensityUtil.dip2px(this, payTypePaddingHorizontal), 
				DensityUtil.dip2px(this, payTypePaddingVertical));
		payType.setLayoutParams(payTypeLayoutParams);
		// Passes the current balance and the chosen card id to ChangePayTypeActivity; its result
		// comes back under REQUEST_FOR_CHANGE_PAY_TYPE and sets mBank.
		payType.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PayActivity.this, ChangePayTypeActivity.class);

				if (mOrderEneityMap != null) {
					if (mOrderEneityMap.get("balance") != null) {
						intent.putExtra("balance", mOrderEneityMap.get("balance"));
					}
				}

				if (mBank != null) {
					if (mBank.get("bankCardId") != null) {
						intent.putExtra("bankCardId", mBank.get("bankCardId"));
					}
				}

				startActivityForResult(intent, REQUEST_FOR_CHANGE_PAY_TYPE);
			}
		});
		

		int payTypeLogoWidth = 26;
		int payTypeLogoHeight = 26;
		LinearLayout.LayoutParams payTypeLogoLayoutParams = new LayoutParams(
				DensityUtil.dip2px(PayActivity.this, payTypeLogoWidth), 
				DensityUtil.dip2px(PayActivity.this, payTypeLogoHeight));
		payTypeLogoLayoutParams.rightMargin = DensityUtil.dip2px(this, 12);
		payTypeLogo = new ImageView(this);
		payTypeLogo.setLayoutParams(payTypeLogoLayoutParams);
		
		payTypeLogo.setImageBitmap(resourceUtil.getBitmap("sdk_icon_logo.png"));

		payTypeTv = new TextView(this);
		LinearLayout.LayoutParams payWayTextViewlayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		payWayTextViewlayoutParams.weight = 1;
		payTypeTv.setLayoutParams(payWayTextViewlayoutParams);
		payTypeTv.setTextColor(Colors.TEXT_COLOR_COMMON);
		payTypeTv.setTextSize(16);
		
		// Placeholder until sendOrderSuccess or showPayType replaces it with balance details or
		// the bank name.
		payTypeTv.setText("余额支付");
		
		int arrowRightWidth = 8;
		int arrowRightHeight = 16;
		LinearLayout.LayoutParams arrowRightLayoutParams = new LayoutParams(
				DensityUtil.dip2px(PayActivity.this, arrowRightWidth), 
				DensityUtil.dip2px(PayActivity.this, arrowRightHeight));
		ImageView arrowRight = new ImageView(this);
		arrowRight.setLayoutParams(arrowRightLayoutParams);
		arrowRight.setImageBitmap(resourceUtil.getBitmap("sdk_arrow_right.png"));

        payType.addView(payTypeLogo);
        payType.addView(payTypeTv);
        payType.addView(arrowRight);
        
        View payTypeLine = Styles.getHorizontalLine(this, 1, 10, 10);
	
		// 支付密码栏
        LinearLayout.LayoutParams pwdLayoutParams = new LayoutParams(
        		LayoutParams.FILL_PARENT, 
        		LayoutParams.WRAP_CONTENT);
        int pwdMarginTop = 22;
        int pwdMarginBottom = 25;
        pwdLayoutParams.topMargin = DensityUtil.dip2px(this, pwdMarginTop);
        pwdLayoutParams.bottomMargin = DensityUtil.dip2px(this, pwdMarginBottom);
        
        
		LinearLayout pwd = new LinearLayout(PayActivity.this);
		pwd.setGravity(Gravity.CENTER);
		pwd.setOrientation(LinearLayout.HORIZONTAL);
		pwd.setLayoutParams(pwdLayoutParams);
		
		// 密码位数
		int count = 6;

		LinearLayout.LayoutParams fillLayoutParams = new LayoutParams(
				0 , LayoutParams.FILL_PARENT);
		fillLayoutParams.weight = 1;

		// Two weighted empty views on either side center the six fixed-width boxes within the row.
		View left = new View(this);
		left.setLayoutParams(fillLayoutParams);
		
		View right = new View(this);
		right.setLayoutParams(fillLayoutParams);

		// 密码栏左空隙
		pwd.addView(left);

		// 密码点
		for (int i = 0; i < count; i++) {
			getInputPwd(pwd, i);
		}

		// 密码栏右空隙
		pwd.addView(right);
		
		
        
		// 密码键盘1的选择栏
		LinearLayout.LayoutParams inputKeyParentLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, 
				LayoutParams.WRAP_CONTENT);
		
		LinearLayout inputKeyParentLayout1 = new LinearLayout(PayActivity.this);
		
		inputKeyParentLayout1.setOrientation(LinearLayout.HORIZONTAL);
		inputKeyParentLayout1.setBackgroundColor(Colors.WHITE);
		inputKeyParentLayout1.setLayoutParams(inputKeyParentLayoutParams);
		
		inputKeyParentLayout1.addView(getInputKey(1));
		inputKeyParentLayout1.addView(Styles.getVerticalLine(this));
		inputKeyParentLayout1.addView(getInputKey(2));
		inputKeyParentLayout1.addView(Styles.getVerticalLine(this));
		inputKeyParentLayout1.addView(getInputKey(3));
		
		// 密码键盘2的选择栏
		LinearLayout inputKeyParentLayout2 = new LinearLayout(this);
		inputKeyParentLayout2.setOrientation(LinearLayout.HORIZONTAL);
		inputKeyParentLayout2.setBackgroundColor(Colors.WHITE);
		inputKeyParentLayout2.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, 
				LayoutParams.WRAP_CONTENT));
		
		inputKeyParentLayout2.addView(getInputKey(4));
		inputKeyParentLayout2.addView(Styles.getVerticalLine(this));
		inputKeyParentLayout2.addView(getInputKey(5));
		inputKeyParentLayout2.addView(Styles.getVerticalLine(this));
		inputKeyParentLayout2.addView(getInputKey(6));

		// 密码键盘3的选择栏
		LinearLayout inputKeyParentLayout3 = new LinearLayout(PayActivity.this);
		inputKeyParentLayout3.setOrientation(LinearLayout.HORIZONTAL);
		inputKeyParentLayout3.setBackgroundColor(Colors.WHITE);
		inputKeyParentLayout3.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, 
				LayoutParams.WRAP_CONTENT));
		
		inputKeyParentLayout3.addView(getInputKey(7));
		inputKeyParentLayout3.addView(Styles.getVerticalLine(this));
		inputKeyParentLayout3.addView(getInputKey(8));
		inputKeyParentLayout3.addView(Styles.getVerticalLine(this));
		inputKeyParentLayout3.addView(getInputKey(9));

		// 密码键盘4的选择栏
		LinearLayout inputKeyParentLayout4 = new LinearLayout(PayActivity.this);
		inputKeyParentLayout4.setOrientation(LinearLayout.HORIZONTAL);
		inputKeyParentLayout4.setBackgroundColor(Colors.WHITE);
		inputKeyParentLayout4.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, 
				LayoutParams.WRAP_CONTENT));
				
		// Bottom row, left to right: clear (10), zero and delete (-1).
		inputKeyParentLayout4.addView(getInputKey(10));
		inputKeyParentLayout4.addView(Styles.getVerticalLine(this));
		inputKeyParentLayout4.addView(getInputKey(0));
		inputKeyParentLayout4.addView(Styles.getVerticalLine(this));
		inputKeyParentLayout4.addView(getInputKey(-1));
        
        layout.addView(title);
        layout.addView(titleLine);
        layout.addView(totalFeeTv);
        layout.addView(accountTv);
        layout.addView(accountTvLine);
        layout.addView(payType);
        layout.addView(payTypeLine);
        
        layout.addView(pwd);
        layout.addView(Styles.getHorizontalLine(this));
        
        layout.addView(inputKeyParentLayout1);
		layout.addView(Styles.getHorizontalLine(this));
		layout.addView(inputKeyParentLayout2);
		layout.addView(Styles.getHorizontalLine(this));
		layout.addView(inputKeyParentLayout3);
		layout.addView(Styles.getHorizontalLine(this));
		layout.addView(inputKeyParentLayout4);
		
		realParent.addView(layout);
		
		setContentView(realParent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The pay-method picker returns the bank as JSON inside a "bundle" extra; a missing
		// bundle, missing JSON or missing data all mean balance payment (mBank = null).
		if (requestCode == REQUEST_FOR_CHANGE_PAY_TYPE && resultCode == RESULT_OK) {
			if (data != null) {
				Bundle bundle = data.getBundleExtra("bundle");
				String bankJson = null;
				if (bundle != null) {
					bankJson = bundle.getString("bank");
				}
				if (bankJson != null){
					try {
						// If parsing throws, mBank keeps its previous value, and showPayType still
						// redraws from it.
						mBank = new Gson().fromJson(bankJson, Map.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					mBank = null;
				}
			}else {
				mBank = null;
			}
			
			showPayType();
		}else if (requestCode == REQUEST_FOR_BANK_PAY && resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			Bundle bundle = data.getBundleExtra("bundle");
			if (bundle == null) {
				return;
			}
			String message = bundle.getString("message");
			String state = bundle.getString("state");
			
			if (message == null) {
				message = "未知错误";
			}
			// BankPayActivity reports through "state": "0" means success and closes with ERR_OK,
			// "1" means failure and only shows a toast so the user can retry, and "2" means an
			// unknown error and closes with ERR_FAILURE.
			if ("0".equals(state)) {
				//支付成功
				PayWomen.setPayResult(true, RespBean.ERR_OK, "支付成功");
				doFinish();
			}else if ("1".equals(state)) {
				//支付失败
				ToastUtils.showMessage(PayActivity.this, message);
			}else if ("2".equals(state)) {
				//未知错误
				PayWomen.setPayResult(false, RespBean.ERR_FAILURE, message);
				doFinish();
			}
		}else if (requestCode == REQUEST_FOR_SET_PWD && resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			Bundle bundle = data.getBundleExtra("bundle");
			if (bundle == null) {
				return;
			}
			String message = bundle.getString("message");
			String state = bundle.getString("state");
			
			if (message == null) {
				message = "未知错误";
			}
			// After the password is set ("0"), the order is submitted again; on "1" the message is
			// shown and the screen closes without recording a result here.
			if ("0".equals(state)) {
				//设置密码成功
				sendOrder();
			}else if ("1".equals(state)) {
				//设置密码失败
				ToastUtils.showMessage(PayActivity.this, message);
				doFinish();
			}
		}
	}

	/**
	 * 下单成功后显示账户及支付方式
	 */
	public void sendOrderSuccess() {
		// Runs on the handler thread after a successful order; it shows the account card number
		// and the balance state.
		if (mOrderEneityMap != null && mOrderMap != null) {
			if (accountTv != null && mOrderEneityMap.get("cardNo") != null) {
				accountTv.setText("健康通(" + mOrderEneityMap.get("cardNo") + ")");
			}
			String text = "余额支付";
			// A "balanceState" of "0", compared ignoring case, means the balance is too low. For
			// example, with balanceState "0" and balance "12.50", the text becomes
			// "余额不足(可用余额：¥12.50)".
			if (payTypeTv != null && mOrderEneityMap.get("balanceState") != null) {
				if (mOrderEneityMap.get("balanceState").equalsIgnoreCase("0")) {
					text = "余额不足";
				}
			}
			if (mOrderEneityMap.get("balance") != null) {
				text = text + "(可用余额：¥" + mOrderEneityMap.get("balance") + ")";
			}
			payTypeTv.setText(text);
		}
	}

	/**
	 * 根据不同的支付方式显示不同的效果
	 */
	@SuppressWarnings("deprecation")
	public void showPayType() {
		// Without a bank card, the balance text is rebuilt the same way as in sendOrderSuccess,
		// and the method returns before any bank logo is loaded.
		if (mBank == null) {
			if (payTypeTv != null) {
				String text = "余额支付";
				if (mOrderEneityMap.get("balanceState") != null){
					if (mOrderEneityMap.get("balanceState").equalsIgnoreCase("0")){
						text = "余额不足";
					}
					else if (mOrderEneityMap.get("balanceState").equalsIgnoreCase("1")){

					}
					else if (mOrderEneityMap.get("balanceState").equalsIgnoreCase("1")){

					}
				}
				if (mOrderEneityMap != null){
					String balance = null;
					if (mOrderEneityMap.get("balance") != null){
						balance = mOrderEneityMap.get("balance");
						text = text +"(可用余额：¥" + balance + ")";
					}
				}
				payTypeTv.setText(text);
			}
			return;
		}
		String text = "银行卡支付";
		// With no bank name, the generic "银行卡支付" label is kept and the account tail is skipped.
		if (!TextUtils.isEmpty(mBank.get("bankName"))) {
			text = mBank.get("bankName");
			String account = mBank.get("accountNo");
			if (!TextUtils.isEmpty(account)) {
				// Shows only the last four digits: an accountNo of "6222021234567890" gives
				// "(尾号7890)", while a short one such as "123" is shown whole.
				if (account.length() > 4) {
					text = text + "(尾号" + account.substring(account.length() - 4, account.length()) + ")";
				}else {
					text = text + "(尾号" + account + ")";
				}
			}
		}

		payTypeTv.setText(text);
		String logo = mBank.get("bankImageUrl");
		if (!TextUtils.isEmpty(logo)) {
			// Logo paths that don't start with "http" are treated as relative and prefixed with
			// GlobalNames.serverBase.
			if (logo.startsWith("http")) {
				imageLoad.display(payTypeLogo, logo);
			}else {
				imageLoad.display(payTypeLogo, GlobalNames.serverBase + logo);
			}
		}
	}

	/**
	 * 点击键盘
	 */
	@SuppressWarnings("deprecation")
	public void onKeyClick(int key) {
		// Digits are appended with no length cap; the checks below act only on the exact length.
		if (key < 10 && key >= 0) {
			mPwdContent.append(key);
		}else if (key == -1){
			//删除密码
			if (mPwdContent.length() > 0) {
				mPwdContent.deleteCharAt(mPwdContent.length() - 1);
			}
		}else if (key == 10){
			//清空
			if (mPwdContent.length() > 0) {
				mPwdContent.delete(0, mPwdContent.length());
			}
		}
		// Redraws all six boxes from the current length: a length of 3 shows dots and theme
		// borders on slots 0 to 2, and gray borders on slots 3 to 5.
		for (int i = 0; i < mPwds.length; i++) {
			if (i < mPwdContent.length()) {
				mPwds[i].setVisibility(View.VISIBLE);
				mPwdLayout[i].setBackgroundDrawable(new StrokenThemeRadius2(PayActivity.this));
			}else {
				mPwds[i].setVisibility(View.INVISIBLE);
				mPwdLayout[i].setBackgroundDrawable(new StrokenGrayRadius2(PayActivity.this));
			}
		}
		// Payment starts as soon as the sixth digit is entered; there is no separate confirm key.
		if (mPwdContent.length() == 6) {
			startPay();
		}
	}
	
	/**
	 * 开始支付流程
	 */
	public void startPay() {
		// Guards for direct calls; from onKeyClick the length is already exactly 6.
		if (mPwdContent == null || "".equals(mPwdContent.toString())) {
			ToastUtils.showMessage(this, "支付密码不能为空");
			return;
		}
		if (mPwdContent.toString().length() < 6) {
			ToastUtils.showMessage(this, "支付密码长度需要6位");
			return;
		}

		// Balance payment goes through two chained network steps: getPreposeTn, then balancePay
		// via HANDLER_GET_PAY_TN_SUCCESS.
		if (mBank == null) {
			getPreposeTn();
			return;
		}

		// The bank, the order entity, the raw digits and the amount are passed as extras; the
		// outcome returns under REQUEST_FOR_BANK_PAY.
		Intent intent = new Intent(this, BankPayActivity.class);
		intent.putExtra("bank", new JSONObject(mBank).toString());
		intent.putExtra("order", new JSONObject(mOrderEneityMap).toString());
		intent.putExtra("password", mPwdContent.toString());
		intent.putExtra("money", mOrderMap.get("totalFee"));
		// The digits are cleared before launching, so the keypad is empty when the user comes back
		// from a failed bank payment.
		onKeyClick(10);
		startActivityForResult(intent, REQUEST_FOR_BANK_PAY);
	}

	/**
	 * Static, holding only a weak reference, so queued messages do not keep a finished activity
	 * alive.
	 */
	private static class MyHandler extends Handler{
		private final WeakReference<PayActivity> mActivity;

		public MyHandler(PayActivity activity) {
			mActivity = new WeakReference<PayActivity>(activity);
		}

		private void toast(String message){
			PayActivity activity = mActivity.get();
			if (activity != null){
				if (!TextUtils.isEmpty(message)){
					ToastUtils.showMessage(activity, message);
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {
			final PayActivity activity = mActivity.get();
			Object object = msg.obj;
			// Messages that arrive after the activity has been collected are dropped.
			if (activity == null){
				return;
			}
			switch (msg.what) {
				/**============支付流程相关============*/
				case HANDLER_GET_PAY_TN_SUCCESS:{
					activity.balancePay();
					break;
				}

				// On failure the dialog is hidden and the digits are cleared (key code 10), so the
				// user can type the password again.
				case HANDLER_GET_PAY_TN_FAILURE:{
					activity.waitDialog.hideProgressDialog();
					activity.onKeyClick(10);
					toast((String)object);
					break;
				}

				case HANDLER_PAY_SUCCESS:{
					PayWomen.setPayResult(true, RespBean.ERR_OK, "支付成功");
					activity.doFinish();
					break;
				}

				case HANDLER_PAY_FAILURE:{
					activity.waitDialog.hideProgressDialog();
					activity.onKeyClick(10);
					toast((String)object);
					break;
				}

				case HANDLER_SEND_ORDER_SUCCESS:{
					activity.sendOrderSuccess();
					break;
				}

				case HANDLER_SEND_ORDER_NO_RIGHT_NOT_CERT:{
					toast("尚未实名，请实名认证");
					activity.startActivity(new Intent(activity, IdentifyActivity.class));
					break;
				}

				case HANDLER_NO_OPEN_ID:{
                    // When the SDK already holds the card number, ID number and name, an openId is
                    // fetched without user input; otherwise the user is sent to login, with the
                    // phone and user id from the order response when usable.
                    if(PayWomen.mSbCard!=null&&PayWomen.mIdNo!=null&&PayWomen.mUsername!=null) {
                        activity.getOpenIdBySbCard(PayWomen.mUsername,
                                PayWomen.mIdNo,
                                PayWomen.mSbCard);
                    }else {
                        activity.waitDialog.hideProgressDialog();
                        //跳转登录注册页面
                        String context=(String)object;
                        Intent intent =new Intent(activity, LoginActivity.class);
                        if (context!=null) {
                            // The limit -1 keeps a trailing empty part, so "13800000000==" still
                            // gives two parts, and ss[1] is empty and skipped; the phone is passed
                            // on only when it has at least 11 characters.
                            String[] ss=context.split("==", -1);
                            if (ss[0]!=null&&ss[0].length()>=11) {
                                intent.putExtra("mobilePhone",ss[0]);
                            }
                            if (ss[1]!=null&&ss[1].length()>0) {
                                intent.putExtra("userId",ss[1]);
                            }
                        }
                        activity.startActivity(intent);
                    }

                    break;
				}
				// The openId has already been put into mOrderMap, so this resubmission carries it.
				case HANDLER_GET_OPENID_SUCCESS:{
					activity.sendOrder();
					break;
				}

				case HANDLER_GET_OPENID_FAILURE:{
					toast((String)object);
					//出错后跳转登陆页面
					activity.startActivity(new Intent(activity, LoginActivity.class));
					break;
				}

				// A known social security card leads to registration; without one, login is opened
				// instead.
				case HANDLER_NO_USER_INFO:{
					toast("尚未注册健康通,请注册");
					if (!TextUtils.isEmpty(PayWomen.mSbCard)) {
						activity.startActivity(new Intent(activity, RegisterActivity.class));
					}else {
						//拉起的是登录
						activity.startActivity(new Intent(activity, LoginActivity.class));
					}
					break;
				}

				case HANDLER_SEND_ORDER_NO_RIGHT_NOT_PWD:{
					//未设置支付密码
					toast("尚未设置支付密码，请设置");
					activity.startActivityForResult(new Intent(activity, SetPasswordActivity.class), REQUEST_FOR_SET_PWD);
					break;
				}

				case HANDLER_TOAST:{
					toast((String)object);
					break;
				}
			}
		}
	}
}
