/*
 * Starts a caller-chosen payment activity with the order data, its signature and the signature
 * type as intent extras, plus a fixed mode value of 2. It then waits for a result under a fixed
 * request code. The version name and version code are returned as constant strings.
 */
package com.fenbetor.ylzpayment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenbetor.ylzpayment.sdk.util.GlobalNames;

public class YLZPayAssistEx {
	

	/**
	 * The result reaches the calling activity's onActivityResult under this code.
	 */
	private static int requestCode = 10;



	/**
	 * 在程序中使用程序包直接启动支付控件
	 */
	public static void startPayByJAR(Activity activity, Class activityClass, String orderInfo, String sign, String sign_type) {
		Bundle bundle = new Bundle();
		bundle.putString(GlobalNames.payDataKey, orderInfo);
		bundle.putString(GlobalNames.signParamKey, sign);
		bundle.putString(GlobalNames.sysProvideKey, sign_type);
		bundle.putInt(GlobalNames.useTestModeKey, 2);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, activityClass);
		activity.startActivityForResult(intent, requestCode);
	}

	public static String getVersion() {
		return "1.2";
	}
	public static String getVersonCode() {
		return "3";
	}

}
