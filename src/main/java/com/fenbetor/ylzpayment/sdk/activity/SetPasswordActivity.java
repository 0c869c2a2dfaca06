/*
 * Runs a two-pass six-digit payment password entry on a keypad built in code, then uploads the
 * confirmed password. Key presses go through onKeyClick, which keeps the digit buffer, redraws the
 * six boxes and, after a matching second entry, starts getPreposeTn. Its worker thread fetches a
 * one-time tn, and the main-thread handler then calls setPayPwd, whose worker thread encrypts the
 * first entry with that tn and posts it. Both threads report their results only through sendMsg,
 * so the outcome and the follow-up request are handled in MyHandler on the main thread. Closing or
 * going back reports a user cancel to PayWomen instead.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRectangleSelector;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.res.drawable.CircleRed;
import com.fenbetor.ylzpayment.sdk.res.drawable.CircleTheme;
import com.fenbetor.ylzpayment.sdk.res.drawable.StrokenGrayRadius2;
import com.fenbetor.ylzpayment.sdk.res.drawable.StrokenRedRadius2;
import com.fenbetor.ylzpayment.sdk.res.drawable.StrokenThemeRadius2;
import com.fenbetor.ylzpayment.sdk.res.style.Styles;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.PasswordTool;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.view.dialog.WaitDialog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

public class SetPasswordActivity extends YlzActivity {

    /**
     * Message codes posted by the worker threads and by setErrorPwd and dispatched in
     * MyHandler.handleMessage; HANDLER_TOAST only shows its text.
     */
    private static final int HANDLER_GET_TN_SUCCESS = 201;
    private static final int HANDLER_GET_TN_FAILURE = 202;
    private static final int HANDLER_SET_PWD_SUCCESS = 301;
    private static final int HANDLER_SET_PWD_FAILURE = 302;
    /**
     * Delayed message that restores the boxes after a mismatch; onKeyClick checks whether it is
     * still pending.
     */
    private static final int HANDLER_DEAL_ERROR_PWD = 101;
    private static final int HANDLER_TOAST = 901;

    WaitDialog waitDialog;
    private TextView inputAssis;
    private TextView titleText;

    /**
     * One dot view and one box frame per digit, filled by getInputPwd during initLayout;
     * onKeyClick, setErrorPwd and the handler all index positions 0 to 5, so the size must match
     * the six those loops use.
     */
    View[] mPwds = new View[6];
    FrameLayout[] mPwdLayout = new FrameLayout[6];
    /**
     * mPassword holds the digits typed in the current pass; mFirstPwd takes over that same builder
     * once it reaches six digits and is the value later encrypted in setPayPwd. mFirstPwd is null,
     * or set back to null, whenever a fresh first pass is expected.
     */
    StringBuilder mFirstPwd, mPassword;

    /**
     * One-time credential from getPreposeTn, written on its worker thread and used as the
     * encryption input in setPayPwd; nulled when fetching it fails.
     */
    String mPwdTn;

    MyHandler myHandler;

    /**
     * Creating the handler in the constructor binds it to the thread that builds the activity, the
     * main thread, so handleMessage runs there whichever thread calls sendMsg.
     */
    public SetPasswordActivity() {
        myHandler = new MyHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        waitDialog = new WaitDialog(this);

        initLayout();

        // Must exist before any key press, since onKeyClick reads its length first.
        mPassword = new StringBuilder();
    }

    /**
     * First of the two requests: shows the wait dialog and fetches a tn on a background thread.
     * Each outcome posts either the success code, after storing mPwdTn, or the failure code with
     * the server message or a default text.
     */
    public void getPreposeTn() {
        waitDialog.showProgressDialog("获取凭证");
        new Thread() {
            @Override
            public void run() {
                try {
                    // The TreeMap keeps the request parameters in key order.
                    Map<String, String> param = new TreeMap<String, String>();
                    param.put("service", "payTnByOpenId");
                    Map<String, Object> map = HttpUtil.sendHttpPost(param);
                    if (GlobalNames.successCode.equals(map.get("errorcode"))) {
                        Map<String, String> entity = (Map<String, String>) map.get("entity");
                        mPwdTn = entity.get("tn");
                        sendMsg(HANDLER_GET_TN_SUCCESS, "");
                    } else if (TextUtils.isEmpty((String) map.get("message"))) {
                        sendMsg(HANDLER_GET_TN_FAILURE, "获取凭证失败");
                    } else {
                        sendMsg(HANDLER_GET_TN_FAILURE, map.get("message"));
                    }
                } catch (YlzHttpException e) {
                    e.printStackTrace();
                    sendMsg(HANDLER_GET_TN_FAILURE, "获取凭证失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    sendMsg(HANDLER_GET_TN_FAILURE, "获取凭证失败");
                }
                // Reached after success, failure and any caught exception alike, so the dialog is
                // hidden on every path.
                waitDialog.hideProgressDialog();
            }
        }.start();
    }

    /**
     * Second request, started from the handler after a tn arrived. Without a tn it toasts, clears
     * the current entry through key 10 and stops; mFirstPwd is kept, so the next six digits are
     * checked against it again.
     */
    private void setPayPwd() {

        if (TextUtils.isEmpty(mPwdTn)) {
            ToastUtils.showMessage(this, "设置失败，没有获取到凭证");
            onKeyClick(10);
            return;
        }

        waitDialog.showProgressDialog("正在设置密码");
        new Thread() {
            @Override
            public void run() {
                try {
                    PasswordTool passwordTool = new PasswordTool();
                    // The confirmed first entry is encrypted with the tn as input; only the
                    // encrypted value goes into the request.
                    String encryptedPwd = passwordTool.encryptPassword(mPwdTn, mFirstPwd.toString());
                    Map<String, String> param = new TreeMap<String, String>();
                    param.put("nPwd", encryptedPwd);
                    param.put("service", "upUcOrPd");
                    Map<String, Object> map = HttpUtil.sendHttpPost(param);
                    // On success the server message is passed on as both the toast and the result
                    // text.
                    if (GlobalNames.successCode.equals(map.get("errorcode"))) {
                        sendMsg(HANDLER_SET_PWD_SUCCESS, map.get("message"));
                    } else if (TextUtils.isEmpty((String) map.get("message"))) {
                        sendMsg(HANDLER_SET_PWD_FAILURE, "设置密码失败");
                    } else {
                        sendMsg(HANDLER_SET_PWD_FAILURE, map.get("message"));
                    }
                } catch (YlzHttpException e) {
                    e.printStackTrace();
                    sendMsg(HANDLER_SET_PWD_FAILURE, "设置密码失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    sendMsg(HANDLER_SET_PWD_FAILURE, "设置密码失败");
                }
                waitDialog.hideProgressDialog();
            }
        }.start();
    }

    /**
     * Static with a weak reference so queued messages, including the 2000 ms restore, do not keep
     * a finished activity alive; handleMessage drops messages once it is gone.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SetPasswordActivity> mActivity;

        public MyHandler(SetPasswordActivity activity) {
            this.mActivity = new WeakReference<SetPasswordActivity>(activity);
        }

        /**
         * Skips null or empty text, so a success without a server message shows no toast.
         */
        private void toast(String msg) {
            SetPasswordActivity activity = mActivity.get();
            if (activity != null && !TextUtils.isEmpty(msg)) {
                ToastUtils.showMessage(activity, msg);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            SetPasswordActivity activity = mActivity.get();
            String showText = (String) msg.obj;
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Chains the second request from the main thread once the tn is stored.
                case HANDLER_GET_TN_SUCCESS:
                    activity.setPayPwd();
                    break;

                // Clears the second entry but keeps mFirstPwd, so the user retypes only the
                // confirmation, and discards the tn.
                case HANDLER_GET_TN_FAILURE:
                    activity.onKeyClick(10);
                    toast(showText);
                    activity.mPwdTn = null;
                    break;

                case HANDLER_SET_PWD_SUCCESS:
                    toast(showText);
                    // Started for a result (PayActivity), state "0" makes it place the order again;
                    // otherwise (from IdentifyActivity) the flag does it once PayActivity resumes.
                    if (activity.getCallingActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("state", "0");
                        bundle.putString("message", showText);
                        activity.setResult(RESULT_OK, new Intent().putExtra("bundle", bundle));
                    } else {
                        PayActivity.sendOrder = true;
                    }
                    activity.doFinish();
                    break;

                // Same retry as a tn failure: the confirmation is cleared and mFirstPwd kept.
                case HANDLER_SET_PWD_FAILURE:
                    toast(showText);
                    activity.onKeyClick(10);
                    break;

                case HANDLER_TOAST:
                    toast(showText);
                    break;

                // Fires 2000 ms after setErrorPwd, or at the next key press if that comes sooner,
                // and restores the gray empty boxes and the opening texts. The password buffers
                // were already reset there.
                case HANDLER_DEAL_ERROR_PWD:
                    for (int j = 0; j < 6; j++) {
                        activity.mPwds[j].setVisibility(View.INVISIBLE);
                        activity.mPwds[j].setBackgroundDrawable(new CircleTheme(activity));
                        activity.mPwdLayout[j].setBackgroundDrawable(new StrokenGrayRadius2(activity));
                    }
                    activity.titleText.setText("设置健康通支付密码");
                    activity.inputAssis.setText("设置6位数字密码");
                    break;


            }
        }
    }

    /**
     * Posts to MyHandler from any thread; obtainMessage takes a pooled Message instead of
     * allocating one.
     */
    public void sendMsg(int what, Object obj) {
        Message msg = myHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        myHandler.sendMessage(msg);
    }

    /**
     * Same as sendMsg but delivered after delay milliseconds; only setErrorPwd uses it.
     */
    public void sendMsgDelay(int what, Object obj, long delay) {
        Message msg = myHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        myHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Builds the whole screen in code: a half-transparent full-screen frame with a white panel
     * pinned to its bottom, holding the title bar, the prompt, the six boxes and a 3x4 keypad. It
     * assigns titleText and inputAssis, and getInputPwd fills mPwds and mPwdLayout, so it must run
     * before onKeyClick or the handler touch them.
     */
    public void initLayout() {
        ResourceUtil resourceUtil = new ResourceUtil();
        FrameLayout.LayoutParams fplp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        FrameLayout content = new FrameLayout(this);
        content.setLayoutParams(fplp);
        content.setBackgroundColor(Colors.BACKGROUND_HALF_TRANSPARENT);

        FrameLayout.LayoutParams fplp1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        fplp1.gravity = Gravity.BOTTOM;

        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setLayoutParams(fplp1);
        body.setBackgroundColor(Colors.WHITE);

        FrameLayout titleBar = new FrameLayout(this);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this, 47));
        titleBar.setLayoutParams(lllp);

        ImageView closeImage = new ImageView(this);
        FrameLayout.LayoutParams fplp4 = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 26),
                DensityUtil.dip2px(this, 26));
        fplp4.gravity = Gravity.CENTER_VERTICAL;
        fplp4.leftMargin = DensityUtil.dip2px(this, 24);
        closeImage.setLayoutParams(fplp4);
        closeImage.setPadding(DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 4),
                DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 4));
        closeImage.setImageBitmap(resourceUtil.getBitmap("crop_ic_cancel.png"));
        // Closing reports a user cancel and sets PayActivity.closePage, as onBackPressed does,
        // then finishes.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity.closePage = true;
                PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
                doFinish();
            }
        });

        titleText = new TextView(this);
        FrameLayout.LayoutParams fplp3 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        fplp3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        titleText.setLayoutParams(lllp);

        titleText.setTextColor(Colors.TEXT_COLOR_COMMON);
        titleText.setTextSize(18);
        titleText.setText("设置健康通支付密码");

        // This replaces the lllp set above; the frame params with centered gravity are the ones in
        // effect.
        titleText.setLayoutParams(fplp3);
        titleBar.addView(closeImage);
        titleBar.addView(titleText);

        View line1 = Styles.getHorizontalLine(this, 3);

        inputAssis = new TextView(this);
        LinearLayout.LayoutParams lllp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp1.weight = 17;
        lllp1.topMargin = DensityUtil.dip2px(this, 22);
        inputAssis.setLayoutParams(lllp1);
        inputAssis.setTextColor(Colors.TEXT_COLOR_USENESS);
        inputAssis.setTextSize(14);
        inputAssis.setText("设置6位数字密码");

        LinearLayout pwds = new LinearLayout(this);
        pwds.setGravity(Gravity.CENTER);
        pwds.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lllp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp2.topMargin = DensityUtil.dip2px(this, 22);
        lllp2.bottomMargin = DensityUtil.dip2px(this, 25);
        pwds.setLayoutParams(lllp2);

        // Zero-width views of weight 1 on each side take the spare width and keep the boxes
        // centered.
        LinearLayout.LayoutParams lllp6 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lllp6.weight = 1;
        View empty = new View(this);
        empty.setLayoutParams(lllp6);

        LinearLayout.LayoutParams lllp7 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lllp7.weight = 1;
        View empty2 = new View(this);
        empty2.setLayoutParams(lllp7);

        pwds.addView(empty);
        for (int i = 0; i < 6; i++) {

            getInputPwd(pwds, i);
        }
        pwds.addView(empty2);

        LinearLayout keyView01 = new LinearLayout(this);
        keyView01.setOrientation(LinearLayout.HORIZONTAL);
        keyView01.setBackgroundColor(Colors.WHITE);
        keyView01.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        keyView01.addView(getInputKey(1));
        keyView01.addView(Styles.getVerticalLine(this));
        keyView01.addView(getInputKey(2));
        keyView01.addView(Styles.getVerticalLine(this));
        keyView01.addView(getInputKey(3));

        LinearLayout keyView02 = new LinearLayout(this);
        keyView02.setOrientation(LinearLayout.HORIZONTAL);
        keyView02.setBackgroundColor(Colors.WHITE);
        keyView02.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        keyView02.addView(getInputKey(4));
        keyView02.addView(Styles.getVerticalLine(this));
        keyView02.addView(getInputKey(5));
        keyView02.addView(Styles.getVerticalLine(this));
        keyView02.addView(getInputKey(6));

        LinearLayout keyView03 = new LinearLayout(this);
        keyView03.setOrientation(LinearLayout.HORIZONTAL);
        keyView03.setBackgroundColor(Colors.WHITE);
        keyView03.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        keyView03.addView(getInputKey(7));
        keyView03.addView(Styles.getVerticalLine(this));
        keyView03.addView(getInputKey(8));
        keyView03.addView(Styles.getVerticalLine(this));
        keyView03.addView(getInputKey(9));

        LinearLayout keyView04 = new LinearLayout(this);
        keyView04.setOrientation(LinearLayout.HORIZONTAL);
        keyView04.setBackgroundColor(Colors.WHITE);
        keyView04.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Bottom row: clear (10), 0, delete (-1); these two codes are the only non-digit values
        // onKeyClick treats specially.
        keyView04.addView(getInputKey(10));
        keyView04.addView(Styles.getVerticalLine(this));
        keyView04.addView(getInputKey(0));
        keyView04.addView(Styles.getVerticalLine(this));
        keyView04.addView(getInputKey(-1));

        body.addView(titleBar);
        body.addView(line1);
        body.addView(inputAssis);
        body.addView(pwds);
        body.addView(Styles.getHorizontalLine(this));
        body.addView(keyView01);
        body.addView(Styles.getHorizontalLine(this));
        body.addView(keyView02);
        body.addView(Styles.getHorizontalLine(this));
        body.addView(keyView03);
        body.addView(Styles.getHorizontalLine(this));
        body.addView(keyView04);

        content.addView(body);

        setContentView(content);
    }

    /**
     * Makes one keypad button: 0 to 9 show the digit, -1 and 10 show their action label, and a
     * click passes the same code to onKeyClick. Each key is 50 dp tall with weight 1, so three
     * keys share a row equally.
     */
    public View getInputKey(final int key) {
        int dip45 = DensityUtil.dip2px(this, 50);
        LinearLayout.LayoutParams lllp5 = new LinearLayout.LayoutParams(0, dip45);
        lllp5.weight = 1;

        Button keyButton = new Button(this);
        keyButton.setTextColor(Colors.TEXT_COLOR_IMPORTANT_BEST);
        keyButton.setGravity(Gravity.CENTER);
        keyButton.setBackgroundDrawable(new NormalRectangleSelector(this));
        if (key < 10 && key >= 0) {
            keyButton.setText(key + "");
            keyButton.setTextSize(24);
        } else if (key == -1) {
            keyButton.setText("删除");
            keyButton.setTextSize(18);
        } else if (key == 10) {
            keyButton.setText("清空");
            keyButton.setTextSize(18);
        }

        keyButton.setLayoutParams(lllp5);
        keyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyClick(key);
            }
        });

        return keyButton;
    }

    /**
     * Adds box index to parent: a 46 dp square with 5 dp side margins and a gray outline, holding
     * a 12 dp dot that stays invisible until that digit is entered.
     */
    public void getInputPwd(ViewGroup parent, int index) {
        mPwdLayout[index] = new FrameLayout(this);
        LinearLayout.LayoutParams lllp4 = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 46),
                DensityUtil.dip2px(this, 46));
        lllp4.setMargins(DensityUtil.dip2px(this, 5), 0, DensityUtil.dip2px(this, 5), 0);
        mPwdLayout[index].setBackgroundDrawable(new StrokenGrayRadius2(this));
        mPwdLayout[index].setLayoutParams(lllp4);

        FrameLayout.LayoutParams fplp2 = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 12),
                DensityUtil.dip2px(this, 12));
        fplp2.gravity = Gravity.CENTER;
        mPwds[index] = new View(this);
        mPwds[index].setBackgroundDrawable(new CircleTheme(this));
        mPwds[index].setVisibility(View.INVISIBLE);
        mPwds[index].setLayoutParams(fplp2);

        mPwdLayout[index].addView(mPwds[index]);
        parent.addView(mPwdLayout[index]);
    }

    /**
     * Central input step, run on the main thread for keypad clicks, for resets through key 10 from
     * the handler, from setPayPwd and from itself. It edits mPassword, redraws the boxes from its
     * length, and at six digits either stores the first entry or compares it with the second.
     */
    public void onKeyClick(int key) {
        // A pending mismatch restore is run at once so the red boxes are reset before this key is
        // drawn.
        if (myHandler.hasMessages(HANDLER_DEAL_ERROR_PWD)) {
            myHandler.removeMessages(HANDLER_DEAL_ERROR_PWD);
            myHandler.handleMessage(myHandler.obtainMessage(HANDLER_DEAL_ERROR_PWD));
        }
        if (key == -1) { // 删除
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (key == 10) {
            // Key 10 on an empty buffer changes nothing but still redraws the boxes.
            if (mPassword.length() > 0) {
                mPassword.delete(0, mPassword.length());
            }
        } else {
            mPassword.append(key);
        }

        // Boxes before the buffer length show a dot and a theme outline; the rest turn gray and
        // empty. With 3 digits, boxes 0 to 2 are filled and 3 to 5 empty.
        for (int i = 0; i < 6; i++) {
            if (i < mPassword.length()) {
                mPwds[i].setVisibility(View.VISIBLE);
                mPwdLayout[i].setBackgroundDrawable(new StrokenThemeRadius2(this));
            } else {
                mPwds[i].setVisibility(View.INVISIBLE);
                mPwdLayout[i].setBackgroundDrawable(new StrokenGrayRadius2(this));
            }
        }

        // Example: typing 1,2,3,4,5,6 with mFirstPwd null moves that builder into mFirstPwd and
        // asks for confirmation; typing 123456 again matches and starts getPreposeTn, while 123457
        // calls setErrorPwd.
        if (mPassword.length() >= 6) {
            if (mFirstPwd == null || mFirstPwd.length() < 6) {
                // mPassword gets a new builder before the recursive clear below, so the clear
                // empties the new one and not the stored first entry; the recursion also redraws
                // six empty boxes.
                mFirstPwd = mPassword;
                mPassword = new StringBuilder();
                inputAssis.setText("请再次输入支付密码");
                titleText.setText("确认支付密码");
                onKeyClick(10);
            } else {
                if (mFirstPwd.toString().equals(mPassword.toString())) {
                    getPreposeTn();
                } else {
                    setErrorPwd();
                }
            }
        }
    }

    /**
     * Shows all six boxes red, switches to the mismatch texts and resets both buffers, so the user
     * starts over with a new first entry. The restore message 2000 ms later, or the next key
     * press, brings back the normal look.
     */
    public void setErrorPwd() {
        for (int j = 0; j < 6; j++) {
            mPwds[j].setVisibility(View.VISIBLE);
            mPwds[j].setBackgroundDrawable(new CircleRed(this));
            mPwdLayout[j].setBackgroundDrawable(new StrokenRedRadius2(this));
        }
        titleText.setText("两次密码不一致");
        inputAssis.setText("请输入一致的支付密码");
        mFirstPwd = null;
        mPassword = new StringBuilder();

        sendMsgDelay(HANDLER_DEAL_ERROR_PWD, null, 2000);
    }

    /**
     * YlzActivity.doFinish does nothing, so this adds finish() to it; the close button and the
     * success path call it.
     */
    @Override
    public void doFinish() {
        super.doFinish();
        finish();
    }

    /**
     * The default back handling finishes the activity; the cancel result and closePage flag are
     * then set, matching the close button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PayActivity.closePage = true;
        PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
    }
}
