/*
 * Base class for the SDK's dialogs: each constructor creates a WaitDialog loading overlay and an
 * ImageLoad on the same context, which subclasses use around their background requests, and
 * showToast shows a long toast message.
 */
package com.fenbetor.ylzpayment.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fenbetor.ylzpayment.sdk.util.ImageLoad;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;

public class BaseDialog extends Dialog{
    protected WaitDialog waitDialog;
    ImageLoad imageLoad;
    public BaseDialog(Context context) {
        super(context);
        // 在这里先设置好等待对话框
        waitDialog  = new WaitDialog(context);
        imageLoad = new ImageLoad(context);
    }
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 在这里先设置好等待对话框
        waitDialog  = new WaitDialog(context);
        imageLoad = new ImageLoad(context);
    }
    public void showToast(String msg) {
        ToastUtils.showMessageLong(this.getContext(), msg);
    }
    public void enterFunction() {
    }
}
