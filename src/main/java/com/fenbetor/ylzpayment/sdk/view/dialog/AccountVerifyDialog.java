/*
 * Shows a full-screen, non-cancelable dialog in which the user confirms an account by SMS code. It
 * lays out the phone number, a code field with a resend button and countdown, an explanation line
 * and a confirm button. Network calls run on short-lived worker threads that read and write the
 * shared bindMsgMap, then report back through sendMsg to a Handler whose message codes drive the
 * UI. The caller must set bindMsgMap before showDialog. Confirming posts getOpenId, and a
 * successful answer chains into a hasUcOrPd check that either returns the openId response through
 * ActivityCallBack or opens UpUsercertOrTPwdDialog when payment rights must be raised.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.fenbetor.ylzpayment.sdk.util.ColorString;
import com.fenbetor.ylzpayment.sdk.util.CommonErrorCode;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own Handler.Callback, so results from worker and timer threads are handled in
 * handleMessage on the thread that created the handler.
 */
public class AccountVerifyDialog extends BaseDialog implements Handler.Callback{
	//header 标题栏 
	NormalTitleBarView titleLL;
	TextView phoneLabel;
	/**
	 * Read-only display of the phone number; it starts blank and showDialog fills it.
	 */
	TextView phone;
	TextView codeLabel;
	/**
	 * The only user input; GetOpenIdThread copies its text into bindMsgMap as verCode.
	 */
	EditText code;
	/**
	 * Made unclickable while the countdown runs and made clickable again by message 97.
	 */
	Button sendCodeBt;
	LinearLayout introLL;
	/**
	 * Middle part of the explanation sentence, set from mName in showDialog.
	 */
	TextView introMer;
	Button verifyBt;
	
	LinearLayout mainLayout;
	ScrollView mainSV;
	
	private ActivityCallBack acallBack;
	/**
	 * Created during construction, so it binds to the constructing thread's looper; each sendMsg
	 * from a worker or timer thread is delivered there.
	 */
	private Handler handler = new Handler(this);
	/**
	 * Replaced on every setSMSButton call, because a cancelled Timer cannot schedule new tasks.
	 */
	private Timer timer = new Timer();
	/**
	 * Request parameters shared with every worker thread; the caller supplies the map and the
	 * threads add type, lockSecond, verCode, openId and rightErrorCode as the flow moves on.
	 */
	private Map<String, String> bindMsgMap;
	/**
	 * Created on the first message 93 and reused afterwards.
	 */
	private UpUsercertOrTPwdDialog upUsercertOrTPwdDialog;
	
	/**
	 * Raw JSON of the last successful getOpenId response; message 94 sets it before
	 * NeedJumpUpUsercertPrTPwdThread starts, and that thread reads it and may return it to the
	 * caller.
	 */
	public String serverReturnString;
	
	public AccountVerifyDialog(Context context,ActivityCallBack acallBack) {
		super(context);
		this.acallBack = acallBack;
		// setDefaultParam builds the views and assigns the widget fields, so it must run before
		// bind; otherwise bind's null checks would skip every listener.
		setDefaultParam();
		bind();
	}
	
