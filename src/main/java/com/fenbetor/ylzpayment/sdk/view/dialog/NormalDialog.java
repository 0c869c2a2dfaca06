/*
 * Runs a payment dialog built entirely in code: it places a merchant order, shows the amount and
 * payer account, takes a six-digit password and, for bank cards, an SMS code, then submits the
 * payment. Each server call runs on its own background thread, which posts a request to
 * GlobalNames.serverRoot and reports back by sending integer codes through sendMsg to handler,
 * whose handleMessage updates views on the dialog's thread. State flows through shared fields:
 * payOrderMapByMerch drives the order request, payOrderMap collects the order number, token,
 * encrypted password and card data for later calls, and map holds the chosen payment type and bank
 * order number. The usual order is setPayOrderMap, then enterFunction to place the order, then
 * getPreposeTn to fetch a one-time token before each pay or SMS request. Outcomes go to PayMan's
 * result handler and to the ActivityCallBack.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.activity.ActivityCallBack;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalLeftButtonSelector;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRightButtonSelector;
import com.fenbetor.ylzpayment.sdk.drawable.shape.DialogBgShape;
import com.fenbetor.ylzpayment.sdk.drawable.shape.GrayBorderShape;
import com.fenbetor.ylzpayment.sdk.drawable.shape.TextCenterShape;
import com.fenbetor.ylzpayment.sdk.drawable.shape.TextLeftShape;
import com.fenbetor.ylzpayment.sdk.drawable.shape.TextRightShape;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.PayMan;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.CommonErrorCode;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.Logs;
import com.fenbetor.ylzpayment.sdk.util.PasswordTool;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONObject;

public class NormalDialog extends BaseDialog implements Handler.Callback,DialogCallBack{
	/**
	 * Message codes for handleMessage, alongside the bare numbers 1–5 and 93–99 used elsewhere;
	 * 101 starts the openId lookup, 102 clears the password, 103 places the order again and 104
	 * shows msg.obj as a toast when it is not null.
	 */
	private final static int HANDLER_NO_OPEN_ID=101;
	private final static int HANDLER_CLEAR_EDIT=102;
	private final static int HANDLER_SEND_ORDER=103;
	private final static int HANDLER_TOAST=104;
	
	/**
	 * Root of the dialog; setDialogLayout builds it INVISIBLE and initDialogContent is the only
	 * place that makes it visible, after an order succeeds.
	 */
	LinearLayout mainLayout;
	
	/**
	 * Password row; isShowPwd swaps it with smsLL, and its visibility (read through isPwdShow)
	 * decides which step the enter button and getPreposeTn take.
	 */
	LinearLayout pwdLL;
	
	LinearLayout smsLL;
	
	LinearLayout buttonLL;
		
	ImageView logoIv;
	
	TextView accountTv;
	
	ImageView helpIv;
	
	View lineV1;
	
	TextView totalFeeTv;
	
	View lineV2;
	
	LinearLayout payTypeLL;
	
	TextView payTypeTv;//支付方式
	
	ImageView payTypeIv;//箭头
	
	TextView balanceNotEnoughTv;//余额不足
	
	View lineV3;
	
	/**
	 * Zero-width field that actually receives the password digits; the six pwdTv boxes only mirror
	 * its length.
	 */
	EditText hiddenEdit;
	
	TextView pwdTv1;
	
	TextView pwdTv2;	
	
	TextView pwdTv3;
	
	TextView pwdTv4;
	
	TextView pwdTv5;
	
	TextView pwdTv6;
	
	TextView phoneMsgTV;
	
	EditText smsText;
	
	Button smsButton;
	
	private Button canelBN;
	
	private Button enterBN;
	
	private TextView contentTV;
	
	private ImageView dialogImage;
	
	private DialogCallBack callBack;
	
	/**
	 * Receives the handler code 99 results; the Context-only constructor and the theme-and-margin
	 * constructor pass null for it.
	 */
	private ActivityCallBack acallBack;
	
	/**
	 * Pixels subtracted from the display width to size the window; 100 unless the three-argument
	 * constructor overrides it.
	 */
	private int marginNum=100;
	
	/**
	 * Created with this as its callback on the thread that builds the dialog, so handleMessage
	 * runs there; worker threads and the Timer change the views only by sending it messages.
	 */
	private Handler handler=new Handler(this);
	
	/**
	 * The caller's own map, not a copy; later steps write fields such as signTn, orderFormNo,
	 * accountPwd, validCode, bankCardId and card details into it, so the caller sees those
	 * changes.
	 */
	private Map<String,String> payOrderMap;
	
	/**
	 * Sorted copy taken in setPayOrderMap; only the order request and the openId lookup use it, so
	 * fields added to payOrderMap later never reach it.
	 */
	private Map<String,String> payOrderMapByMerch;
	
	/**
	 * Entity of the last order response; read for cardNo and balanceState when the dialog is
	 * filled.
	 */
	private Map payOrderReturnMap;
	
	/**
	 * Payment choice shared with BankSelectDialog: "type" is "1" for balance (set by
	 * setDefaultParam) or another value for a card, plus card fields and, after an SMS is sent,
	 * bankOrderFormNo.
	 */
	private Map<String,String> map=new HashMap<String, String>();
	
	private String balanceStr="账户余额付款";
	
	private String balanceNotEnough="(余额不足)";
		
	/**
	 * One-time token from getPreposeTn, used as the key when encrypting the password; set to null
	 * when the server rejects the token request, so codes 2 and 3 refuse to continue.
	 */
	private String pwdTn;
	
	/**
	 * Decides whether onDialogCallBack shows the shortage note next to the balance label.
	 */
	private boolean isEnough=false;//是否够支付
		
	private UpUsercertOrTPwdDialog upUsercertOrTPwdDialog;
	
	private BankSelectDialog bankSelect;
	
	/**
	 * SMS countdown timer; setSMSButton cancels the previous one before starting another, so only
	 * one counts at a time.
	 */
	private Timer timer;
	
	/**
	 * Field initializers run after the super constructor, so getContext() is already available;
	 * every worker thread hides this progress dialog when it finishes.
	 */
	protected WaitDialog waitDialog=new WaitDialog(getContext());
	
	public NormalDialog(Context context, DialogCallBack callBack,ActivityCallBack acallBack,int theme) {
		// setDefaultParam builds the views and wires the enter and cancel buttons; bind has to
		// follow it because it uses payTypeLL and smsButton, which exist only after
		// setDialogLayout runs.
		super(context,theme);
		this.callBack=callBack;
		this.acallBack=acallBack;
		setDefaultParam();
		bind();
	}
		
	/**
	 * setDefaultParam already sized the window with the default margin of 100 during this(...), so
	 * the width is computed again here; on a 1080-pixel-wide display with marginNum 200 it goes
	 * from 980 to 880.
	 */
	public NormalDialog(Context context,int theme,int marginNum) {
		this(context, null, null, theme);
		this.marginNum=marginNum;	
		WindowManager.LayoutParams layoutParams=this.getWindow().getAttributes();
		DisplayMetrics displayMetrics=new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		layoutParams.width=(int) (displayMetrics.widthPixels-marginNum);
	}

	public NormalDialog(Context context, DialogCallBack callBack,ActivityCallBack acallBack) {
		this(context, callBack, acallBack, 0);
	}
	
	public NormalDialog(Context context) {
		this(context, null, null, 0);
	}
		
	/**
	 * Builds a RespBean and posts it to the result handler held by PayMan; if none is registered
	 * the outcome is dropped without notice. Callable from worker threads since it only queues a
	 * message.
	 */
	private void payResult(int errCode,boolean success,String message) {
		Handler resultHandler=PayMan.getPayResultHandler();
		if (resultHandler!=null) {
			RespBean respBean=new RespBean();
			respBean.setMessage(message);
			respBean.setErrCode(errCode);
			respBean.setSuccess(success);
			Message msg=resultHandler.obtainMessage();
			msg.obj=respBean;
			resultHandler.sendMessage(msg);
		}
	}
	
	
	/**
	 * 网银支付
	 */
	public void bankPay() {		
		// Last step of card payment, reached through code 5 once a new token exists; the thread
		// needs bankOrderFormNo in map, which only a successful SMS request stores.
		waitDialog.showProgressDialog("支付中");
		new bankPay().start();
	}
	
	/**
	 * Same checks as beforePay but returns whether the token request was started; true means only
	 * that getPreposeTn began, not that it succeeded.
	 */
	public boolean beforeBankPay() {
		// Empty or short entries stop here with a toast; a six-character entry, the most
		// HiddenEditWatch allows, starts the token request.
		if ("".equals(hiddenEdit.getText().toString())||hiddenEdit.getText()==null) {
			showToast("支付密码不能为空");
			return false;
		}
		else if (hiddenEdit.getText().toString().length()<6) {
			showToast("支付密码长度需要6位");
			return false;
		}
		else {		
			getPreposeTn();
			return true;
		}
	}
	
	/**
	 * 确认支付
	 */
	public void beforePay() {
		// Used by the enter button in the password step; getPreposeTn then routes by payment type
		// and by which panel is visible.
		if ("".equals(hiddenEdit.getText().toString())||hiddenEdit.getText()==null) {
			showToast("支付密码不能为空");
		}
		else if (hiddenEdit.getText().toString().length()<6) {
			showToast("支付密码长度需要6位");
		}
		else {		
			getPreposeTn();
		}
	}
	
	public void bind() {
		// Tapping the payment row opens BankSelectDialog, created once and reused, with the
		// current order map and payment choice; its answer comes back through onDialogCallBack.
		payTypeLL.setClickable(true);
		payTypeLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (bankSelect==null) {
					bankSelect=new BankSelectDialog(getContext(), NormalDialog.this);
				}
				bankSelect.setPayOrderMap(payOrderMap);
				bankSelect.showDialog(map);
			}
		});
		
		// The SMS button first fetches a fresh token; getPreposeTnForSms then sends code 3 for
		// card payment, which sends the SMS, or code 2 for balance payment.
		smsButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getPreposeTnForSms();
			}
		});
		
	}
	
	@Override
	public void enterFunction() {
		// Entry point from DialogCallBack: places the order, which on success fills and shows this
		// dialog through code 1.
		sendOrder();
	}
	
	public Button getCanelBN() {
		return canelBN;
	}

	public TextView getContentTV() {
		return contentTV;
	}

	public ImageView getDialogImage() {
		return dialogImage;
	}

	public Button getEnterBN() {
		return enterBN;
	}

	/**
	 * 用社保卡信息换取openID
	 * @param realName
	 * @param idCard
	 * @param cardNo
	 */
	public void getOpenIdBySbCard(final String realName,final String idCard,final String cardNo) {
		// Runs when the order response reports no openId; looks one up from the identity and card
		// numbers, then places the order again.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// The same 20-character random serial goes into the signed request and to
					// HttpUtil as a separate argument.
					String snNo=RandomStrUtil.getRandomString(20);
					// TreeMap keeps the request keys in sorted order when SignUtil.getRequest
					// builds the request.
					Map<String,String> requestMap=new TreeMap<String, String>();
					requestMap.put("idType", "01");
					requestMap.put("idNo", idCard);
					requestMap.put("cardType", "01");
					requestMap.put("cardNo", cardNo);
					requestMap.put("userName", realName);
					requestMap.put("mId", PayWomen.mid);
					requestMap.put("service", "userOpenIdBySbCard");
					String result = HttpUtil.sendHttpPost(SignUtil.getRequest(requestMap, snNo), GlobalNames.serverRoot,snNo);
					if (result!=null) {
						JSONObject json=new JSONObject(result);
						String errorcode=json.optString("errorcode");
						// Any code other than "00000", or none, ends the thread without a message,
						// so the user sees no toast and the order is not placed again.
						if (TextUtils.isEmpty(errorcode)||!errorcode.equalsIgnoreCase("00000")) {
							return;
						}
						JSONObject jsonEntity=json.optJSONObject("entity");
						if (jsonEntity!=null) {
							String openId=jsonEntity.optString("openId");
							String signTn=jsonEntity.optString("signTn");
							// Stored before the openId check, so a non-empty signTn switches the
							// next sendOrder from getRsaRequest to getRequest even when openId
							// comes back empty.
							PayWomen.getSignTn=signTn;
							if (!TextUtils.isEmpty(openId)) {
								PayWomen.mOpenid=openId;
								// The openId goes into the sorted copy that sendOrder signs, and
								// code 103 then places the order again on the handler's thread.
								payOrderMapByMerch.put("openId", PayWomen.mOpenid);
								handler.sendEmptyMessage(HANDLER_SEND_ORDER);
							}
							else {
								Message msg=handler.obtainMessage();
								msg.what=HANDLER_TOAST;
								msg.obj="获取openid失败";
								handler.sendMessage(msg);
							}
						}
					}
				} catch (Exception e) {
					// Any failure, including a response that is not valid JSON, ends in the same
					// toast through code 104.
					e.printStackTrace();
					Message msg=handler.obtainMessage();
					msg.what=HANDLER_TOAST;
					msg.obj="获取openid失败";
					handler.sendMessage(msg);
				}
			}
		}).start();	
	}

	public Map<String, String> getPayOrderMap() {
		return payOrderMap;
	}
	
	/**
	 * 获取令牌
	 */
	public void getPreposeTn() {
		// Requests a payment token ("payTn") for the current order and picks the next step: code 2
		// pays by balance when map type is "1"; code 5 submits the card payment when the password
		// row is not shown (SMS step); otherwise code 3 sends the SMS for card payment.
		waitDialog.showProgressDialog("请稍后");
		new Thread(){
			public void run() {			
				try {
					Gson gson=new Gson();
					String snNumber=RandomStrUtil.getRandomString(20);
					String request=gson.toJson(CommonUtil.getRequestMap(payOrderMap, "payTn", snNumber));
					String result = HttpUtil.sendHttpPost(request, GlobalNames.serverRoot,snNumber);
					// Gson parses the JSON into a generic Map, so values arrive as strings, nested
					// maps or doubles; errorcode is compared as a string.
					Map responseMap=gson.fromJson(result, Map.class);
					if (GlobalNames.successCode.equals(responseMap.get("errorcode"))) {
						Map entityMap=(Map) responseMap.get("entity");
						pwdTn=(String) entityMap.get("tn");	
						if ("1".equals(map.get("type"))) {
							sendMsg(2, "");
						}
						else if (!isPwdShow()) {
							sendMsg(5, "");
						}
						else {
							sendMsg(3,"");							
						}
					}
					else {
						// Clearing the token makes codes 2 and 3 show "请重试" if they are reached
						// without a new one.
						pwdTn=null;
						sendMsg(98, responseMap.get("message"));
					}
				} catch (YlzHttpException e) {
					sendMsg(98,e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					sendMsg(98, "请重试");
				}	
				// Reached on every path after the next message is queued, so the next step's own
				// progress dialog can follow straight away.
				waitDialog.hideProgressDialog();
			};
		}.start();	
	}
	
	/**
	 * 获取令牌，网银支付用
	 */
	public void getPreposeTnForSms() {
		// Same token request as getPreposeTn but it never reaches code 5, so from the SMS button
		// it can only pay by balance or resend the SMS, never submit the card payment.
		waitDialog.showProgressDialog("请稍后");
		new Thread(){
			public void run() {			
				try {
					Gson gson=new Gson();
					String snNumber=RandomStrUtil.getRandomString(20);
					String request=gson.toJson(CommonUtil.getRequestMap(payOrderMap, "payTn", snNumber));
					String result = HttpUtil.sendHttpPost(request, GlobalNames.serverRoot,snNumber);
					Map responseMap=gson.fromJson(result, Map.class);
					if (GlobalNames.successCode.equals(responseMap.get("errorcode"))) {
						Map entityMap=(Map) responseMap.get("entity");
						pwdTn=(String) entityMap.get("tn");	
						if ("1".equals(map.get("type"))) {
							sendMsg(2, "");
						}
						else {
							sendMsg(3,"");							
						}
					}
					else {
						pwdTn=null;
						sendMsg(98, responseMap.get("message"));
					}
				} catch (YlzHttpException e) {
					sendMsg(98,e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					sendMsg(98, "请重试");
				}	
				waitDialog.hideProgressDialog();
			};
		}.start();	
	}
	
	/**
	 * Builds the payment label from card fields: the bank name or "银行卡", then the card type name
	 * if present, then the card number shortened by CommonUtil in brackets; a map with only a bank
	 * name and card number gives the name followed by "(" plus the shortened number plus ")".
	 */
	public String getString(Map<String,String> map) {
		String str="";
		if (map.get(GlobalNames.bc_bankName)!=null) {
			str+=map.get(GlobalNames.bc_bankName);
		}
		else {
			str+="银行卡";
		}
		if (map.get(GlobalNames.bc_bankCardTypeName)!=null) {
			str+=map.get(GlobalNames.bc_bankCardTypeName);			
		}
		if (map.get(GlobalNames.bc_accountNo)!=null) {
			str+="("+CommonUtil.getSimpleBankCardNo(map.get(GlobalNames.bc_accountNo))+")";						
		}
		return str;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Runs on the handler's thread; returning false lets Handler go on to its own
		// handleMessage, which does nothing for this class.
		switch (msg.what) {
		// Order placed: fill in amount and account, then show the dialog.
		case 1:
			initDialogContent();
			showDialog();
			break;			
		// Balance payment after a token; pwdTn is null before any token or after a rejected
		// request.
		case 2:
			if (pwdTn!=null) {
				pay();
			}
			else {
				showToast("请重试");
			}
			break;
		// Card payment: send the SMS code using the token just fetched.
		case 3:
			if (pwdTn!=null) {
				reSendSms();
			}
			else {
				showToast("请重试");
			}	
			break;
		case 4:
			showToast((String)msg.obj);
			break;
		case 5:
			bankPay();
			break;
		// SMS sent: start the countdown and swap the password row for the SMS row; hiddenEdit
		// keeps its text, so bankPay can still encrypt the password later.
		case 95:
			setSMSButton();
			isShowPwd(false);					
			break;
		case 96:
			// Countdown tick text from the Timer; the button stays unclickable until code 97
			// arrives.
			smsButton.setText(msg.obj.toString());
			break;
		case 97:
			smsButton.setClickable(true);
			smsButton.setText(msg.obj.toString());
			break;
		case 98:
			showToast((String)msg.obj);
			break;
		// Order needs more permission: opens UpUsercertOrTPwdDialog, created once, with the
		// response map and the order map, which by now carries rightErrorCode and signTn.
		case 93:
			if (upUsercertOrTPwdDialog==null) {
				upUsercertOrTPwdDialog=new UpUsercertOrTPwdDialog(getContext(), acallBack);	
			}
			upUsercertOrTPwdDialog.setPayOrderMap(getPayOrderMap());
			upUsercertOrTPwdDialog.showDialog((Map)msg.obj, null);
			showToast("支付权限不足,需要提升支付权限再进行消费");
			break;
		// Final outcome for the activity; msg.obj is either the raw response JSON or an error
		// message, wrapped by CommonUtil.callBackMap with "1".
		case 99:
			acallBack.onActivityCallBack(CommonUtil.callBackMap("1",(String)msg.obj));
			break;
		// Uses the identity fields held in PayWomen; the msg.obj sent by sendOrder is not read.
		case HANDLER_NO_OPEN_ID:
			getOpenIdBySbCard(PayWomen.mUsername, PayWomen.mIdNo, PayWomen.mSbCard);
			break;
		case HANDLER_CLEAR_EDIT:
			hiddenEdit.setText("");
			break;
		case HANDLER_SEND_ORDER:
			sendOrder();
			break;
		// Unlike codes 4 and 98, this toast path skips a null message.
		case HANDLER_TOAST:
			Object obj=msg.obj;
			if (obj!=null) {
				ToastUtils.showMessage(getContext(), obj.toString());
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * hide keeps the dialog and its views for reuse, unlike dismiss.
	 */
	public void hideDialog() {
		hide();
	}
	
	/**
	 * 数据加载完成后执行
	 */
	public void initDialogContent() {
		// Does nothing until sendOrder has stored payOrderReturnMap; the amount is the caller's
		// totalFee with "元" appended, e.g. "19.90" shows as "19.90元".
		if (payOrderReturnMap!=null) {
			mainLayout.setVisibility(View.VISIBLE);			
			accountTv.setText((String)payOrderReturnMap.get("cardNo"));
			totalFeeTv.setText((String)payOrderMap.get("totalFee")+"元");
			// balanceState "1" hides the shortage note; any other value, or none, shows it.
			if ("1".equals(payOrderReturnMap.get("balanceState"))) {
				//余额足够
				balanceNotEnoughTv.setVisibility(View.INVISIBLE);				
			}
			else {
				balanceNotEnoughTv.setVisibility(View.VISIBLE);				
			}
		}
			
	}
	
	public boolean isPwdShow() {
		// isShown also requires every ancestor to be visible and the view to be attached to a
		// window, so it is false while the dialog itself is hidden.
		return pwdLL.isShown();
	}
	
	public void isShowPwd(boolean isShow) {
		// true shows the password row with the enter label "付款" for balance or "下一步" otherwise,
		// since a card still needs the SMS step; false shows the SMS row labelled "付款".
		if (isShow) {
			pwdLL.setVisibility(View.VISIBLE);
			smsLL.setVisibility(View.GONE);
			if (map!=null&&"1".equals(map.get("type"))) {
				enterBN.setText("付款");
			}
			else {
				enterBN.setText("下一步");
			}
		}
		else {
			pwdLL.setVisibility(View.GONE);
			smsLL.setVisibility(View.VISIBLE);
			enterBN.setText("付款");
		}
	}
	
	/**
	 * 校验支付密码
	 */
	public void matchPwd() {
		// Checks the password with the server; the thread reports only failures, so success shows
		// nothing beyond the progress dialog closing.
		waitDialog.showProgressDialog("请稍后");
		new matchPwd().start();
	}
	
	@Override
	public void onDialogCallBack(Map<String, String> map) {
		if (map!=null) {
			this.map=map;
		}
		else {
			// Reassigns the parameter only, so the checks below read the stored choice.
			map=this.map;
		}
		hiddenEdit.setText("");
		isShowPwd(true);
		if ("1".equals(map.get("type"))) {
			payTypeTv.setText(balanceStr);
			if (!isEnough) {
				balanceNotEnoughTv.setText(balanceNotEnough);
			}
			else {
				balanceNotEnoughTv.setText("");					
			}
		}
		else if ("2".equals(map.get("type"))) {
			// Card details are applied only when "change" is "Y"; otherwise the label and
			// bankCardId stay as they were.
			if ("Y".equals(map.get("change"))) {				
				payTypeTv.setText(getString(map));
				balanceNotEnoughTv.setText("");
				phoneMsgTV.setText("已向手机"+map.get(GlobalNames.bc_accountPhone)+"发送短信");
				// Copies the card id into the order map that the SMS and payment requests send.
				payOrderMap.put("bankCardId", map.get(GlobalNames.bc_bankCardId));
			}
		}
		else if ("i".equals(map.get("from"))) {
			//银行支付选择返回的回调
			payTypeTv.setText(getString(map));
			balanceNotEnoughTv.setText("");	
			// Closes the selector if it is still open when its selection arrives.
			if (bankSelect!=null&&bankSelect.isShowing()) {
				bankSelect.hide();
			}
			if (map.get(GlobalNames.bc_accountPhone)!=null) {
				phoneMsgTV.setText("已向手机"+map.get(GlobalNames.bc_accountPhone)+"发送短信");
			}
			else {
				phoneMsgTV.setText("");
			}
		}
		
	}
	
	/**
	 * 关闭BankSelectDialog
	 */
	public void onDismiss() {
		// Lets BankSelectDialog run its own onDismiss before it is dismissed; does nothing if it
		// was never opened.
		if (bankSelect!=null) {
			bankSelect.onDismiss();
			bankSelect.dismiss();
		}
	}
	
	/**
	 * 付款
	 */
	public void pay() {
		// Balance payment, reached through code 2 only once getPreposeTn has stored pwdTn.
		waitDialog.showProgressDialog("支付中");
		new PayThread().start();
	}
	
	/**
	 * 重新发送短信
	 */
	public void reSendSms() {
		//重新获取验证码
		waitDialog.showProgressDialog("请稍后");
		// Reached through code 3 after a token; success leads to code 95 and the SMS step.
		new reSendSmsTh().start();
	}
					
	public void sendMsg(int what,Object obj) {
		// Builds a new Message rather than taking one from the pool; callable from worker threads
		// and the Timer because sendMessage only queues it for the handler's thread.
		Message msg=new Message();
		msg.what=what;
		msg.obj=obj;
		handler.sendMessage(msg);
	}
	
	/**
	 * 发送订单
	 */
	public void sendOrder() {
		// Also reached through code 103 after the openId lookup, which places the same order again
		// with the openId added.
		waitDialog.showProgressDialog("正在下单");
		new sendOrder().start();
	}
	
	/**
	 * Replaces the default listener from setDefaultParam, which only hides the dialog.
	 */
	public void setCanelOnClickListener(View.OnClickListener onClickListener) {
		getCanelBN().setOnClickListener(onClickListener);
	}

	public void setContent(String content) {		
		contentTV.setText(content);
	}

	public void setDefaultParam() {
		// Android requires requestWindowFeature before setContentView; setContentView here also
		// builds every view field through setDialogLayout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		this.setContentView(setDialogLayout());
		// The dialog ignores outside taps and the back key, so only the cancel button or code
		// closes it.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		GradientDrawable drawable=new GradientDrawable();
		// A fully transparent window background leaves mainLayout's DialogBgShape as the visible
		// background.
		drawable.setColor(Color.parseColor("#00000000"));
		this.getWindow().setBackgroundDrawable(drawable);
		WindowManager.LayoutParams layoutParams=this.getWindow().getAttributes();
		DisplayMetrics displayMetrics=new DisplayMetrics();
		
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Width is the display width less marginNum, e.g. 1080 − 100 = 980 pixels.
		layoutParams.width=(int) (displayMetrics.widthPixels-marginNum);
		// Defaults the choice to balance payment, so the first enter press takes the password
		// path.
		map.put("type", "1");//type 银行卡或者余额
		enterBN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Password step (no choice, balance, or a card while the password row is visible)
				// checks the password; the card SMS step needs a non-empty code, then fetches a
				// new token, which leads to code 5 and bankPay.
				if (map==null) {
					beforePay();					
				}
				else if ("1".equals(map.get("type"))||isPwdShow()) {
					beforePay();		
				}
				else {
					if ("".equals(smsText.getText().toString())||smsText.getText()==null) {
						showToast("验证码不能为空");
					}
					else {
						getPreposeTn();						
					}
				}
			}
		});
		
		canelBN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// hide rather than dismiss, so showDialog can show the same instance again.
				NormalDialog.this.hide();
			}
		});
		
	}
	
	/**
	 * 布局构建
	 * @return
	 */
	public View setDialogLayout() {
		// Builds the whole view tree in code, with sizes in dp through DensityUtil, top to bottom:
		// header, amount, payment row, password row, SMS row and buttons. It assigns every view
		// field, so it must run before bind or any handler code.
		mainLayout=new LinearLayout(getContext());
		mainLayout.setBackgroundDrawable(new DialogBgShape(getContext()));		
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// Invisible views also ignore taps, so nothing in the dialog reacts until
		// initDialogContent shows the order data.
		mainLayout.setVisibility(View.INVISIBLE);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutParams mainParams=new LayoutParams(0, 0);
		mainParams.width=LayoutParams.MATCH_PARENT;
		mainParams.height=LayoutParams.WRAP_CONTENT;
		mainLayout.setLayoutParams(mainParams);
		
		//头部布局
		LinearLayout headerLL=new LinearLayout(getContext());
		headerLL.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams headerParams=new LayoutParams(0, 0);
		headerParams.width=LayoutParams.WRAP_CONTENT;
		headerParams.height=LayoutParams.WRAP_CONTENT;
		headerLL.setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, 0);
		headerLL.setGravity(android.view.Gravity.CENTER_VERTICAL);
		headerLL.setLayoutParams(headerParams);
		
		
		//标题列布局
		LinearLayout titleColumnLL=new LinearLayout(getContext());
		LayoutParams titleColumnParams=new LayoutParams(0, 0);
		titleColumnParams.height=LayoutParams.WRAP_CONTENT;
		titleColumnParams.leftMargin=DensityUtil.dip2px(getContext(), 10);
		titleColumnParams.weight=1.0f;
		titleColumnLL.setLayoutParams(titleColumnParams);
		titleColumnLL.setOrientation(LinearLayout.VERTICAL);
		titleColumnLL.setGravity(android.view.Gravity.CENTER|Gravity.LEFT);
		
		//logo
		logoIv=new ImageView(getContext());
		ViewGroup.LayoutParams logoParams=new ViewGroup.LayoutParams(0, 0);
		logoParams.width=DensityUtil.dip2px(getContext(), 40);
		logoParams.height=DensityUtil.dip2px(getContext(), 40);	
		logoIv.setLayoutParams(logoParams);
		ResourceUtil resourceUtil=new ResourceUtil();
		logoIv.setImageBitmap
		(
			resourceUtil.getBitmap("sdk_logo.png")
		);
		
		//提示signal
		TextView signalTv=new TextView(getContext());
		LayoutParams signalParams=new LayoutParams(0, 0);
		signalParams.width=LayoutParams.WRAP_CONTENT;
		signalParams.height=LayoutParams.WRAP_CONTENT;
		signalParams.leftMargin=DensityUtil.dip2px(getContext(), -2);
		signalTv.setLayoutParams(signalParams);
		signalTv.setTextColor(Color.parseColor("#222222"));
		signalTv.setTextSize(15);
		signalTv.setText("请输入支付密码");	
		// Shows which account the order is bound to; reachable only once mainLayout is visible, by
		// which time sendOrder has set payOrderReturnMap.
		signalTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String account=(String)payOrderReturnMap.get("cardNo");
				if (account!=null) {
					new OneBtnDialog(getContext())
								.setMsg("当前订单已被健康通("+account+")占用，如需使用其他帐号支付，请返回商户重新下单")
								.show();
				}
			}
			
		});
		
		//账号
		accountTv=new TextView(getContext());
		LayoutParams accountParams=new LayoutParams(0, 0);
		accountParams.width=LayoutParams.WRAP_CONTENT;
		accountParams.height=LayoutParams.WRAP_CONTENT;
		accountParams.topMargin=DensityUtil.dip2px(getContext(), 3);
		accountTv.setLayoutParams(accountParams);
		accountTv.setTextColor(Color.parseColor("#666666"));
		accountTv.setTextSize(14);
		// Overwritten with the response cardNo by initDialogContent.
		accountTv.setText("K767****987");
		accountTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String account=(String)payOrderReturnMap.get("cardNo");
				if (account!=null) {
					new OneBtnDialog(getContext())
								.setMsg("当前订单已被健康通("+account+")占用，如需使用其他帐号支付，请返回商户重新下单")
								.show();
				}
			}
		});
		titleColumnLL.addView(signalTv);
		titleColumnLL.addView(accountTv);
		
		helpIv=new ImageView(getContext());
		LayoutParams helpIvParams=new LayoutParams(0, 0);
		helpIvParams.width=DensityUtil.dip2px(getContext(), 20);
		helpIvParams.height=DensityUtil.dip2px(getContext(), 20);
		helpIv.setLayoutParams(helpIvParams);
		helpIv.setImageBitmap
		(
			resourceUtil.getBitmap("sdk_help.png")
		);
		
		headerLL.addView(logoIv);
		headerLL.addView(titleColumnLL);
		
		lineV1=new View(getContext());
		LayoutParams lineVParams=new LayoutParams(0, 0);
		lineVParams.width=LayoutParams.MATCH_PARENT;
		lineVParams.height=1;
		lineVParams.topMargin=DensityUtil.dip2px(getContext(), 10);
		lineV1.setLayoutParams(lineVParams);
		lineV1.setBackgroundColor(Color.parseColor("#bfbfbf"));
		
		//支付金额
		totalFeeTv=new TextView(getContext());
		LayoutParams totalFeeTvParams=new LayoutParams(0, 0);
		totalFeeTvParams.width=LayoutParams.MATCH_PARENT;
		totalFeeTvParams.height=LayoutParams.WRAP_CONTENT;
		totalFeeTvParams.topMargin=DensityUtil.dip2px(getContext(), 10);
		totalFeeTvParams.leftMargin=DensityUtil.dip2px(getContext(), 15);
		totalFeeTv.setLayoutParams(totalFeeTvParams);
		totalFeeTv.setTextColor(Color.parseColor("#000000"));
		totalFeeTv.setTextSize(15);
		totalFeeTv.setGravity(android.view.Gravity.LEFT);
		// Overwritten with the caller's totalFee by initDialogContent.
		totalFeeTv.setText("19.90元");	
		
		lineV2=new View(getContext());
		LayoutParams lineVParams2=new LayoutParams(0, 0);
		lineVParams2.width=LayoutParams.MATCH_PARENT;
		lineVParams2.height=1;
		lineVParams2.topMargin=DensityUtil.dip2px(getContext(), 10);
		lineVParams2.leftMargin=DensityUtil.dip2px(getContext(), 15);
		lineV2.setLayoutParams(lineVParams2);
		lineV2.setBackgroundColor(Color.parseColor("#bfbfbf"));
		
		//支付方式布局
		payTypeLL=new LinearLayout(getContext());
		LayoutParams payTypeLLParams=new LayoutParams(0, 0);
		payTypeLLParams.width=LayoutParams.MATCH_PARENT;
		payTypeLLParams.height=LayoutParams.WRAP_CONTENT;
		payTypeLLParams.leftMargin=DensityUtil.dip2px(getContext(), 15);
		payTypeLL.setLayoutParams(payTypeLLParams);
		payTypeLL.setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, DensityUtil.dip2px(getContext(), 10));
		payTypeLL.setGravity(android.view.Gravity.CENTER);
		payTypeLL.setOrientation(LinearLayout.HORIZONTAL);
		
		//支付方式
		payTypeTv=new TextView(getContext());
		LayoutParams payTypeTvParams=new LayoutParams(0, 0);
		payTypeTvParams.width=LayoutParams.WRAP_CONTENT;
		payTypeTvParams.height=LayoutParams.WRAP_CONTENT;
		payTypeTv.setLayoutParams(payTypeTvParams);
		payTypeTv.setTextColor(Color.parseColor("#000000"));
		payTypeTv.setTextSize(15);
		payTypeTv.setText(balanceStr);	
		
		//余额不足
		balanceNotEnoughTv=new TextView(getContext());
		LayoutParams balanceNotEnoughTvParams=new LayoutParams(0, 0);
		// Zero width with weight 1 makes the note fill the space between the label and the arrow,
		// pushing the arrow to the right edge.
		balanceNotEnoughTvParams.width=0;
		balanceNotEnoughTvParams.height=LayoutParams.WRAP_CONTENT;
		balanceNotEnoughTvParams.weight=1.0f;
		balanceNotEnoughTv.setLayoutParams(balanceNotEnoughTvParams);
		balanceNotEnoughTv.setGravity(android.view.Gravity.BOTTOM|android.view.Gravity.LEFT);
		balanceNotEnoughTv.setTextColor(Color.parseColor("#7c7c7c"));
		balanceNotEnoughTv.setTextSize(12);
		balanceNotEnoughTv.setText(balanceNotEnough);	
				
		//箭头
		payTypeIv=new ImageView(getContext());
		LayoutParams payTypeIvParams=new LayoutParams(0, 0);
		payTypeIvParams.width=DensityUtil.dip2px(getContext(), 40);
		payTypeIvParams.height=DensityUtil.dip2px(getContext(), 10);
		payTypeIv.setLayoutParams(payTypeIvParams);
		payTypeIv.setImageBitmap
		(
			resourceUtil.getBitmap("sdk_arrow_right.png")
		);
		
		payTypeLL.addView(payTypeTv);
		payTypeLL.addView(balanceNotEnoughTv);
		payTypeLL.addView(payTypeIv);
		
		lineV3=new View(getContext());
		LayoutParams lineVParams3=new LayoutParams(0, 0);
		lineVParams3.width=LayoutParams.MATCH_PARENT;
		lineVParams3.height=1;
		lineV3.setLayoutParams(lineVParams3);
		lineV3.setBackgroundColor(Color.parseColor("#bfbfbf"));
		
		//密码显示区域
		pwdLL=new LinearLayout(getContext());
		LayoutParams pwdLLParams=new LayoutParams(0, 0);
		pwdLLParams.width=LayoutParams.MATCH_PARENT;
		pwdLLParams.height=DensityUtil.dip2px(getContext(), 50);
		pwdLLParams.rightMargin=DensityUtil.dip2px(getContext(), 15);
		pwdLLParams.leftMargin=DensityUtil.dip2px(getContext(), 15);
		pwdLLParams.topMargin=DensityUtil.dip2px(getContext(), 10);
		pwdLL.setLayoutParams(pwdLLParams);
		pwdLL.setGravity(android.view.Gravity.CENTER);
		pwdLL.setOrientation(LinearLayout.HORIZONTAL);
		
		hiddenEdit=new EditText(getContext());
		pwdTv1=new TextView(getContext());
		pwdTv2=new TextView(getContext());
		pwdTv3=new TextView(getContext());
		pwdTv4=new TextView(getContext());
		pwdTv5=new TextView(getContext());
		pwdTv6=new TextView(getContext());
		// 隐蔽输入框
		LayoutParams hiddenEdit_LayoutParams = new LayoutParams(0, 0);
		// Zero width keeps the field out of sight while it still takes focus and input; taps on
		// the boxes give it focus.
		hiddenEdit_LayoutParams.width = 0;
		hiddenEdit_LayoutParams.height = LayoutParams.MATCH_PARENT;
		hiddenEdit.setLayoutParams(hiddenEdit_LayoutParams);
		hiddenEdit.setInputType(18);
		hiddenEdit.setVisibility(View.VISIBLE);
		// Each text change redraws the six boxes from the field's length.
		hiddenEdit.addTextChangedListener(new HiddenEditWatch(hiddenEdit,
				new TextView[] { pwdTv1, pwdTv2, pwdTv3, pwdTv4, pwdTv5, pwdTv6 }));

		// 输入框组
		PwdTextClickListener pwdTextClickListener = new PwdTextClickListener(
				hiddenEdit);

		// Each box gets its own params with width 0 and weight 1, so the six split the row
		// equally; the first and last use left and right shapes, the four between use the centre
		// shape.
		LayoutParams pwdTextParams_LayoutParams = new LayoutParams(0, 0);
		pwdTextParams_LayoutParams.width = 0;
		pwdTextParams_LayoutParams.height = LayoutParams.MATCH_PARENT;
		pwdTextParams_LayoutParams.weight = 1.0f;
		pwdTv1.setLayoutParams(pwdTextParams_LayoutParams);
		pwdTv1.setGravity(android.view.Gravity.CENTER);
		pwdTv1.setBackgroundDrawable(new TextLeftShape(getContext()));
		pwdTv1.setTextColor(Color.parseColor("#000000"));
		pwdTv1.setTextSize(30);
		pwdTv1.setClickable(true);
		pwdTv1.setOnClickListener(pwdTextClickListener);

		pwdTextParams_LayoutParams = new LayoutParams(0, 0);
		pwdTextParams_LayoutParams.width = 0;
		pwdTextParams_LayoutParams.height = LayoutParams.MATCH_PARENT;
		pwdTextParams_LayoutParams.weight = 1.0f;
		pwdTv2.setLayoutParams(pwdTextParams_LayoutParams);
		pwdTv2.setGravity(android.view.Gravity.CENTER);
		pwdTv2.setBackgroundDrawable(new TextCenterShape(getContext()));
		pwdTv2.setTextColor(Color.parseColor("#000000"));
		pwdTv2.setTextSize(30);
		pwdTv2.setClickable(true);
		pwdTv2.setOnClickListener(pwdTextClickListener);

		pwdTextParams_LayoutParams = new LayoutParams(0, 0);
		pwdTextParams_LayoutParams.width = 0;
		pwdTextParams_LayoutParams.height = LayoutParams.MATCH_PARENT;
		pwdTextParams_LayoutParams.weight = 1.0f;
		pwdTv3.setLayoutParams(pwdTextParams_LayoutParams);
		pwdTv3.setGravity(android.view.Gravity.CENTER);
		pwdTv3.setBackgroundDrawable(new TextCenterShape(getContext()));
		pwdTv3.setTextColor(Color.parseColor("#000000"));
		pwdTv3.setTextSize(30);
		pwdTv3.setClickable(true);
		pwdTv3.setOnClickListener(pwdTextClickListener);

		pwdTextParams_LayoutParams = new LayoutParams(0, 0);
		pwdTextParams_LayoutParams.width = 0;
		pwdTextParams_LayoutParams.height = LayoutParams.MATCH_PARENT;
		pwdTextParams_LayoutParams.weight = 1.0f;
		pwdTv4.setLayoutParams(pwdTextParams_LayoutParams);
		pwdTv4.setGravity(android.view.Gravity.CENTER);
		pwdTv4.setBackgroundDrawable(new TextCenterShape(getContext()));
		pwdTv4.setTextColor(Color.parseColor("#000000"));
		pwdTv4.setTextSize(30);
		pwdTv4.setClickable(true);
		pwdTv4.setOnClickListener(pwdTextClickListener);

		pwdTextParams_LayoutParams = new LayoutParams(0, 0);
		pwdTextParams_LayoutParams.width = 0;
		pwdTextParams_LayoutParams.height = LayoutParams.MATCH_PARENT;
		pwdTextParams_LayoutParams.weight = 1.0f;
		pwdTv5.setLayoutParams(pwdTextParams_LayoutParams);
		pwdTv5.setGravity(android.view.Gravity.CENTER);
		pwdTv5.setBackgroundDrawable(new TextCenterShape(getContext()));
		pwdTv5.setTextColor(Color.parseColor("#000000"));
		pwdTv5.setTextSize(30);
		pwdTv5.setClickable(true);
		pwdTv5.setOnClickListener(pwdTextClickListener);

		pwdTextParams_LayoutParams = new LayoutParams(0, 0);
		pwdTextParams_LayoutParams.width = 0;
		pwdTextParams_LayoutParams.height = LayoutParams.MATCH_PARENT;
		pwdTextParams_LayoutParams.weight = 1.0f;
		pwdTv6.setLayoutParams(pwdTextParams_LayoutParams);
		pwdTv6.setGravity(android.view.Gravity.CENTER);
		pwdTv6.setBackgroundDrawable(new TextRightShape(getContext()));
		pwdTv6.setTextColor(Color.parseColor("#000000"));
		pwdTv6.setTextSize(30);
		pwdTv6.setClickable(true);
		pwdTv6.setOnClickListener(pwdTextClickListener);

		pwdLL.addView(pwdTv1);
		pwdLL.addView(pwdTv2);
		pwdLL.addView(pwdTv3);
		pwdLL.addView(pwdTv4);
		pwdLL.addView(pwdTv5);
		pwdLL.addView(pwdTv6);
		// Added last; with zero width and no weight it takes no space in the row.
		pwdLL.addView(hiddenEdit);

		
		//短信输入区域
		smsLL=new LinearLayout(getContext());
		LayoutParams smsLLParams=new LayoutParams(0, 0);
		smsLLParams.width=LayoutParams.MATCH_PARENT;
		smsLLParams.height=LayoutParams.WRAP_CONTENT;
		smsLLParams.rightMargin=DensityUtil.dip2px(getContext(), 15);
		smsLLParams.leftMargin=DensityUtil.dip2px(getContext(), 15);
		smsLLParams.topMargin=DensityUtil.dip2px(getContext(), 10);
		smsLL.setLayoutParams(smsLLParams);
		smsLL.setGravity(android.view.Gravity.CENTER);
		smsLL.setOrientation(LinearLayout.VERTICAL);
		// Stays hidden until code 95 follows a successful SMS request.
		smsLL.setVisibility(View.GONE);
		
		//短信提示
		phoneMsgTV=new TextView(getContext());
		LayoutParams phoneMsgTVParams=new LayoutParams(0, 0);
		phoneMsgTVParams.width=LayoutParams.MATCH_PARENT;
		phoneMsgTVParams.height=DensityUtil.dip2px(getContext(), 20);
		phoneMsgTV.setLayoutParams(phoneMsgTVParams);	
		phoneMsgTV.setGravity(android.view.Gravity.LEFT);
		phoneMsgTV.setTextSize(12);
		phoneMsgTV.setTextColor(Color.parseColor("#7c7c7c"));
		
		
		//输入框区域
		LinearLayout smsIntputL=new LinearLayout(getContext());
		LayoutParams smsIntputLParams=new LayoutParams(0, 0);
		smsIntputLParams.width=LayoutParams.MATCH_PARENT;
		smsIntputLParams.height=DensityUtil.dip2px(getContext(), 50);
		smsIntputLParams.topMargin=DensityUtil.dip2px(getContext(), 10);
		smsIntputL.setLayoutParams(smsIntputLParams);
		smsIntputL.setGravity(android.view.Gravity.CENTER);
		smsIntputL.setOrientation(LinearLayout.HORIZONTAL);		
		
		LinearLayout smsIntputLL=new LinearLayout(getContext());
		LayoutParams smsIntputLLParams=new LayoutParams(0, 0);
		smsIntputLLParams.width=0;
		smsIntputLLParams.height=DensityUtil.dip2px(getContext(), 50);
		// Weights 2 and 1 give the input area two thirds of the row and the send button one third,
		// less the button's left margin.
		smsIntputLLParams.weight=2.0f;
		smsIntputLL.setLayoutParams(smsIntputLLParams);
		smsIntputLL.setBackgroundDrawable(new GrayBorderShape(getContext()));
		smsIntputLL.setGravity(android.view.Gravity.CENTER);
		smsIntputLL.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView smsTv=new TextView(getContext());
		LayoutParams smsTvParams=new LayoutParams(0, 0);
		smsTvParams.width=DensityUtil.dip2px(getContext(), 60);
		smsTvParams.height=LayoutParams.MATCH_PARENT;
		smsTv.setLayoutParams(smsTvParams);
		smsTv.setGravity(android.view.Gravity.RIGHT|android.view.Gravity.CENTER_VERTICAL);
		smsTv.setTextColor(Color.parseColor("#000000"));
		smsTv.setTextSize(15);
		smsTv.setText("验证码");
		smsTv.setBackgroundDrawable(null);
		
		smsText=new EditText(getContext());
		LayoutParams smsTextParams=new LayoutParams(0,0);
		smsTextParams.width=0;
		smsTextParams.height=LayoutParams.MATCH_PARENT;
		smsTextParams.weight=1.0f;
		smsText.setLayoutParams(smsTextParams);
		smsText.setGravity(android.view.Gravity.LEFT|android.view.Gravity.CENTER_VERTICAL);
		smsText.setTextColor(Color.parseColor("#000000"));
		smsText.setHint("请输入验证码");
		smsText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The code field accepts at most 7 characters.
		smsText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
		smsText.setHintTextColor(Color.parseColor("#9f9f9f"));
		smsText.setBackgroundDrawable(null);
		smsText.setTextSize(16);
		smsText.setPadding(DensityUtil.dip2px(getContext(), 5), 0, 0, 0);
		
		smsIntputLL.addView(smsTv);
		smsIntputLL.addView(smsText);
		
		smsButton=new Button(getContext());
		LayoutParams smsButtonParams=new LayoutParams(0, 0);
		smsButtonParams.width=0;
		smsButtonParams.height=DensityUtil.dip2px(getContext(), 50);
		smsButtonParams.weight=1.0f;
		smsButtonParams.leftMargin=DensityUtil.dip2px(getContext(), 10);
		smsButton.setLayoutParams(smsButtonParams);
		smsButton.setBackgroundDrawable(new NormalRightButtonSelector(getContext()));
		smsButton.setText("发送验证码");
		smsButton.setTextColor(Color.parseColor("#ffffff"));
		
		smsIntputL.addView(smsIntputLL);
		smsIntputL.addView(smsButton);
		
		smsLL.addView(phoneMsgTV);
		smsLL.addView(smsIntputL);
		
		//按钮布局
		buttonLL=new LinearLayout(getContext());
		LayoutParams buttonLLParams=new LayoutParams(0, 0);
		buttonLLParams.width=LayoutParams.MATCH_PARENT;
		buttonLLParams.height=LayoutParams.WRAP_CONTENT;
		buttonLLParams.topMargin=DensityUtil.dip2px(getContext(), 10);
		buttonLLParams.bottomMargin=DensityUtil.dip2px(getContext(), 10);
		buttonLL.setLayoutParams(buttonLLParams);
		buttonLL.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
		buttonLL.setOrientation(LinearLayout.HORIZONTAL);
		
		//取消
		canelBN=new Button(getContext());
		LayoutParams canelBNParams=new LayoutParams(0, 0);
		canelBNParams.width=0;
		canelBNParams.height=DensityUtil.dip2px(getContext(), 50);
		canelBNParams.leftMargin=DensityUtil.dip2px(getContext(), 15);
		canelBNParams.weight=1.0f;
		canelBN.setLayoutParams(canelBNParams);
		canelBN.setBackgroundDrawable(new NormalLeftButtonSelector(getContext()));
		canelBN.setText("取消");
		canelBN.setTextColor(Color.parseColor("#000000"));
		canelBN.setTextSize(18);
		canelBN.setPadding(0, 0, 0, 0);
		
		//付款
		enterBN=new Button(getContext());
		LayoutParams enterBNParams=new LayoutParams(0, 0);
		enterBNParams.width=0;
		enterBNParams.height=DensityUtil.dip2px(getContext(), 50);
		enterBNParams.leftMargin=DensityUtil.dip2px(getContext(), 20);
		enterBNParams.rightMargin=DensityUtil.dip2px(getContext(), 15);
		enterBNParams.weight=1.0f;
		enterBN.setLayoutParams(enterBNParams);
		enterBN.setBackgroundDrawable(new NormalRightButtonSelector(getContext()));
		enterBN.setText("付款");
		enterBN.setTextColor(Color.parseColor("#ffffff"));
		enterBN.setTextSize(18);
		enterBN.setPadding(0, 0, 0, 0);
		
		buttonLL.addView(canelBN);
		buttonLL.addView(enterBN);
		

		// Order of children sets the on-screen order, top to bottom.
		mainLayout.addView(headerLL);
		mainLayout.addView(lineV1);
		mainLayout.addView(totalFeeTv);
		mainLayout.addView(lineV2);
		mainLayout.addView(payTypeLL);
		mainLayout.addView(lineV3);
		mainLayout.addView(pwdLL);
		mainLayout.addView(smsLL);
		mainLayout.addView(buttonLL);
		return mainLayout;
	}

	public void setEnterOnClickListener(View.OnClickListener onClickListener) {
		getEnterBN().setOnClickListener(onClickListener);
	}
	
	/**
	 * Must run before enterFunction, since sendOrder signs payOrderMapByMerch and later steps
	 * write into payOrderMap. The copy is a TreeMap, so its keys stay sorted and later writes to
	 * the caller's map do not reach it.
	 */
	public void setPayOrderMap(Map<String, String> payOrderMap) {
		payOrderMapByMerch=new TreeMap<String, String>();
		payOrderMapByMerch.putAll(payOrderMap);
		this.payOrderMap = payOrderMap;
	}
	
	/**
	 * Runs on the handler's thread through code 95 once the SMS has been sent.
	 */
	public void setSMSButton() {
		smsButton.setClickable(false);
		sendMsg(96, "发送验证码");
		if (timer!=null) {
			timer.cancel();
		}
		timer=new Timer();
		// Fires at once and then every 1000 ms on the Timer's own thread, changing text only
		// through codes 96 and 97. With verificationCodeDelay 60 the button shows 60 down to 0
		// over 61 ticks, and the 62nd tick, about 61 seconds in, re-enables it and stops the
		// timer.
		timer.schedule(new TimerTask() {
			int i=GlobalNames.verificationCodeDelay;
			public void run() {
				if (i >= 0) {
					sendMsg(96,i+"秒后重发");

				} else {
					sendMsg(97,"发送验证码");
					timer.cancel();
				}
				i--;
			}
		}, 0, 1000);
	}
	
	public void showDialog() {
		show();
	}
	
	/**
	 * Submits the card payment ("quickPayTradeRecharge") with the bank order number from the SMS
	 * step, the typed code and the password encrypted with the latest token.
	 */
	class bankPay extends Thread{
		@Override
		public void run() {
			// Without bankOrderFormNo the activity gets the message through code 99; the early
			// return needs its own hideProgressDialog because the one at the end is skipped.
			if (TextUtils.isEmpty(map.get("bankOrderFormNo"))) {
				sendMsg(99, "请完善银行卡信息");
				waitDialog.hideProgressDialog();
				return;
			}
			try {
				Gson gson=new Gson();
				payOrderMap.put("bankOrderFormNo", map.get("bankOrderFormNo"));
				payOrderMap.put("validCode", smsText.getText().toString());
				
				PasswordTool passwordTool=new PasswordTool();
				getPayOrderMap().put("accountPwd", passwordTool.encryptPassword(pwdTn, hiddenEdit.getText().toString()));				
				String snNumber=RandomStrUtil.getRandomString(20);
				String result = HttpUtil.sendHttpPost(gson.toJson(CommonUtil.getRequestMap(payOrderMap, "quickPayTradeRecharge", snNumber)), GlobalNames.serverRoot,snNumber);
				Map resultMap=gson.fromJson(result, Map.class);
				// Success and the recharge-not-paid code both report to PayMan's handler and pass
				// the raw response to the activity; any other code shows the server message or
				// "支付失败" and clears the password for another try.
				if (GlobalNames.successCode.equals(resultMap.get("errorcode"))) {
					payResult(RespBean.ERR_OK, true, "支付成功");
					sendMsg(99, result);
				}
				else if (GlobalNames.payRechargeNotPay.equals(resultMap.get("errorcode"))) {
					payResult(RespBean.ERR_FAILURE, false, "支付失败,资金已经转移入健康通");
					sendMsg(99, result);
				}
				else {
					if (!TextUtils.isEmpty((String)resultMap.get("message"))) {
						sendMsg(98, resultMap.get("message"));
					}
					else {
						sendMsg(98, "支付失败");							
					}
					//清空输入框
					sendMsg(HANDLER_CLEAR_EDIT, "");
				}
			} catch (YlzHttpException e) {
				// Network and other errors both count as unknown and pass the exception message to
				// the activity.
				payResult(RespBean.errcode_unknown, false, "支付失败");
				sendMsg(99, e.getMessage());
			} catch (Exception e) {
				payResult(RespBean.errcode_unknown, false, "支付失败");
				sendMsg(99, e.getMessage());
			}
			waitDialog.hideProgressDialog();
		}
	}
	
	/**
	 * Encrypts the typed password with the current pwdTn and asks the server ("queryPayPassword")
	 * to check it against the order map.
	 */
	class matchPwd extends Thread{
		public void run() {
			try {
				PasswordTool passwordTool=new PasswordTool();
				getPayOrderMap().put("accountPwd", passwordTool.encryptPassword(pwdTn, hiddenEdit.getText().toString()));
				Gson gson=new Gson();
				String snNumber=RandomStrUtil.getRandomString(20);
				String resultStr = HttpUtil.sendHttpPost(gson.toJson(CommonUtil.getRequestMap(getPayOrderMap(), "queryPayPassword", snNumber)), GlobalNames.serverRoot,snNumber);
				Map resultMap=gson.fromJson(resultStr, Map.class);
				if (!GlobalNames.successCode.equals(resultMap.get("errorcode"))) {
					sendMsg(98, resultMap.get("message"));									
				}
			} catch (YlzHttpException e) {
				sendMsg(98,e.getMessage());
			} catch (Exception e) {
				sendMsg(98, "支付密码校验失败");
			}	
			waitDialog.hideProgressDialog();
		};
	}
	
	/**
	 * Balance payment ("pay"): encrypts the typed password with pwdTn into accountPwd and submits
	 * the order map.
	 */
	class PayThread extends Thread{
		@Override
		public void run(){
			try {
				PasswordTool passwordTool=new PasswordTool();
				getPayOrderMap().put("accountPwd", passwordTool.encryptPassword(pwdTn, hiddenEdit.getText().toString()));
				Gson gson=new Gson();
				String snNumber=RandomStrUtil.getRandomString(20);
				String resultStr = HttpUtil.sendHttpPost(gson.toJson(CommonUtil.getRequestMap(getPayOrderMap(), "pay", snNumber)), GlobalNames.serverRoot,snNumber);
				Map resultMap=gson.fromJson(resultStr, Map.class);
				// Queues code 99 for the activity before reporting to PayMan's handler.
				if (GlobalNames.successCode.equals(resultMap.get("errorcode"))) {
					sendMsg(99, resultStr);
					payResult(RespBean.ERR_OK, true, "支付成功"); 
				}
				else {
					// A failed payment keeps the dialog open, clears the password and toasts the
					// server message or "支付失败".
					if (!TextUtils.isEmpty((String)resultMap.get("message"))) {
						sendMsg(HANDLER_CLEAR_EDIT, "");
						sendMsg(98, resultMap.get("message"));
					}
					else {
						sendMsg(98, "支付失败");							
						sendMsg(HANDLER_CLEAR_EDIT, "");
					}
				}
			} catch (YlzHttpException e) {
				payResult(RespBean.errcode_unknown, false, "未知错误");
				sendMsg(99,e.getMessage());
			} catch (Exception e) {
				payResult(RespBean.errcode_unknown, false, "未知错误");
				sendMsg(99,e.getMessage());
			}	
			waitDialog.hideProgressDialog();
		}
	}
	
	/**
	 * Sends the card payment SMS ("quickPayTradeSMS"): copies the chosen card's id number, holder
	 * name, card number, phone, bank type and card id from map into the order map, adds the
	 * encrypted password, then posts.
	 */
	class reSendSmsTh extends Thread{
		@Override
		public void run() {
			try {
				Gson gson=new Gson();
				payOrderMap.put(GlobalNames.bc_accountIdno, map.get(GlobalNames.bc_accountIdno));
				payOrderMap.put(GlobalNames.bc_accountName, map.get(GlobalNames.bc_accountName));
				payOrderMap.put(GlobalNames.bc_accountNo, map.get(GlobalNames.bc_accountNo));
				payOrderMap.put(GlobalNames.bc_accountPhone, map.get(GlobalNames.bc_accountPhone));
				payOrderMap.put("bankType", map.get("bankType"));
				payOrderMap.put("bankCardId", map.get(GlobalNames.bc_bankCardId));
				
				PasswordTool passwordTool=new PasswordTool();
				getPayOrderMap().put("accountPwd", passwordTool.encryptPassword(pwdTn, hiddenEdit.getText().toString()));
				String snNumber=RandomStrUtil.getRandomString(20);
				String result = HttpUtil.sendHttpPost(gson.toJson(CommonUtil.getRequestMap(payOrderMap, "quickPayTradeSMS", snNumber)), GlobalNames.serverRoot,snNumber);
				Map resultMap=gson.fromJson(result, Map.class);
				if (GlobalNames. successCode.equals(resultMap.get("errorcode"))) {
					// The returned orderFormNo is kept in map as bankOrderFormNo, which bankPay
					// requires; code 95 then starts the countdown and shows the SMS row, and the
					// server message is toasted.
					map.put("bankOrderFormNo", (String)((Map)resultMap.get("entity")).get("orderFormNo"));
					sendMsg(95, resultMap.get("message"));
					sendMsg(98, resultMap.get("message"));
				}
				else {
					sendMsg(98, resultMap.get("message"));
				}
			} catch (YlzHttpException e) {
				sendMsg(98,e.getMessage());
			} catch (Exception e) {
				sendMsg(98, "发送验证码失败");
			}	
			waitDialog.hideProgressDialog();
		}
	}
	
	/**
	 * Places the merchant order from payOrderMapByMerch and routes on errorcode: success fills and
	 * shows the dialog, a missing openId starts the lookup, five codes open the upgrade dialog,
	 * and any other code ends the flow through PayMan's handler and code 99.
	 */
	class sendOrder extends Thread{
		public void run() {
			Gson gson=new Gson();
			Logs.d("jktPay", "NotmalDialog sendOrder");
			try {
				String snNumber=RandomStrUtil.getRandomString(20);
				String strRquest="";
				// Without a signTn from an earlier response the request is built with
				// getRsaRequest, otherwise with getRequest.
				if (TextUtils.isEmpty(PayWomen.getSignTn)) {
					strRquest=SignUtil.getRsaRequest(payOrderMapByMerch, snNumber);
				}
				else {
					strRquest=SignUtil.getRequest(payOrderMapByMerch, snNumber);
				}
				String result = HttpUtil.sendHttpPost(strRquest, GlobalNames.serverRoot,snNumber);
				Map resultMap=gson.fromJson(result, Map.class);
				if (GlobalNames. successCode.equals(resultMap.get("errorcode"))) {
					payOrderReturnMap=(Map) resultMap.get("entity");
					// Copies PayWomen.getSignTn as it stands before the entity check at the end of
					// this block updates it, then the order number that the token and payment
					// requests send later.
					getPayOrderMap().put("signTn", PayWomen.getSignTn);
					getPayOrderMap().put("orderFormNo", (String) payOrderReturnMap.get("orderFormNo"));
					Logs.d("jktPay", "NotmalDialog sendOrder success");
					sendMsg(1,"");
				}
				else if (GlobalNames.payNoOpenId.equals(resultMap.get("errorcode"))) {
					// Keeps this response's signTn for the next order and sends code 101, which
					// looks up the openId and places the order again.
					payOrderReturnMap=(Map) resultMap.get("entity");
					PayWomen.getSignTn=(String) payOrderReturnMap.get("signTn");									
					String userInfo=payOrderReturnMap.get("mobilePhone")+"=="+payOrderReturnMap.get("userId");
					
					sendMsg(HANDLER_NO_OPEN_ID,userInfo);
					Logs.d("jktPay", "NotmalDialog sendOrder noOpenId");
				}
				else if (GlobalNames.payNoPayRight.equals(resultMap.get("errorcode"))) {
					// Five error codes, including the literal "3", are handled alike: the entity's
					// type becomes rightErrorCode and the whole response goes to code 93.
					String type=(String) ((Map)resultMap.get("entity")).get("type");
					getPayOrderMap().put("rightErrorCode", type);
					getPayOrderMap().put("signTn", PayWomen.getSignTn);
					sendMsg(93, resultMap);
					Logs.d("jktPay", "NotmalDialog sendOrder noPayRight");
				}
				else if ("3".equals(resultMap.get("errorcode"))) {
					String type=(String) ((Map)resultMap.get("entity")).get("type");
					getPayOrderMap().put("rightErrorCode", type);
					getPayOrderMap().put("signTn", PayWomen.getSignTn);
					sendMsg(93, resultMap);
					Logs.d("jktPay", "NotmalDialog sendOrder noMoney");
				}
				else if (GlobalNames.payNoPayRightCert.equals(resultMap.get("errorcode"))) {				
					String type=(String) ((Map)resultMap.get("entity")).get("type");
					getPayOrderMap().put("rightErrorCode", type);
					getPayOrderMap().put("signTn", PayWomen.getSignTn);
					sendMsg(93, resultMap);
				}
				else if (GlobalNames.payNoPayRightPwd.equals(resultMap.get("errorcode"))) {				
					String type=(String) ((Map)resultMap.get("entity")).get("type");
					getPayOrderMap().put("rightErrorCode", type);
					getPayOrderMap().put("signTn", PayWomen.getSignTn);
					sendMsg(93, resultMap);
				}
				else if (GlobalNames.payNoPayRightCertOl.equals(resultMap.get("errorcode"))) {				
					String type=(String) ((Map)resultMap.get("entity")).get("type");
					getPayOrderMap().put("rightErrorCode", type);
					getPayOrderMap().put("signTn", PayWomen.getSignTn);
					sendMsg(93, resultMap);
				}
				else if (GlobalNames.payOrderHasPay.equals(resultMap.get("errorcode"))) {
					// An order that was already paid reports ERR_JKT_ORDER_HAS_PAY with the server
					// message.
					payResult(RespBean.ERR_JKT_ORDER_HAS_PAY, false, (String) resultMap.get("message"));
					sendMsg(99,result);
				}
				else {
					String message="";
					if (!TextUtils.isEmpty((String)resultMap.get("message"))) {
						message=(String) resultMap.get("message");
					}
					else {
						message="支付失败";
					}
					payResult(RespBean.ERR_FAILURE, false, message);
					sendMsg(99,result);
				}
				// Runs after every branch: a non-empty signTn in the entity replaces the shared
				// one for later requests.
				Map entityMap=(Map) resultMap.get("entity");
				if (entityMap!=null) {
					String signTm=(String) entityMap.get("signTn");
					if (!TextUtils.isEmpty(signTm)) {
						PayWomen.getSignTn=signTm;
					}
				}
			} catch (YlzHttpException e) {
				e.printStackTrace();
				payResult(RespBean.errcode_unknown, false, "未知错误");
				// Network errors pass a JSON error built by CommonUtil.responMap with the netError
				// message plus the exception text; other errors use unknowError without it.
				sendMsg(99,gson.toJson(CommonUtil.responMap(null, CommonErrorCode.netError,CommonErrorCode.errorMsg.get(
						CommonErrorCode.netError)+","+e.getMessage())));
			} catch (Exception e) {
				e.printStackTrace();
				payResult(RespBean.errcode_unknown, false, "未知错误");
				sendMsg(99,gson.toJson(CommonUtil.responMap(null, CommonErrorCode.unknowError,CommonErrorCode.errorMsg.get(
						CommonErrorCode.unknowError))));
			}
			waitDialog.hideProgressDialog();
		}
	}
		
	/**
	 * Mirrors the hidden field into the six boxes and caps its length at their count.
	 */
	class HiddenEditWatch implements TextWatcher {
		TextView textArray[];
		EditText mEditText;

		public HiddenEditWatch(EditText mEditText, TextView[] textArray) {
			this.textArray = textArray;
			this.mEditText = mEditText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			int selectionStart = mEditText.getSelectionStart();
			int selectionEnd = mEditText.getSelectionEnd();
			// A seventh character is removed at the cursor: typing at the end gives selectionStart
			// 7, so delete(6, 7) drops it. The delete fires this watcher again, now with six
			// characters.
			if (s.length() > textArray.length) {
				s.delete(selectionStart - 1, selectionEnd);
				mEditText.setTextKeepState(s);
			}
			int size = s.length();
			int count =textArray.length;
			// Boxes below the length show a dot and the rest are blank; with three digits typed,
			// boxes 1–3 show "•" and boxes 4–6 are empty.
			for(int i=0;i<count;i++){
				if(i<size){
					textArray[i].setText("•");
				}else{
					textArray[i].setText("");
				}
			}
		}
	}

	/**
	 * Shared by all six boxes: focuses the hidden field and toggles the soft keyboard, so a tap
	 * while the keyboard is open may close it.
	 */
	class PwdTextClickListener implements View.OnClickListener {
		private EditText edit;

		public PwdTextClickListener(EditText edit) {
			this.edit = edit;
		}

		@Override
		public void onClick(View v) {

			// 首先设置输入框可以编辑
			edit.setFocusable(true);
			edit.setFocusableInTouchMode(true);

			// 文本框请求焦点
			edit.requestFocus();

			// 获得输入法弹出框
			InputMethodManager imManager = (InputMethodManager) edit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);

			// 设置文本框以显示输入法的方式显示输入法(自动点开输入法)
			imManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);

		}
	}
			
}
