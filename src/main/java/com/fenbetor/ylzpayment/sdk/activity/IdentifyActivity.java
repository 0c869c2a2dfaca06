/*
 * Collects a bank card number, bank, bank-registered phone number and SMS code for real-name
 * verification, building the whole screen in code. Typing a card number that passes
 * CommonUtil.checkBankCard looks up its bank in the background. The "获取" button checks the fields,
 * starts a 60-second countdown and requests an SMS. "下一步" posts the card and code. Every worker
 * thread reports back only through sendMsg, which posts to MyHandler, and MyHandler updates views,
 * starts SetPasswordActivity or sets PayActivity flags and finishes.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankType;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeEntityItem;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.res.color.Colors;
import com.fenbetor.ylzpayment.sdk.res.style.Styles;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.dialog.BankTypeSelectDialog;
import com.fenbetor.ylzpayment.sdk.view.dialog.DialogCallBack;
import com.fenbetor.ylzpayment.sdk.view.dialog.WaitDialog;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

/**
 * 实名认证
 */
public class IdentifyActivity extends YlzActivity {

    /**
     * These two what-codes are public, while the others are private; all values differ, so the one
     * switch in MyHandler can tell every outcome apart.
     */
    public static final int HANDLER_MESSAGE_GET_BANK_TYPE_ERROR = 401;
    public static final int HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS = 402;

    /**
     * Each what-code maps to one case in MyHandler. The obj sent with each code is: 101 and 301
     * null; 102 and 201 a Boolean; 202 and 901 a String or null.
     */
    private static final int HANDLER_SEBD_MESSAGE_HAS_PAY_RIGHT = 101;        //支付权限
    private static final int HANDLER_SEBD_MESSAGE_SUCCESS = 102;    //发送验证码
    private static final int HANDLER_UPCERT_SUCCESS = 201;          //上传认证信息 成功
    private static final int HANDLER_UPCERT_FAILURE = 202;          //上传认证信息 失败
    private static final int HANDLER_TIME_CLICK = 301;              //获取验证码倒计时
    private static final int HANDLER_TOAST = 901;          //提示信息
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * activity, so handleMessage runs there and not on the worker threads.
     */
    MyHandler myHandler = new MyHandler(this);
    /**
     * Assigned in onCreate after initLayout; the SMS and submit requests show it while they run
     * and hide it when they end.
     */
    WaitDialog waitDialog;

    BankTypeSelectDialog bankTypeSelectDialog;     //银行类型选择对话框

    private ClearEditText bankCode;     //卡号
    private TextView bankType;          //银行卡类型名称
    private ClearEditText phone;        //手机号
    private LinearLayout validateCodeLayout;        //验证码layout
    private ClearEditText validateCode; //验证码
    private Button validateBtn;         //获取验证码
    private LinearLayout rechargeLayout;    //充值金额
    private TextView hintText;
    private Button submitBtn;

    /**
     * Seconds left before the SMS button works again; set to 60 on each accepted click and lowered
     * by one for each HANDLER_TIME_CLICK message.
     */
    private int mTime;           //获取验证码倒计时
    /**
     * Set from the dialog pick ("id") or from a successful lookup (getBankCode), and cleared to
     * null when a lookup fails.
     */
    private String mBankTypeCode;   //银行类型 code

    SetPasswordActivity mSetPwdDialog;

