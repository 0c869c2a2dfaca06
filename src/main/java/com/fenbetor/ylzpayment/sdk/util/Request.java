/*
 * A Thread subclass whose request returns null without using its arguments and whose run does
 * nothing.
 */
package com.fenbetor.ylzpayment.sdk.util;

import android.app.Activity;

public class Request extends Thread {

    public String request(Activity mActivity, String _url, String _rd) {
        return null;
    }

    @Override
    public void run() {
    }

}
