package com.torlerio.ehuitongpos.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenbetor.ylzpay.utils.WxPayEntry;

/**
 * Example host part for the cashier SDK's WeChat channel: WeChat returns to <package>.wxapi.WXPayEntryActivity of the
 * calling app, which hands the answer to the SDK's WxPayEntry and closes. A real host declares it (exported) in its
 * manifest; under Robolectric the example starts it undeclared.
 */
public class WXPayEntryActivity extends Activity {
    private WxPayEntry entry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = new WxPayEntry(this, this::finish);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        entry.handlerIntent();
    }
}
