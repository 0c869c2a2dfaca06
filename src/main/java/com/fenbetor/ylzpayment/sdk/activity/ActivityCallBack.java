/*
 * Callback that receives a result as a map of string keys to string values.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import java.util.Map;

public interface ActivityCallBack {

    void onActivityCallBack(Map<String, String> map);
}