	private void bind()
	{
		//返回
		if(titleLL!=null)
		{
			titleLL.setBackOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					back();
				}
			});
		}
		//按钮监听
		if(sendCodeBt!=null)
		{
			sendCodeBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reSendSms();
				}
			});		
		}
		//按钮监听
		if(verifyBt!=null)
		{
			verifyBt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// An empty code only shows a toast and sends nothing; any non-empty text
					// starts the getOpenId request.
					if(code.getText().toString()==null || "".equals(code.getText().toString()))
					{
						showToast("验证码不能为空");
					}else {
						getOpenId();
					}
				}
			});
		}
		if(introLL!=null)
		{
			introLL.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(acallBack!=null)
					{
						Map<String,String> map =new HashMap<String, String>();
						map.put("type", "2");
						map.put("url", GlobalNames.mainPage);
					}
				}
			});
		}
	}
		
	/**
	 * Posts a what/obj pair to the handler so background threads never touch views directly;
	 * handleMessage decides what each code means.
	 */
	private void sendMsg(int i, Object obj)
	{
		Message msg = new Message();
		msg.what=i;
		msg.obj=obj;
		handler.sendMessage(msg);
	}
	
	/**
	 * Requests a new SMS code: sets type to 006, posts sendSMS, and on success stores the server's
	 * lockSecond so the next countdown length follows the server.
	 */
	class reSendSmsTh extends Thread{
		@Override
		public void run() {
			try {
				Gson gson = new Gson();
				// A fresh 20-character random string goes to both the request builder and
				// sendHttpPost on each call.
				String random = RandomStrUtil.getRandomString(20);
				bindMsgMap.put("type", "006");
				String str = HttpUtil.sendHttpPost(gson.toJson(CommonUtil.getRequestBindMap(bindMsgMap, "sendSMS",random)), GlobalNames.serverRoot,random);
				Map<String,Object> map = gson.fromJson(str, Map.class);
				if(GlobalNames.successCode.equals(map.get("errorcode")))
				{
					Map<String,Object> entity = (Map<String, Object>) map.get("entity");
					// Gson parses JSON numbers as Double, so a lockSecond of 60 is stored as the
					// text 60.0; getCodeDelay later keeps only the part before the dot.
					bindMsgMap.put("lockSecond", entity.get("lockSecond")+"");
					// Message 95 restarts the countdown; a failure code or a caught exception
					// becomes a toast through message 98.
					sendMsg(95, map.get("message"));
				}else{
					sendMsg(98, map.get("message"));
				}
			}catch (YlzHttpException e) {
				sendMsg(98, e.getMessage());
			}catch (Exception e) {
				sendMsg(98, e.getMessage());
			}
			// Runs after success, an error code or a caught exception, closing the progress dialog
			// that reSendSms opened.
			waitDialog.hideProgressDialog();
		}
	}
	
	//用验证码获取openId
	class GetOpenIdThread extends Thread{
		/**
		 * Sends the entered code with the bind parameters as getOpenId; on success the whole
		 * response string goes to message 94, which starts the rights check.
		 */
		@Override
		public void run() {
			try {
				bindMsgMap.put("verCode", code.getText().toString());
				Gson gson = new Gson();
				String random = RandomStrUtil.getRandomString(20);
				String str = HttpUtil.sendHttpPost(gson.toJson(CommonUtil.getRequestBindMap(bindMsgMap, "getOpenId",random)), GlobalNames.serverRoot,random);
				Map<String,Object> map = gson.fromJson(str, Map.class);
				if(GlobalNames.successCode.equals(map.get("errorcode")))
				{
					sendMsg(94, str);
				}else{
					sendMsg(98, map.get("message"));
				}
			}catch (YlzHttpException e) {
				sendMsg(98, e.getMessage());
			}catch (Exception e) {
				sendMsg(98, e.getMessage());
			}
			waitDialog.hideProgressDialog();
		}
	}
	
	/**
	 * Second step after getOpenId: takes openId from the stored response's entity, asks the server
	 * through hasUcOrPd, and decides whether to finish or to request higher payment rights.
	 */
	class NeedJumpUpUsercertPrTPwdThread extends Thread{
		@Override
		public void run() {
			try {
				Gson gson = new Gson();
				String random = RandomStrUtil.getRandomString(20);
				Map<String, Object> map= gson.fromJson(serverReturnString, Map.class);
				// Expects an entity object holding openId; if entity is missing, the get on null
				// throws and the catch below finishes the flow.
				getBindMsgMap().put("openId", ((Map<String,String>)map.get("entity")).get("openId"));
				String str = HttpUtil.sendHttpPost(gson.toJson(CommonUtil.getRequestPayRightMap(getBindMsgMap(),"hasUcOrPd",random)), GlobalNames.serverRoot,random);
				Map<String,Object> map2 = gson.fromJson(str, Map.class);
				if(GlobalNames.successCode.equals(map2.get("errorcode")))
				{
					// Success and any error code other than payNoPayRight both return the
					// getOpenId response to the caller through message 99.
					sendMsg(99,serverReturnString);
				}else if(GlobalNames.payNoPayRight.equals(map2.get("errorcode"))){
					//支付权限不够
					getBindMsgMap().put("rightErrorCode", ((Map<String,String>)map2.get("entity")).get("type"));
					// Passes the parsed getOpenId map, not the hasUcOrPd reply, to message 93; the
					// rights type travels separately in bindMsgMap as rightErrorCode.
					sendMsg(93,map);
				}else{
					sendMsg(99, serverReturnString);
				}
			}catch (Exception e) {
				// Any failure in this step still completes the flow with the getOpenId result
				// instead of showing an error toast.
				sendMsg(99, serverReturnString);
			}
			waitDialog.hideProgressDialog();
		}
	}
	
	private void setDefaultParam()
	{
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		// The content is set after requestWindowFeature because Android rejects feature requests
		// once content has been added.
		setContentView(setDialogLayout());
		setCanceledOnTouchOutside(false);
		// Neither outside touches nor the system back action can cancel the dialog; back is routed
		// through the key listener below instead.
		setCancelable(false);
		GradientDrawable gd = new GradientDrawable();//创建drawable
		// A fully transparent window background removes the default dialog frame, so the
		// DialogBgShape of the scroll view forms the visible edge.
		gd.setColor(Color.parseColor("#00000000"));//设置背景颜色
		getWindow().setBackgroundDrawable(gd);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The window attributes are sized to the display's width and height in pixels.
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				//返回键
				if(keyCode==KeyEvent.KEYCODE_BACK)
				{
					// Only ACTION_UP calls back, so one press fires once; returning true for both
					// down and up keeps the default back handling from running.
					if(event.getAction()==KeyEvent.ACTION_UP) back();
					return true;
				}
				return false;
			}
		});
	}
	
	/**
	 * Hides the dialog, then reports a cancel to the caller with type 1 and the userCancel
	 * response string.
	 */
	public void back() {
		hideDialog();
		acallBack.onActivityCallBack(CommonUtil.callBackMap("1",CommonUtil.responStr(CommonErrorCode.userCancel, CommonErrorCode.errorMsg.get(CommonErrorCode.userCancel))));
	}
	
	/**
	 * 第一个线性布局
	 * @return
	 */
	private View setDialogLayout()
	{
		// Root container fills the window and wraps a ScrollView, so the form can scroll when it
		// is taller than the screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);	
		LinearLayout callLL = new LinearLayout(getContext());
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.MATCH_PARENT;
		callLL.setLayoutParams(params);
		//进行滚动的布局
		mainSV = new ScrollView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.MATCH_PARENT;
		mainSV.setBackgroundDrawable(new DialogBgShape(getContext()));
		mainSV.setLayoutParams(params);
		//获取布局
		mainLayout = getMainLL();
		//添加控件
		callLL.addView(mainSV);
		// ScrollView accepts a single child, which here is the whole form built by getMainLL.
		mainSV.addView(mainLayout);
		return callLL;
	}
	
	/**
	 * 获取布局
	 * @return
	 */
	private LinearLayout getMainLL()
	{
		// Builds the vertical form from top to bottom and assigns the widget fields that bind,
		// showDialog and handleMessage rely on.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);	
		LinearLayout callLL = new LinearLayout(getContext());
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.MATCH_PARENT;
		callLL.setLayoutParams(params);
		callLL.setBackgroundDrawable(new DialogBgShape(getContext()));
		callLL.setOrientation(LinearLayout.VERTICAL);
		//header 标题栏
		HashMap<String,Object> titleMap = new HashMap<String, Object>();
		titleMap.put("title", "健康通-授权信息验证");
		titleLL = new NormalTitleBarView(getContext(),titleMap);
		
		//手机号码
		LinearLayout phoneL = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		params.leftMargin = DensityUtil.dip2px(getContext(),10);
		params.rightMargin = DensityUtil.dip2px(getContext(),10);
		params.topMargin = DensityUtil.dip2px(getContext(),15);
		phoneL.setLayoutParams(params);
		phoneL.setBackgroundDrawable(new GrayBorderShape(getContext()));
		phoneL.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout phoneL2 = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		params.gravity=Gravity.CENTER;
		phoneL2.setLayoutParams(params);
		phoneL2.setOrientation(LinearLayout.HORIZONTAL);
		
		phoneLabel = new TextView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=DensityUtil.dip2px(getContext(),70);
		params.height=LinearLayout.LayoutParams.MATCH_PARENT;
		phoneLabel.setLayoutParams(params);
		phoneLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		phoneLabel.setTextColor(Color.parseColor("#595959"));
		phoneLabel.setTextSize(15);
		phoneLabel.setText("手机号");
		
		phone = new TextView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=DensityUtil.dip2px(getContext(),50);
		phone.setLayoutParams(params);
		phone.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		phone.setTextColor(Color.parseColor("#595959"));
		phone.setPadding(DensityUtil.dip2px(getContext(),5), 0, 0, 0);
		phone.setTextSize(15);
		// Left blank here; showDialog writes the number.
		phone.setText("");
		
		phoneL2.addView(phoneLabel);
		phoneL2.addView(phone);
		phoneL.addView(phoneL2);
		
		//验证码
		LinearLayout codeLL = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		params.topMargin = DensityUtil.dip2px(getContext(),15);
		params.leftMargin = DensityUtil.dip2px(getContext(),10);
		params.rightMargin = DensityUtil.dip2px(getContext(),10);
		codeLL.setLayoutParams(params);
		codeLL.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout codeL = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		// Weight 1 lets the code box take the width left over beside the fixed 100dp send button.
		params.weight=1;
		codeL.setLayoutParams(params);
		codeL.setBackgroundDrawable(new GrayBorderShape(getContext()));
		codeL.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout codeL2 = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		codeL2.setLayoutParams(params);
		codeL2.setOrientation(LinearLayout.HORIZONTAL);
		
		codeLabel = new TextView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=DensityUtil.dip2px(getContext(),70);
		params.height=LinearLayout.LayoutParams.MATCH_PARENT;
		codeLabel.setLayoutParams(params);
		codeLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		codeLabel.setTextColor(Color.parseColor("#595959"));
		codeLabel.setTextSize(15);
		codeLabel.setText("验证码");
		
		code = new EditText(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=DensityUtil.dip2px(getContext(),50);
		code.setLayoutParams(params);
		code.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		code.setTextColor(Color.parseColor("#595959"));
		code.setPadding(DensityUtil.dip2px(getContext(),5), 0, 0, 0);
		// Removing the EditText's own background leaves only the gray border of its container
		// visible.
		code.setBackgroundDrawable(null);
		code.setTextSize(15);
		code.setHint("请输入验证码");
		code.setHintTextColor(Color.parseColor("#9f9f9f"));
		
		codeL2.addView(codeLabel);
		codeL2.addView(code);
		codeL.addView(codeL2);
		
		sendCodeBt = new Button(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=DensityUtil.dip2px(getContext(),100);
		params.height=DensityUtil.dip2px(getContext(),50);
		params.leftMargin = DensityUtil.dip2px(getContext(),10);
		sendCodeBt.setLayoutParams(params);
		sendCodeBt.setBackgroundDrawable(new NormalRightButtonSelector(getContext()));
		sendCodeBt.setText("发送验证码");
		sendCodeBt.setTextColor(Color.parseColor("#ffffff"));
		
		codeLL.addView(codeL);
		codeLL.addView(sendCodeBt);
		
		//关于文字
		introLL = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		params.topMargin = DensityUtil.dip2px(getContext(),15);
		params.leftMargin = DensityUtil.dip2px(getContext(),10);
		params.rightMargin = DensityUtil.dip2px(getContext(),10);
		introLL.setLayoutParams(params);
		introLL.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout knowL = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		knowL.setLayoutParams(params);
		knowL.setGravity(Gravity.CENTER_VERTICAL);
		knowL.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView knowIcon = new ImageView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=DensityUtil.dip2px(getContext(),15);
		params.height=DensityUtil.dip2px(getContext(),15);
		knowIcon.setLayoutParams(params);
		ResourceUtil ru = new ResourceUtil();
		// Loads the help icon from a resource path; the stream is closed after decoding and close
		// errors are ignored.
		InputStream in = ru.getResource(GlobalNames.packageURL+"/res/sdk_help.png");
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		if(in!=null) try { in.close(); } catch (Exception e) { }
		knowIcon.setImageBitmap(bitmap);
		
		TextView explanation = new TextView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.WRAP_CONTENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		params.leftMargin = DensityUtil.dip2px(getContext(),5);
		explanation.setLayoutParams(params);
		explanation.setTextColor(Color.parseColor(ColorString.theme));
		explanation.setTextSize(16);
		explanation.setText("说明:");
		
		TextView visitPage = new TextView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		visitPage.setLayoutParams(params);
		visitPage.setGravity(Gravity.BOTTOM);
		visitPage.setTextColor(Color.parseColor(ColorString.theme));
		visitPage.setTextSize(12);
		visitPage.setText("(点击进入健康通官网)");
		
		knowL.addView(knowIcon);
		knowL.addView(explanation);
				
		LinearLayout introL = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		introL.setLayoutParams(params);
		introL.setGravity(Gravity.CENTER_VERTICAL);
		introL.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView introT1 = new TextView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.WRAP_CONTENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		introT1.setLayoutParams(params);
		introT1.setTextColor(Color.parseColor(ColorString.black));
		introT1.setText("通过该授权页面,");
		
		introMer = new TextView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.WRAP_CONTENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		introMer.setLayoutParams(params);
		introMer.setTextColor(Color.parseColor(ColorString.black));
		// Left blank here; showDialog writes the merchant name.
		introMer.setText("");
		
		TextView introT2 = new TextView(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.WRAP_CONTENT;
		params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		introT2.setLayoutParams(params);
		introT2.setTextColor(Color.parseColor(ColorString.black));
		introT2.setText("将获取健康通账户部分使用权限");
		
		introL.addView(introT1);
		introL.addView(introMer);
		introL.addView(introT2);
		
		introLL.addView(knowL);
		introLL.addView(introL);
		
		//确定按钮
		verifyBt = new Button(getContext());
		params = new LinearLayout.LayoutParams(0, 0);
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;
		params.height=DensityUtil.dip2px(getContext(),50);
		params.topMargin = DensityUtil.dip2px(getContext(),30);
		params.leftMargin= DensityUtil.dip2px(getContext(),50);
		params.rightMargin= DensityUtil.dip2px(getContext(),50);
		verifyBt.setLayoutParams(params);
		verifyBt.setBackgroundDrawable(new NormalRightButtonSelector(getContext()));
		verifyBt.setText("确定");
		verifyBt.setTextColor(Color.parseColor("#ffffff"));
		
		
		// Children are added in display order: title bar, phone row, code row, explanation,
		// confirm button.
		callLL.addView(titleLL);
		callLL.addView(phoneL);
		callLL.addView(codeLL);
		callLL.addView(introLL);
		callLL.addView(verifyBt);
		return callLL;
	}
	
	public void showDialog()
	{
		// Without bindMsgMap the phone and merchant texts stay as built; the countdown below still
		// starts on every show.
		if(bindMsgMap!=null) {
			// A missing mobilePhone leaves the field blank, otherwise CommonUtil.displayByAsterisk
			// is applied with 4; a missing mName shows 合作商.
			phone.setText(bindMsgMap.get("mobilePhone")==null?"":CommonUtil.displayByAsterisk(bindMsgMap.get("mobilePhone"), 4));
			introMer.setText(bindMsgMap.get("mName")==null?"合作商":bindMsgMap.get("mName"));
		}
		// The send button starts unclickable with a running countdown each time the dialog is
		// shown.
		setSMSButton();
		show();
	}
	
	/**
	 * Returns the integer part of lockSecond, for example 60.0 gives 60; a null map, a missing
	 * key, or a stored value like the text null all end in GlobalNames.verificationCodeDelay.
	 */
	public int getCodeDelay() {
		if(bindMsgMap!=null) {
			try {
				return Integer.parseInt(bindMsgMap.get("lockSecond").split("[.]")[0]);
			} catch (Exception e) {
				return GlobalNames.verificationCodeDelay;
			}
		}
		return GlobalNames.verificationCodeDelay;
	}

	/**
	 * Called from message 94 on the handler's thread; opens the wait dialog, which the started
	 * thread closes when it finishes.
	 */
	public void needJumpUpUsercertPrTPwd()
	{
		waitDialog.showProgressDialog("请稍后");
		new NeedJumpUpUsercertPrTPwdThread().start();		
	}
	
	/**
	 * Opens the wait dialog and starts GetOpenIdThread, which closes it when done.
	 */
	public void getOpenId()
	{
		waitDialog.showProgressDialog("请稍后");
		new GetOpenIdThread().start();
	}
	
	/**
	 * Opens the wait dialog and starts reSendSmsTh, which closes it when done.
	 */
	public void reSendSms()
	{
		waitDialog.showProgressDialog("请稍后");
		new reSendSmsTh().start();
	}

	public void hideDialog() {
		hide();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:case 2:case 3:
			
			break;
		//短信验证码发送成功,开始倒计时
		case 95:
			setSMSButton();
			break;
		//更新倒计时文字
		case 96:
			// 96 only changes the text; clickability stays as setSMSButton left it.
			sendCodeBt.setText(msg.obj.toString());
			break;
		//倒计时结束,可以重新发送
		case 97:
			sendCodeBt.setClickable(true);
			sendCodeBt.setText(msg.obj.toString());
			break;
		//返回错误提示信息
		case 98:
			showToast((String)msg.obj);
			break;
		//回调返回结果
		case 99:
			// 99 hands the raw response string to the caller with type 1; the dialog itself is not
			// hidden here.
			acallBack.onActivityCallBack(CommonUtil.callBackMap("1",(String)msg.obj));
			break;
		//返回openid
		case 94:
			// The response is stored before needJumpUpUsercertPrTPwd starts the thread that reads
			// serverReturnString.
			serverReturnString = (String)msg.obj;
			needJumpUpUsercertPrTPwd();
			break;
		//需要提升支付权限
		case 93:
			if(upUsercertOrTPwdDialog==null) upUsercertOrTPwdDialog = new UpUsercertOrTPwdDialog(getContext(), acallBack);
			// The rights dialog receives bindMsgMap, which by now holds openId and rightErrorCode.
			upUsercertOrTPwdDialog.setPayOrderMap(getBindMsgMap());
			upUsercertOrTPwdDialog.showDialog((Map)msg.obj, null);
			showToast("操作成功!但需要提升支付权限");
			break;
		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage after this one.
		return false;
	}

	public Map<String, String> getBindMsgMap() {
		return bindMsgMap;
	}

	/**
	 * Must be called before showDialog and before any button is used, since every worker thread
	 * writes into this map.
	 */
	public void setBindMsgMap(Map<String, String> bindMsgMap) {
		this.bindMsgMap = bindMsgMap;
	}
	
	public void setSMSButton() {
		//设置短信验证码发送
		sendCodeBt.setClickable(false);
		// This text is replaced at once, because the timer's first tick runs with no delay.
		sendMsg(96, "发送验证码");
		// Stops any earlier countdown so it no longer updates the button.
		timer.cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			// Read when the task is created; with a delay of 60 the ticks show 60秒后重发 down to
			// 0秒后重发 over 61 seconds, and the 62nd tick sends message 97.
			private int count = getCodeDelay();
			@Override
			public void run() {
				if(count>=0)
				{
					sendMsg(96, ((count--))+"秒后重发");
				}else{
					sendMsg(97, "发送验证码");
					// Stops the schedule after the single 97 message, so the button text stays at
					// 发送验证码.
					timer.cancel();
				}
			}
		}, 0, 1000);
	}
}
