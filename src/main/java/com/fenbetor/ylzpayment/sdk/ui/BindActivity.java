/*
 * Receives payment parameters as a JSON string extra, turns them into a string map and hands them
 * to a BindDialog that sends the bind message over a blank white screen. Parse failures end the
 * activity with an error result built from CommonErrorCode. The dialog reports back through
 * onActivityCallBack, which either finishes with its message or opens a web URL. onDestroy tears
 * the dialog down.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetor.ylzpayment.sdk.activity.ActivityCallBack;
import com.fenbetor.ylzpayment.sdk.util.ActivityUtil;
import com.fenbetor.ylzpayment.sdk.util.CommonErrorCode;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ViewUtil;
import com.fenbetor.ylzpayment.sdk.view.dialog.BindDialog;

import java.util.HashMap;
import java.util.Map;

public class BindActivity extends Activity implements ActivityCallBack{
	
	private BindDialog bindDialog;
	
	private String payParamStr;
	
	private Map<String,String> param;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		// If an error result from initData has already set the activity finishing, no view or
		// dialog is built.
		if(isFinishing()) {
			return;
		}
		initView();
	}

	/**
	 * 
	* @Description  初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		String paramJson = intent.getStringExtra(GlobalNames.payDataKey);
		// A null extra reports payDataNull but does not return; Gson then yields null for the null
		// string, and param falls back to an empty map below.
		if(paramJson == null){
			ViewUtil.finishWithResult(BindActivity.this, 
					CommonUtil.responStr(CommonErrorCode.payDataNull, 
							CommonErrorCode.errorMsg.get(CommonErrorCode.payDataNull)));
		}
		
		payParamStr = paramJson;
		Gson gson = new Gson();
		try{
			param = gson.fromJson(paramJson, new TypeToken<Map<String,String>>(){}.getType());
		}catch(Exception  e){
			ViewUtil.finishWithResult(BindActivity.this, 
					CommonUtil.responStr(CommonErrorCode.payDataTranfer, 
							CommonErrorCode.errorMsg.get(CommonErrorCode.payDataTranfer)));
		}
		
		// Guarantees a non-null map for setBindMsgMap, whether the JSON was null, the literal
		// "null", or failed to parse.
		if(param == null){
			param = new HashMap<String,String>();
		}
	}

	/**
	 * 
	* @Description   初始化页面
	 */
	private void initView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0 , 0);
		LinearLayout mainLayout = new LinearLayout(this);
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		mainLayout.setLayoutParams(lp);
		mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		
		setContentView(mainLayout);
		
		// The dialog is built after setContentView and receives this activity as its
		// ActivityCallBack listener.
		bindDialog = new BindDialog(BindActivity.this, this);
		bindDialog.setBindMsgMap(param);
		bindDialog.sendBindMsg();
	}

	@Override
	public void onActivityCallBack(Map<String, String> map) {
		// Type "1", and "3" once the payment rights are raised, close with msg as the result,
		// type "2" opens url, and any other type is ignored.
		if("1".equals(map.get("type")) || "3".equals(map.get("type"))){
			ViewUtil.finishWithResult(BindActivity.this, map.get("msg"));
		}
		
		if("2".equals(map.get("type"))){
			ActivityUtil.openWebUrl(map.get("url"), this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when onCreate stopped before initView; otherwise the dialog is closed along with
		// the activity.
		if(bindDialog !=null){
			bindDialog.onDismiss();
			bindDialog.dismiss();
		}
	}
	
}
