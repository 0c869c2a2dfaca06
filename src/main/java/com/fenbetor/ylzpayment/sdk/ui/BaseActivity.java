/*
 * Base activity that supplies a WaitDialog and a CommonTwoDialog, both created in onCreate, and a
 * Handler for subclasses; sendMsg queues a Message, and handleMessage shows String payloads tagged
 * HANDLER_MESSAGE_TOAST as long toasts.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.view.dialog.CommonTwoDialog;
import com.fenbetor.ylzpayment.sdk.view.dialog.WaitDialog;

public class BaseActivity extends Activity implements Handler.Callback{
	
	/**
	 * Created during construction, so it uses that thread's Looper; sendMsg calls from background
	 * threads, such as select, are handled there.
	 */
	private Handler handler = new Handler(this);
	
	/**Toast提示消息**/
	public static final int HANDLER_MESSAGE_TOAST = 2310;
	
	protected WaitDialog waitDialog;
	
	protected CommonTwoDialog twoDialog;
	
	public boolean handleMessage(Message msg) {
		if(msg.what == HANDLER_MESSAGE_TOAST && msg.obj != null && msg.obj instanceof String){
			showToast((String)msg.obj);
		}
		// Returning false lets the Handler run its own handleMessage after this callback.
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		waitDialog = new WaitDialog(this);
		twoDialog = new CommonTwoDialog(this);
	}
	
	/**
	 * @Description 发送消息到handler
	 * @param what 消息标识
	 * @param obj 消息
	 */
	protected void sendMsg(int what,Object obj){
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	
	/**
	 * @Description toast消息
	 * @param msg
	 */
	public void showToast(String msg){
		ToastUtils.showMessageLong(this, msg);
	}
	
	
	
}
