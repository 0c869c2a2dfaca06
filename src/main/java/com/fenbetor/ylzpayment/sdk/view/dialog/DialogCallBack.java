/*
 * Callback interface that receives a string-keyed result map.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import java.util.Map;

public interface DialogCallBack {
	void onDialogCallBack(Map<String, String> result);
}
