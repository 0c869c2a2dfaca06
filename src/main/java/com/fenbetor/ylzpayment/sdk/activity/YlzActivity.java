/*
 * Base activity adding a doFinish hook that does nothing until overridden.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.app.Activity;

public class YlzActivity extends Activity {

    public void doFinish() {
    }

}