    /**
     * 发送手机验证码
     */
    private void sendSmsAddBankCard() {
        // The request runs off the UI thread, and its result reaches the views only through
        // sendMsg.
        new Thread() {
            @Override
            public void run() {
                try {
                    waitDialog.showProgressDialog("发送验证码");
                    Map<String, String> reqMap = new TreeMap<>();
                    reqMap.put("bankPhoneNo", phone.getText().toString());
                    reqMap.put("bankCardNo", bankCode.getText().toString());
                    reqMap.put("service", "addBankCardSms");
                    // The reply's "errorcode" is compared with GlobalNames constants in order, and
                    // the first match picks the message sent to the handler.
                    Map resultMap = HttpUtil.sendHttpPost(reqMap);
                    //请求成功的情况
                    if (GlobalNames.successCode.equals(resultMap.get("errorcode"))) {
                        // needOneYuan "y" or "Y" gives true, and any other value, including a
                        // missing one, gives false; true makes the 1元 recharge row and the hint
                        // visible.
                        sendMsg(HANDLER_SEBD_MESSAGE_SUCCESS, "y".equalsIgnoreCase((String) resultMap.get("needOneYuan")));
                    } else if (GlobalNames.rechargeGetBankTypeError.equals(resultMap.get("errorcode"))) {
                        // An error code for the bank type and any unmatched code both toast the
                        // server message; MyHandler.toast drops a null or empty message.
                        sendMsg(HANDLER_TOAST, resultMap.get("message"));
                    } else if (GlobalNames.payHASPayRight.equals(resultMap.get("errorcode"))) {
                        // Means the account already has payment rights: the handler sets
                        // PayActivity.sendOrder and finishes this screen.
                        sendMsg(HANDLER_SEBD_MESSAGE_HAS_PAY_RIGHT, null);
                    } else {
                        sendMsg(HANDLER_TOAST, resultMap.get("message"));
                    }
                } catch (YlzHttpException ex) {
                    // Both catch branches give the same toast, and the countdown started by the
                    // click keeps running whatever the outcome.
                    ex.printStackTrace();
                    sendMsg(HANDLER_TOAST, "验证码发送失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    sendMsg(HANDLER_TOAST, "验证码发送失败");
                }
                // Reached after success and after either caught exception, so the wait dialog is
                // hidden on both paths.
                waitDialog.hideProgressDialog();
            }
        }.start();
    }

    /*
     * 上传验证信息
     */
    private void upCert() {
        // Shown on the calling thread before the worker starts; the worker hides it when done.
        waitDialog.showProgressDialog("请稍后");
        new Thread() {
            @Override
            public void run() {
                try {
                    //map信息
                    Map<String, String> reqMap = new TreeMap<>();
                    reqMap.put("bankCardNo", bankCode.getText().toString());
                    reqMap.put("validCode", validateCode.getText().toString());
                    reqMap.put("service", "addBankCard");
                    Map resultMap = HttpUtil.sendHttpPost(reqMap);
                    if (GlobalNames.successCode.equals(resultMap.get("errorcode"))) {
                        // A missing entity or a needJumpPwd other than "y"/"Y" gives false, which
                        // routes to the sendOrder path and not to the password screen.
                        Map entity = (Map) resultMap.get("entity");
                        sendMsg(HANDLER_UPCERT_SUCCESS, (entity == null ? false : "y".equalsIgnoreCase((String) entity.get("needJumpPwd"))));
                    } else if (GlobalNames.payHASPayRight.equals(resultMap.get("errorcode"))) {
                        sendMsg(HANDLER_SEBD_MESSAGE_HAS_PAY_RIGHT, null);
                    } else {
                        // The server message becomes the failure toast; a null message shows
                        // nothing.
                        sendMsg(HANDLER_UPCERT_FAILURE, resultMap.get("message"));
                    }
                } catch (YlzHttpException ex) {
                    ex.printStackTrace();
                    sendMsg(HANDLER_UPCERT_FAILURE, "提示实名失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    sendMsg(HANDLER_UPCERT_FAILURE, "提示实名失败");
                }
                waitDialog.hideProgressDialog();
            }
        }.start();
    }

    @Override
    public void doFinish() {
        // Shared exit used by the title back button and by MyHandler's success and pay-right
        // cases.
        finish();
    }

    /**
     * Returns at once, with no request, for a number that fails checkBankCard. Each edit that
     * leaves a valid number starts its own request thread, and each reply is handled in the order
     * it arrives.
     */
    public void getBankType(final String cardNo) {
        if (!CommonUtil.checkBankCard(cardNo)) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> reqMap = new TreeMap<String, String>();
                    reqMap.put("service", "queryBankCardType");
                    reqMap.put("bankCardNo", cardNo);
                    // The same 20-character random string goes to SignUtil.getRequest and to
                    // sendHttpPost. This request uses the String overload and BeanUtil parsing,
                    // not the Map overload the other two requests use.
                    String randomStr = RandomStrUtil.getRandomString(20);
                    String resultStr = HttpUtil.sendHttpPost(SignUtil.getRequest(reqMap, randomStr), randomStr);
                    BankType bankType = BeanUtil.getBankType(resultStr);
                    if (GlobalNames.successCode.equals(bankType.getErrorcode())) {
                        // A success code without an entity or card type still counts as an error,
                        // which clears the bank field.
                        if (bankType.getEntity() == null || bankType.getEntity().getBankCardType() == null) {
                            sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
                        } else {
                            //获取银行卡类型成功
                            sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS, bankType.getEntity().getBankCardType());
                        }
                    } else {
                        // Falls back to the default text when the server gives no message.
                        if (bankType.getMessage() == null) {
                            sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
                        } else {
                            sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, bankType.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a parse error, sends the error code, which clears the
                    // chosen bank and toasts the default text.
                    sendMsg(HANDLER_MESSAGE_GET_BANK_TYPE_ERROR, "没有检查到银行卡类型，请检查是否输入错误");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void initLayout() {
        // The whole screen is built in code; views are assigned to fields here, so initLayout must
        // run before any handler or watcher touches them.
        LinearLayout.LayoutParams matchInit = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//布局
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setLayoutParams(matchInit);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Colors.BACKGROUND_GRAY_1);
        //银行卡卡号
        LinearLayout cardLayout = new LinearLayout(this);
        TextView cardText = new TextView(this);
        cardText.setText("卡号");
        bankCode = new ClearEditText(this);
        bankCode.setHint("请输入您本人的银行卡号");
        bankCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The card watcher both starts the bank lookup and applies the same submit rule as the
        // shared watcher.
        bankCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //监测银行卡合法性
                if (CommonUtil.checkBankCard(s.toString())) {
                    getBankType(s.toString());
                }

                // 卡号、手机号、验证码均不为空时才可提交
                submitBtn.setEnabled(!(phone == null || bankCode == null || validateCode == null)
                        && (phone != null && !TextUtils.isEmpty(phone.getText()))
                        && (bankCode != null && !TextUtils.isEmpty(bankCode.getText()))
                        && (validateCode != null && !TextUtils.isEmpty(validateCode.getText())));
            }
        });
        Styles.getLinearLayout(this, cardLayout, cardText, bankCode, false, 15);
        //分隔线
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 1));
        View line1 = new View(this);
        line1.setBackgroundColor(Colors.WHITE);
        line1.setLayoutParams(lineParams);
        //银行
        LinearLayout bankLayout = new LinearLayout(this);
        TextView bankText = new TextView(this);
        bankText.setText("银行");
        bankType = new TextView(this);
        bankType.setHint("请选择银行");
        bankType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on first tap and reused; its callback writes the picked
                // bank's name and id.
                if (bankTypeSelectDialog == null) {
                    bankTypeSelectDialog = new BankTypeSelectDialog(IdentifyActivity.this, new DialogCallBack() {
                        @Override
                        public void onDialogCallBack(Map<String, String> map) {
                            bankType.setText(map.get("name"));
                            mBankTypeCode = map.get("id");
                        }
                    });
                }
                bankTypeSelectDialog.showDialog(null);
            }
        });
        Styles.getLinearLayout(this, bankLayout, bankText, bankType, true, 0);
        //预留手机号
        LinearLayout phoneLayout = new LinearLayout(this);
        TextView phoneText = new TextView(this);
        phoneText.setText("手机号");
        phone = new ClearEditText(this);
        phone.setHint("请输入银行预留手机号");
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The shared watcher recomputes only the submit rule; it does not trigger a bank lookup.
        phone.addTextChangedListener(watcher);
        Styles.getLinearLayout(this, phoneLayout, phoneText, phone, false, 11);
        //分隔线2
        LinearLayout.LayoutParams linePars2 = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 1));
        View line2 = new View(this);
        line2.setBackgroundColor(Colors.WHITE);
        line2.setLayoutParams(linePars2);

        //验证码
        LinearLayout.LayoutParams valCodeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 50));
        validateCodeLayout = new LinearLayout(this);
        validateCodeLayout.setBackgroundColor(Color.WHITE);
        validateCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
        validateCodeLayout.setGravity(Gravity.CENTER_VERTICAL);
        validateCodeLayout.setPadding(DensityUtil.dip2px(this, 17), 0, DensityUtil.dip2px(this, 17), 0);
        validateCodeLayout.setLayoutParams(valCodeParams);

        LinearLayout.LayoutParams ctParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView sdkidText = new TextView(this);
        sdkidText.setTextSize(18);
        sdkidText.setTextColor(Colors.TEXT_COLOR_COMMON);
        sdkidText.setText("验证码");
        sdkidText.setLayoutParams(ctParams);

        // Width 0 with weight 1 makes the code field fill the space between the label and the
        // divider and button.
        final LinearLayout.LayoutParams validCodeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        validCodeParams.weight = 1f;
        validateCode = new ClearEditText(this);
        validateCode.setTextSize(16);
        validateCode.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        validateCode.setPadding(0, DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 6));
        validateCode.setTextColor(Colors.TEXT_COLOR_COMMON);
        validateCode.setHintTextColor(Colors.TEXT_COLOR_ASSIST);
        validateCode.setLayoutParams(validCodeParams);
        validateCode.setHint("请输入验证码");
        validateCode.setBackgroundColor(Colors.WHITE);
        validateCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        validateCode.addTextChangedListener(watcher);

        // A 1dp vertical divider, inset 10dp at the top and bottom, between the code field and the
        // button.
        LinearLayout.LayoutParams vlParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 1), ViewGroup.LayoutParams.MATCH_PARENT);
        vlParams.setMargins(0, DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10));
        View vl = new View(this);
        vl.setBackgroundColor(Colors.DIVIDER_LINE_1);
        vl.setLayoutParams(vlParams);

        //获取验证码
        final LinearLayout.LayoutParams validParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        validateBtn = new Button(this);
        validateBtn.setLayoutParams(validParams);
        validateBtn.setPadding(DensityUtil.dip2px(this, 17), 0, 0, 0);
        validateBtn.setGravity(Gravity.CENTER);
        validateBtn.setBackgroundColor(Colors.WHITE);
        validateBtn.setTextColor(Colors.THEME);
        validateBtn.setTextSize(16);
        validateBtn.setText("获取");
        validateBtn.setLayoutParams(validParams);
        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order. The first failing one toasts and returns, so no
                // countdown starts and no SMS is requested.
                if (TextUtils.isEmpty(bankCode.getText())) {
                    ToastUtils.showMessage(IdentifyActivity.this, "银行卡号不能为空");
                    return;
                }
                //不符合银行卡规范
                if (!CommonUtil.checkBankCard(bankCode.getText().toString())) {
                    ToastUtils.showMessage(IdentifyActivity.this, "请输入正确的银行卡号");
                    return;
                }

                if (TextUtils.isEmpty(bankType.getText())) {
                    ToastUtils.showMessage(IdentifyActivity.this, "银行卡类型不能为空");
                    return;
                }

                //手机号为空
                if (TextUtils.isEmpty(phone.getText())) {
                    ToastUtils.showMessage(IdentifyActivity.this, "手机号不能为空");
                    return;
                }
                //手机号不符合规范
                if (!CommonUtil.validatePhone(phone.getText().toString())) {
                    ToastUtils.showMessage(IdentifyActivity.this, "请输入正确的手机号");
                    return;
                }
                // Trace: mTime is 60, and the first tick shows "59s". Ticks follow one second
                // apart down to "1s". The tick that finds mTime at 1 re-enables the button and
                // restores "获取", about 59 s after the click.
                mTime = 60;
                // Disabled before the request so repeat taps cannot start overlapping countdowns
                // or SMS requests.
                validateBtn.setEnabled(false);
                sendMsg(HANDLER_TIME_CLICK, null);
                sendSmsAddBankCard();
            }
        });

        validateCodeLayout.addView(sdkidText);
        validateCodeLayout.addView(validateCode);
        validateCodeLayout.addView(vl);
        validateCodeLayout.addView(validateBtn);

        //充值金额
        rechargeLayout = new LinearLayout(this);
        // INVISIBLE, not GONE, keeps the row's space reserved, so the layout does not shift when
        // the SMS reply makes it visible.
        rechargeLayout.setVisibility(View.INVISIBLE);
        TextView rechargeText1 = new TextView(this);
        TextView rechargeText2 = new TextView(this);
        rechargeText1.setText("充值金额");
        rechargeText2.setText("1元");
        Styles.getLinearLayout(this, rechargeLayout, rechargeText1, rechargeText2, false, 11);

        //提示
        LinearLayout.LayoutParams txParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 50), ViewGroup.LayoutParams.WRAP_CONTENT);
        txParams.topMargin = DensityUtil.dip2px(this, 10);
        txParams.leftMargin = DensityUtil.dip2px(this, 17);
        hintText = new TextView(this);
        hintText.setLayoutParams(txParams);
        hintText.setTextColor(Colors.TEXT_COLOR_ASSIST);
        hintText.setTextSize(14);
        hintText.setText("获取");
        // Hidden until an SMS reply sets needOneYuan; it toggles together with the recharge row.
        hintText.setVisibility(View.INVISIBLE);
        hintText.setLayoutParams(txParams);

        //下一步
        submitBtn = Styles.getSubmitBtn(this, "下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upCert();
            }
        }, 30);
        // Starts disabled; only a watcher can enable it, once all three fields have text.
        submitBtn.setEnabled(false);

        // The title back action counts as a user cancel: it sets closePage, records a failed pay
        // result with ERR_USER_CANCEL, then finishes.
        rootLayout.addView(Styles.getCommonTitle(this, "实名认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity.closePage = true;
                PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
                doFinish();
            }
        }));
        rootLayout.addView(cardLayout);
        rootLayout.addView(line1);
        rootLayout.addView(bankLayout);
        rootLayout.addView(phoneLayout);
        rootLayout.addView(line2);
        rootLayout.addView(validateCodeLayout);
        rootLayout.addView(rechargeLayout);
        rootLayout.addView(hintText);
        rootLayout.addView(submitBtn);

        setContentView(rootLayout);
    }

    @Override
    public void onBackPressed() {
        // The system back key records the same cancel result as the title back button, after super
        // has started finishing.
        super.onBackPressed();
        PayActivity.closePage = true;
        PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field initializers run at construction, so watcher and myHandler already exist when
        // initLayout attaches them. waitDialog is created next, and only click handlers use it.
        initLayout();
        waitDialog = new WaitDialog(this);
    }

    /**
     * Shared by the phone and code fields. Its afterTextChanged uses submitBtn, so it relies on no
     * text being set on those fields before submitBtn is assigned in initLayout.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // 卡号、手机号、验证码均不为空时才可提交
            submitBtn.setEnabled(!(phone == null || bankCode == null || validateCode == null)
                    && !(TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(bankCode.getText()) || TextUtils.isEmpty(validateCode.getText())));
        }
    };

    /**
     * 发送消息
     *
     * @param what 消息标识
     * @param obj  参数
     */
    public void sendMsg(int what, Object obj) {
        // Worker threads call this; obtainMessage targets myHandler, so the message is handled on
        // the handler's Looper thread.
        Message message = myHandler.obtainMessage();
        message.what = what;
        message.obj = obj;
        myHandler.sendMessage(message);
    }

    /**
     * Static, with only a weak reference, so queued messages, including delayed countdown ticks,
     * do not keep the activity reachable; once it is collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IdentifyActivity> mActivity;

        public MyHandler(IdentifyActivity activity) {
            mActivity = new WeakReference<IdentifyActivity>(activity);
        }

        private void toast(String toast) {
            IdentifyActivity activity = mActivity.get();
            // Null or empty strings are dropped, so a missing server message shows no toast.
            if (activity != null && !TextUtils.isEmpty(toast)) {
                ToastUtils.showMessage(activity, toast);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            final IdentifyActivity activity = mActivity.get();
            Object obj = msg.obj;
            if (activity == null) return;
            switch (msg.what) {

                //获取银行卡类型成功
                case IdentifyActivity.HANDLER_MESSAGE_GET_BANK_TYPE_SUCCESS:
                    // instanceof is already false for null; any obj other than BankTypeEntityItem
                    // is ignored.
                    if (obj != null && obj instanceof BankTypeEntityItem) {
                        BankTypeEntityItem typeEntityItem = (BankTypeEntityItem) obj;
                        activity.bankType.setText(typeEntityItem.getBankName());
                        activity.mBankTypeCode = typeEntityItem.getBankCode();
                    }
                    break;
                case HANDLER_SEBD_MESSAGE_HAS_PAY_RIGHT:
                    PayActivity.sendOrder = true;
                    activity.doFinish();
                    break;
                case IdentifyActivity.HANDLER_MESSAGE_GET_BANK_TYPE_ERROR:
                    // Clears the name and code, including a bank picked earlier from the dialog.
                    activity.mBankTypeCode = null;
                    activity.bankType.setText("");
                    if (obj != null && obj instanceof String) {
                        toast((String) obj);
                    }
                    break;
                case HANDLER_SEBD_MESSAGE_SUCCESS:  //发送验证码成功
                    // Unboxed directly; sendSmsAddBankCard always sends a non-null Boolean with
                    // this code.
                    Boolean needShowRecharge = (Boolean) obj;
                    activity.rechargeLayout.setVisibility(needShowRecharge ? View.VISIBLE : View.INVISIBLE);
                    activity.hintText.setVisibility(needShowRecharge ? View.VISIBLE : View.INVISIBLE);
                    toast("验证码发送成功");
                    break;
                case HANDLER_UPCERT_SUCCESS:
                    // true opens SetPasswordActivity and then finishes; false sets
                    // PayActivity.sendOrder and finishes without opening it.
                    if ((Boolean) obj) {
                        activity.startActivity(new Intent(activity, SetPasswordActivity.class));
                        activity.doFinish();
                    } else {
                        PayActivity.sendOrder = true;
                        activity.doFinish();
                    }
                    break;
                case HANDLER_UPCERT_FAILURE:
                    toast((String) obj);
                    break;
                case HANDLER_TIME_CLICK:
                    // Ends the countdown once mTime reaches 1 or below and does not re-arm.
                    if (activity.mTime <= 1) {
                        activity.validateBtn.setEnabled(true);
                        activity.validateBtn.setText("获取");
                    } else {
                        activity.mTime--;
                        activity.validateBtn.setText(activity.mTime + "s");
                        // The handler re-posts to itself, so the countdown keeps ticking with no
                        // further sendMsg calls.
                        sendEmptyMessageDelayed(HANDLER_TIME_CLICK, 1000);
                    }
                    break;
                case HANDLER_TOAST:
                    toast((String) obj);
                    break;
            }
        }
    }

}
