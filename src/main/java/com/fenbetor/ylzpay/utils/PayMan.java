/*
 * Turns one parsed order into a payment launch. refreshData loads order JSON into the shared
 * payBean, and callPay reads its channel and sends control to a WeChat, Alipay, UnionPay, ICBC or
 * health-card SDK call, or to WebActivity with a URL or HTML form. Results are turned into
 * RespBean objects and given to the static mPayResuleListener1. Alipay results come back through
 * payHandler, and ICBC results through setIcbcPayResult. The wait dialog, listeners and payBean
 * are shared by the singleton and the static entry points, so refreshData has to run before
 * callPay for the channel and credentials to match the current order.
 */
package com.fenbetor.ylzpay.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.icbc.icbcfactory.ICBCPAPIFactory;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.model.PayReq;
import com.icbc.paysdk.model.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.fenbetor.ylzpay.activity.SuccessActivity;
import com.fenbetor.ylzpay.activity.WebActivity;
import com.fenbetor.ylzpay.activity.YlzpayActivity;
import com.fenbetor.ylzpay.bean.PayBean;
import com.fenbetor.ylzpay.bean.PayCredential;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.interf.GoFrontListener;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.view.dialog.WaitDialog;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付管理类
 */
public class PayMan {
    /**
     * These are the Message.what codes that the Alipay worker thread posts to payHandler: one
     * carries the SDK result map in obj, and the other has no obj and means the credential check
     * failed.
     */
    public final static int HANDLER_ALI_PAY_RESULT = 101;//获取支付宝支付结果
    public final static int HANDLER_ALI_PAY_LACK_PARAM = 102;//支付宝支付参数不全
    /**
     * pay() refuses to open the checkout while this is true and shows a duplicate-order toast
     * instead.
     */
    public static boolean isInPay = false;

    private static PayMan instance;
    /**
     * This is set through setYlzPayActivity so that the static closeDesk can reach the open
     * checkout screen. It stays null until that call is made.
     */
    public static YlzpayActivity mYlzPayActivity;
    public static String mWxChannelType;//微信的渠道类型
    public static String mUpChannelType;//银联的渠道类型
    /**
     * This is the listener that every result path in this class actually calls. Methods here only
     * test mPayResuleListener2 for null; they never invoke it.
     */
    public static PayResuleListener mPayResuleListener1;//支付结果回调
    private static GoFrontListener mGoFrontListener;

    public interface PayResuleListener {
        void payResp(RespBean respBean);
    }

    /**
     * This one static bean is shared by all callers, and each refreshData clears and refills it.
     * Because it is final, the null checks on it in the pay methods never match.
     */
    private static final PayBean payBean = new PayBean();
    /**
     * This is rebuilt by initDialog on each loading callPay and set to null otherwise, so
     * showDislog and dismissDialog become no-ops when no loading was asked for.
     */
    private WaitDialog mDialog;
    /**
     * callPay sets this to false at the start of a request, and the timer sets it back to true
     * about two seconds later.
     */
    private static boolean mCanPay = true;
    /**
     * Returns the singleton field as it is, so the result is null if getInstance has never run.
     */
    public static PayMan refreshData(String data) {
        try {
            PayLogs.d("PayMan刷新数据，数据为：" + data);
            // The bean is cleared before parsing so that no fields from the previous order
            // survive. If the JSON is malformed, the exception is only printed and the bean stays
            // cleared or half filled.
            payBean.clear();
            payBean.parseFromJson(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return instance;
    }

    private PayMan() {
    }

    public static PayResuleListener mPayResuleListener2;

    /**
     * Creates the instance lazily on the first call, without locking, so payHandler is bound to
     * the looper of whichever thread makes that first call.
     */
    public static PayMan getInstance() {
        if (instance == null) {
            instance = new PayMan();
        }
        PayLogs.d("PayMan获取对象");
        return instance;
    }

    /**
     * The dialog starts out non-cancelable, and the timer in callPay makes it cancelable after its
     * delay.
     */
    public void initDialog(Context context) {
        mDialog = new WaitDialog(context);
        mDialog.setCancelable(false);
    }

    //收银台初始化
    public void callPay(Activity activity, boolean isNeedLoading) {
        callPay(activity, isNeedLoading, null);
    }

    /**
     * Does nothing when no checkout activity has been registered.
     */
    public static void closeDesk() {
        if (mYlzPayActivity != null) {
            mYlzPayActivity.closeDesk();
        }
    }

    /**
     * Dispatches on payBean's channel string. The WeChat and Alipay paths return without hiding
     * the dialog, and for Alipay payHandler hides it later. The path for an unknown channel
     * returns after payUp, which hides the dialog itself, and the other known channels fall
     * through to dismissDialog.
     */
    public void callPay(Activity activity, boolean isNeedLoading, PayResuleListener payResuleListener) {
        PayLogs.d("PayMan callPay");

        // A null argument leaves any listener set earlier in place instead of clearing it.
        if (payResuleListener != null) {
            mPayResuleListener2 = payResuleListener;
        }
        //发出支付请求时，先屏蔽若干秒界面点击
        mCanPay = false;
        // The delay is 5 * 400 = 2000 ms. The task cancels its own Timer so the timer thread ends
        // after this one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                mCanPay = true;
                if (mDialog != null) {
                    mDialog.setCancelable(true);
                }
            }
        }, 5 * 400);

        // This must run before showDislog. Without a loading request mDialog is null, so no dialog
        // is shown.
        if (isNeedLoading) {
            initDialog(activity);
        } else {
            mDialog = null;
        }

        showDislog(activity, "正在跳转");

        if (payBean.getChannel() != null) {
            String channel = payBean.getChannel();

            int type = -1;

            // Maps the channel name to an internal type. A name that is not listed keeps -1 and
            // reaches the default branch. For example, "JKT_APP" gives 3 and leads to payJKT.
            switch (channel) {
                case "WX_APP":
                    type = 0;
                    break;
                case "ALI_APP":
                    type = 1;
                    break;
                case "UP_WAP":
                    type = 4;
                    break;
                case "UP_WEB":
                    type = 2;
                    break;
                case "JKT_APP":
                    type = 3;
                    break;
                case "ALI_WAP":
                    type = 5;
                    break;
                case "WX_WAP":
                    type = 6;
                    break;
                case "UP_APP":
                    type = 7;
                    break;
                case "ICBC_APP":
                    type = 8;
                    break;
            }

            // Both UP_WEB (2) and UP_WAP (4) go to payUp. ALI_WAP (5) and WX_WAP (6) both open the
            // web checkout through payDefault.
            switch (type) {
                case 0://微信
                    payWx(activity);
                    return;
                case 1://支付宝
                    payAli(activity);
                    return;
                case 2://银联网页
                    payUp(activity);
                    break;
                case 3://健康通
                    payJKT(activity);
                    break;
                case 4://銀聯手機網頁
                    payUp(activity);
                    break;
                case 5://支付宝手机网页
                    payDefault(activity);
                    break;
                case 6://微信手机网页
                    payDefault(activity);
                    break;
                case 7://新版银联支付
                    payNewUp(activity);
                    break;

                case 8://工行APP支付
                    payIcbcApp(activity);
                    break;
                // An unrecognised channel falls back to UnionPay, and payUp hides the dialog on
                // its own.
                default:
                    payUp(activity);
                    return;
            }

            // Reached only by the cases that end in break, which are types 2 to 8.
            dismissDialog();
        } else {//没有传入渠道，使用银联支付
            // When no channel was parsed at all, payUp decides between the HTML form and the
            // direct URL.
            payUp(activity);
        }
    }

    //医保支付
    public void callYbPay(Activity activity, String loadUrl, boolean isNeedLoading) {

        // The result listener is installed only when loading is requested. It acts only when
        // PayWomen.useMyResult is true and shows the raw error code in a toast when
        // PayWomen.isDebug is set. An errCode of 9000 opens SuccessActivity with the method name,
        // and any other code shows the bean's message, or "支付失败" when it is empty.
        if (isNeedLoading) {
            setL1(new PayResuleListener() {

                @Override
                public void payResp(RespBean respBean) {
                    if (!PayWomen.useMyResult) {
                        return;
                    }
                    if (respBean != null && PayWomen.isDebug) {
                        Toast.makeText(activity, "error code:" + respBean.getErrCode() + " " + respBean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    if (respBean != null && respBean.getErrCode() == 9000) {
                        Intent intent = new Intent(activity, SuccessActivity.class);
                        intent.putExtra("method", respBean.getMethod());
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.showMessage(activity, StringUtils.isEmpty(respBean.getMessage())
                                ? "支付失败" : respBean.getMessage());
                    }
                }
            });
        }
        PayLogs.d("PayMan医保支付，使用链接：" + loadUrl);
        // Opens the medical-insurance page in WebActivity mode "YB" with the given URL and no
        // HTML.
        activity.startActivity(WebActivity.getInstance(activity, loadUrl, null, "YB"));
    }

    public static GoFrontListener getGoFrontListener() {
        return mGoFrontListener;
    }

    public static void setGoFrontListener(GoFrontListener listener) {
        mGoFrontListener = listener;
    }



    public static void setYlzPayActivity(YlzpayActivity activity) {
        mYlzPayActivity = activity;
    }

    /**
     * Builds a failed response with no sources and an empty openid. Every parameter-check failure
     * in this class is reported through it.
     */
    public static RespBean getErrRespBean(int errCode, String message, String method) {
        RespBean respBean = new RespBean();
        respBean.setErrCode(errCode);
        respBean.setMessage(message);
        respBean.setSources(null);
        respBean.setOpenid("");
        respBean.setSuccess(false);
        respBean.setMethod(method);
        return respBean;
    }

    //设置包名
    public static void setPackageName(String packageName) {
        // This is stored in PayWomen for code outside this class to read.
        PayWomen.packageName = packageName;
    }

    //切换测试/正式服务器地址
    public static void setDebugMode(boolean isDebug) {

        // Switches three server roots together: Url.BASE_URL, and GlobalNames.serverRoot and
        // serverBase. It does not change PayWomen.isDebug, which separately selects the UnionPay
        // mode and the debug toasts. Call it before payDefault, because that method builds its
        // redirect from Url.BASE_URL.
        if (isDebug) {
            Url.BASE_URL = "http://203.0.113.10:1301/onepay-web";
            GlobalNames.serverRoot = "http://203.0.113.10:1301/YiKaTongIF/publicRequest";
            GlobalNames.serverBase = "http://203.0.113.10:1301/YiKaTongIF";
        } else {
            Url.BASE_URL = "https://pay.example:10011";
            GlobalNames.serverRoot = "https://pay.example:10012/publicRequest";
            GlobalNames.serverBase = "https://pay.example:10012";
        }

    }

    /**
     * 微信支付
     */
    private void payWx(Context context) {
        // Validates step by step, and each missing piece reports ERR_LACK_PARAM with the method
        // "微信支付" and stops.
        if (payBean == null) {
            PayLogs.d("PayMan微信支付参数不全");
            if (mPayResuleListener1 != null) {
                mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "微信支付"));
            }
            return;
        }
        PayCredential payCredential = payBean.getCredential();
        if (payCredential == null) {
            PayLogs.d("PayMan微信支付参数不全");
            if (mPayResuleListener1 != null) {
                mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "微信支付"));
            }
            return;
        }
        // The WeChat credential has to be a JSONObject. A JSON string or any other type counts as
        // missing.
        Object WX_APP = payCredential.getWX_APP();
        if (WX_APP == null || !(WX_APP instanceof JSONObject)) {
            PayLogs.d("PayMan微信支付参数不全");
            if (mPayResuleListener1 != null) {
                mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "微信支付"));
            }
            return;
        }

        PayLogs.d("PayMan开始微信支付");
        JSONObject wxJson = (JSONObject) WX_APP;
        //微信支付
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        // The app id from the order is registered with the SDK before sending, and it is also
        // copied into PayConstants.wx_appid for code that reads it later.
        msgApi.registerApp(wxJson.optString("appid"));
        PayConstants.wx_appid = wxJson.optString("appid");

        // The fields are copied with optString, so a key that is absent becomes an empty string
        // instead of throwing.
        final com.tencent.mm.sdk.modelpay.PayReq req = new com.tencent.mm.sdk.modelpay.PayReq();
        req.appId = wxJson.optString("appid");
        req.partnerId = wxJson.optString("partnerid");
        req.prepayId = wxJson.optString("prepayid");
        req.packageValue = wxJson.optString("package");
        req.nonceStr = wxJson.optString("nonceStr");
        req.timeStamp = wxJson.optString("timeStamp");
        req.sign = wxJson.optString("sign");
        // Only a send that the SDK refuses is reported here. When sendReq accepts the request,
        // this method gives no result, and the dialog that callPay showed stays up.
        if (!msgApi.sendReq(req)) {
            PayLogs.d("PayMan发起微信支付失败");
            if (mPayResuleListener1 != null) {
                mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_WX_ERR, "微信支付失败", "微信支付"));
            }
            return;
        }

    }

    /**
     * ali支付
     */
    private void payAli(Activity activity) {

        //新开线程，跳转支付宝客户端
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs on a worker thread because PayTask.payV2 blocks until the Alipay flow ends.
                // Every outcome is posted to payHandler so that listeners run on the handler's
                // looper.
                if (payBean == null) {
                    Message message = payHandler.obtainMessage();
                    message.what = HANDLER_ALI_PAY_LACK_PARAM;
                    payHandler.sendMessage(message);
                    return;
                }
                PayCredential payCredential = payBean.getCredential();
                if (payCredential == null) {
                    Message message = payHandler.obtainMessage();
                    message.what = HANDLER_ALI_PAY_LACK_PARAM;
                    payHandler.sendMessage(message);
                    return;
                }
                Object ALI_APP = payCredential.getALI_APP();
                // The Alipay order info has to be a non-empty String. A null value, another type,
                // or an empty string each posts the missing-parameter message.
                if (ALI_APP == null || !(ALI_APP instanceof String)) {
                    Message message = payHandler.obtainMessage();
                    message.what = HANDLER_ALI_PAY_LACK_PARAM;
                    payHandler.sendMessage(message);
                    return;
                }
                String model = (String) ALI_APP;
                if (TextUtils.isEmpty(model)) {//支付宝信息不存在，说明请求出错，因此给用户提示
                    Message message = payHandler.obtainMessage();
                    message.what = HANDLER_ALI_PAY_LACK_PARAM;
                    payHandler.sendMessage(message);
                } else {
                    PayLogs.d("PayMan开始支付宝支付");
                    PayTask alipay = new PayTask(activity);
                    // The map that payV2 returns is passed along unchanged in Message.obj, and
                    // payHandler reads its "resultStatus" and "result" keys.
                    Map<String, String> result = alipay.payV2(model, false);
                    Message message = payHandler.obtainMessage();
                    message.obj = result;
                    message.what = HANDLER_ALI_PAY_RESULT;
                    payHandler.sendMessage(message);
                }

            }
        }).start();
    }

    /**
     * 默认支付
     */
    private void payDefault(Activity activity) {
        // An HTML form takes priority over the direct URL, and a body that is the literal text
        // "null" is treated as having no form.
        PayLogs.d("PayMan默认支付，使用链接：" + payBean.getDirectUrl());
        Intent intent = new Intent(activity, WebActivity.class);
        if (!StringUtils.isEmpty(payBean.getHtml()) && payBean.getHtml() != null
                && !payBean.getHtml().equalsIgnoreCase("null")) {
            intent.putExtra("data", payBean.getHtml());
        } else if (payBean.getDirectUrl() != null) {
            String realUrl = payBean.getDirectUrl();

            //添加回调地址
            if (realUrl != null) {
                // Appends the redirect path to the base URL and adds a slash only when one is
                // missing. A base ending in "/" gives "base/h5/hosPayResult", and a base without
                // it gives the same result.
                String redirectUrl = Url.BASE_URL + (Url.BASE_URL.endsWith("/") ? "" : "/") + "h5/hosPayResult";
                // Percent-encodes the whole redirect address so that its ':' and '/' survive
                // inside the query string. The "&" before it assumes the direct URL already has a
                // query part.
                redirectUrl = URLEncoder.encode(redirectUrl);
                realUrl = realUrl + "&redirect_url=" + redirectUrl;
                PayLogs.d("PayMan微信支付，使用链接：" + realUrl);
            }

            intent.putExtra("url", realUrl);
        }
        // The charge number and the "DEFAULT" channel are always set, even when neither a form nor
        // a URL was put on the intent.
        intent.putExtra("chargeNo", payBean.getChargeNo());
        intent.putExtra("channel", "DEFAULT");
        activity.startActivity(intent);
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that built this PayMan.
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object retVal = msg.obj;
            // The dialog is hidden for every message before the result is mapped, because payAli
            // never hides it itself.
            dismissDialog();
            switch (msg.what) {
                case HANDLER_ALI_PAY_RESULT: {
                    PayLogs.d("PayMan获取支付宝支付结果");
                    // The result is built when either listener is set, but only
                    // mPayResuleListener1 receives it.
                    if (mPayResuleListener1 != null || mPayResuleListener2 != null) {
                        RespBean respBean = new RespBean();
                        if (retVal != null && retVal instanceof Map) {
                            Map<String, String> result = (Map<String, String>) retVal;
                            // The raw "result" string from Alipay is kept in sources for the
                            // listener, whatever the status is.
                            respBean.setSources(result.get("result"));
                            // Maps Alipay status strings to RespBean codes: 9000 → ERR_OK
                            // (success), 8000 → ERR_DOING, 4000 → ERR_FAILURE, 6001 →
                            // ERR_USER_CANCEL, 6002 → ERR_NET_ERROR, 6004 → ERR_NO_RESULT. Any
                            // other status gives errcode_unknown, and a missing status gives
                            // ERR_NO_RESULT.
                            String resultStatus = result.get("resultStatus");
                            if (resultStatus != null) {
                                if (resultStatus.equals("9000")) {
                                    PayLogs.d("PayMan支付宝支付结果9000");
                                    respBean.setErrCode(RespBean.ERR_OK);
                                    respBean.setMessage("支付成功");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(true);
                                } else if (resultStatus.equals("8000")) {
                                    PayLogs.d("PayMan支付宝支付结果8000");
                                    respBean.setErrCode(RespBean.ERR_DOING);
                                    respBean.setMessage("支付正在处理中");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else if (resultStatus.equals("4000")) {
                                    PayLogs.d("PayMan支付宝支付结果4000");
                                    respBean.setErrCode(RespBean.ERR_FAILURE);
                                    respBean.setMessage("支付失败");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else if (resultStatus.equals("6001")) {
                                    PayLogs.d("PayMan支付宝支付z结果6001");
                                    respBean.setErrCode(RespBean.ERR_USER_CANCEL);
                                    respBean.setMessage("取消支付");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else if (resultStatus.equals("6002")) {
                                    PayLogs.d("PayMan支付宝支付结果6002");
                                    respBean.setErrCode(RespBean.ERR_NET_ERROR);
                                    respBean.setMessage("链接出错");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else if (resultStatus.equals("6004")) {
                                    PayLogs.d("PayMan支付宝支付结果6004");
                                    respBean.setErrCode(RespBean.ERR_NO_RESULT);
                                    respBean.setMessage("支付结果未知");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else {
                                    PayLogs.d("PayMan支付宝支付结果未知");
                                    respBean.setErrCode(RespBean.errcode_unknown);
                                    respBean.setMessage("支付错误");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                }
                            } else {
                                PayLogs.d("PayMan支付宝支付结果未知");
                                respBean.setErrCode(RespBean.ERR_NO_RESULT);
                                respBean.setMessage("没有获取到返回结果");
                                respBean.setMethod("支付宝支付");
                                respBean.setSuccess(false);
                            }
                        } else {
                            PayLogs.d("PayMan支付宝支付结果未知");
                            respBean = getErrRespBean(RespBean.ERR_NO_RESULT, "没有返回数据", "支付宝支付");
                        }
                        if (mPayResuleListener1 != null) {
                            mPayResuleListener1.payResp(respBean);
                        }
                    }
                }

                break;

                //支付宝支付，参数不全
                case HANDLER_ALI_PAY_LACK_PARAM: {
                    PayLogs.d("PayMan支付宝支付，参数不全");
                    // Reports ERR_LACK_PARAM with the method "支付宝支付" for every failed Alipay
                    // credential check.
                    if (mPayResuleListener1 != null) {
                        mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "支付宝支付"));
                    }

                }
                break;
            }
        }
    };

    /**
     * Replaces the listener that receives every result and returns the singleton so calls can be
     * chained.
     */
    public PayMan setL1(PayResuleListener lis) {
        mPayResuleListener1 = lis;
        return instance;
    }

    /**
     * Sets only the second listener. No result path here calls that listener.
     */
    public PayMan setPayResule(PayResuleListener lis) {
        mPayResuleListener2 = lis;
        return instance;
    }

    /**
     * Defaults to showing the loading dialog.
     */
    public void pay(Activity activity, String mChargeNumber) {
        pay(activity, mChargeNumber, true);
    }

    public void pay(Activity activity, String mChargeNumber, boolean isNeedLoading) {
        pay(activity, mChargeNumber, isNeedLoading, null);
    }

    /**
     * 发起支付，调用收银台
     * isNeedLoading 是否需要加载框
     *
     * @param mChargeNumber 订单号
     */
    public void pay(Activity activity, String mChargeNumber, boolean isNeedLoading, PayResuleListener lis) {

        // This guard depends on isInPay, which is a static flag the caller has to maintain.
        if (isInPay) {
            ToastUtils.showMessage(activity, "请不要重复下单");
            return;
        }
        PayLogs.d("PayMan发起支付 chargeNo＝" + mChargeNumber);

        // Opens the checkout screen with the charge number and the dialog choice. This method does
        // not call callPay itself.
        Intent intent = new Intent(activity, YlzpayActivity.class);
        intent.putExtra("useDialog", isNeedLoading);
        intent.putExtra("chargeNo", mChargeNumber);

        if (lis != null) {
            mPayResuleListener2 = lis;
        }
        activity.startActivity(intent);
    }

    /**
     * 银联支付（新）
     */
    public void payNewUp(Activity activity) {
        // Falls back to payUp when the UnionPay transaction number is missing or is not a String,
        // so the HTML form or direct URL is used instead.
        PayCredential payCredential = payBean.getCredential();
        if (payCredential == null) {
            payUp(activity);
            return;
        }
        Object UP_APP = payCredential.getUP_APP();
        if (UP_APP == null || !(UP_APP instanceof String)) {
            payUp(activity);
            return;
        }

        PayLogs.d("PayMan开始银联支付");
        //调起银联支付（正式环境加00,测试环境加01）
        String upMode = PayWomen.isDebug ? "01" : "00";

        // Hands the transaction number to the UnionPay control with null for the two middle
        // arguments. No result is reported from here, and callPay hides the dialog afterwards.
        UPPayAssistEx.startPay(
                activity,
                null,
                null,
                (String) payBean.getCredential().getUP_APP(), //流水号
                upMode);
    }

    /**
     * 银联调用
     */
    public void payUp(Activity activity) {
        // An HTML form goes to the bank-form page. Without one, a direct URL goes through
        // payDefault, where the empty form means the URL branch is taken.
        if (!TextUtils.isEmpty(payBean.getHtml())) {
            payBank(activity);
        } else {
            // With neither a form nor a URL, this reports 6005 with an empty method, dismisses
            // the dialog and returns.
            if (TextUtils.isEmpty(payBean.getDirectUrl())) {
                if (mPayResuleListener1 != null) {
                    mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", ""));
                }
                dismissDialog();
                return;
            }
            payDefault(activity);
        }
        dismissDialog();
    }

    private void payBank(Activity activity) {
        // Opens WebActivity in "BANK" mode with the form HTML and attaches the charge number.
        PayLogs.d("PayMan银联表单支付，表单为：" + payBean.getHtml());
        activity.startActivity(
                WebActivity.getInstance(
                        activity,
                        null,
                        payBean.getHtml(),
                        "BANK"
                ).putExtra("chargeNo", payBean.getChargeNo())
        );
    }

    /**
     * Does nothing when no loading dialog was requested.
     */
    public void dismissDialog() {
        if (mDialog != null)
            mDialog.hideProgressDialog();
    }

    /**
     * Shows the dialog only when it exists, is not already visible, and has a non-null activity. A
     * null message falls back to "请稍等".
     */
    public void showDislog(Activity activity, String msg) {
        if (mDialog != null && !mDialog.isShowing() && activity != null) {
            if (msg == null) {
                mDialog.showProgressDialog("请稍等");
            } else {
                mDialog.showProgressDialog(msg);
            }
        }
    }

    /**
     * Returns the listener that result delivery uses, or null when none has been set.
     */
    public PayResuleListener getPayResuleListener1() {
        return mPayResuleListener1;
    }

    /**
     * 使用html表单数据支付
     *
     * @param html html
     */
    public void payHtmlData(Activity activity, String html) {
        // Same as the bank-form path but with caller-supplied HTML and no charge number extra.
        activity.startActivity(WebActivity.getInstance(activity, null, html, "BANK"));
    }


    /**
     * 健康通支付
     */
    private void payJKT(Activity activity) {
        // Any exception thrown while setting up or calling the health-card SDK is reported as
        // ERR_INNER_ERR with the method "健康通支付".
        try {
            if (payBean == null) {
                PayLogs.d("PayMan健康通支付参数不全");
                if (mPayResuleListener1 != null) {
                    mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "健康通支付"));
                }
                return;
            }
            PayCredential payCredential = payBean.getCredential();
            if (payCredential == null) {
                PayLogs.d("PayMan健康通支付参数不全");
                if (mPayResuleListener1 != null) {
                    mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "健康通支付"));
                }
                return;
            }
            Object JKT_APP = payCredential.getJKT_APP();
            // The health-card credential has to be a JSONObject, and it is passed to that SDK's
            // pay call unchanged.
            if (JKT_APP == null || !(JKT_APP instanceof JSONObject)) {
                PayLogs.d("PayMan健康通支付参数不全");
                if (mPayResuleListener1 != null) {
                    mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "健康通支付"));
                }
                return;
            }
            PayLogs.d("PayMan开始健康通支付");
            JSONObject jktJson = (JSONObject) JKT_APP;
            // Installs the result handler before starting the payment, so results go through it.
            // It copies the code, message and success flag from the SDK's own RespBean into this
            // package's RespBean.
            com.fenbetor.ylzpayment.sdk.pay.PayMan.setPayResultHandler(new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {

                    super.handleMessage(msg);
                    Object retObj = msg.obj;
                    // Messages whose obj is not that SDK's RespBean are ignored, and no listener
                    // is called for them.
                    if (retObj != null && retObj instanceof com.fenbetor.ylzpayment.sdk.bean.RespBean) {
                        com.fenbetor.ylzpayment.sdk.bean.RespBean result = (com.fenbetor.ylzpayment.sdk.bean.RespBean) retObj;
                        RespBean respBean = new RespBean();
                        respBean.setErrCode(result.getErrCode());
                        respBean.setMessage(result.getMessage());
                        respBean.setSuccess(result.isSuccess());
                        respBean.setMethod("健康通支付");
                        PayLogs.d("PayMan健康通支付结果：" + respBean.getErrCode());
                        if (mPayResuleListener1 != null) {
                            mPayResuleListener1.payResp(respBean);
                        }
                    }
                }
            });
            // The three trailing arguments are passed as null.
            com.fenbetor.ylzpayment.sdk.pay.PayMan.pay(activity, jktJson, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();

            PayLogs.d("PayMan健康通支付内部错误");
            if (mPayResuleListener1 != null) {
                mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_INNER_ERR, "内部错误", "健康通支付"));
            }
        }
    }

    /**
     * 工行e支付
     */
    private void payIcbcApp(Context context) {
        // Uses the same three checks as WeChat, and each failure reports ERR_LACK_PARAM with the
        // method "工行e支付".
        if (payBean == null) {
            PayLogs.d("PayMan工行e支付参数不全");
            if (mPayResuleListener1 != null) {
                mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "工行e支付"));
            }
            return;
        }
        PayCredential payCredential = payBean.getCredential();
        if (payCredential == null) {
            PayLogs.d("PayMan工行e支付参数不全");
            if (mPayResuleListener1 != null) {
                mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "工行e支付"));
            }
            return;
        }
        Object ICBC_APP = payCredential.getICBC_APP();
        if (ICBC_APP == null || !(ICBC_APP instanceof JSONObject)) {
            PayLogs.d("PayMan工行e支付参数不全");
            if (mPayResuleListener1 != null) {
                mPayResuleListener1.payResp(getErrRespBean(RespBean.ERR_LACK_PARAM, "参数不全", "工行e支付"));
            }
            return;
        }
        PayLogs.d("PayMan开始工行e支付");
        // The ICBC JSON supplies the five request fields. Through optString, missing keys become
        // empty strings.
        JSONObject wxJson = (JSONObject) ICBC_APP;
        ICBCPAPIFactory apiFactory = new ICBCPAPIFactory();
        ICBCAPI api = apiFactory.createICBCAPI(context);

        final PayReq req = new PayReq();

        //接口服务名称
        req.setInterfaceName(wxJson.optString("interfaceName"));


        //接口服务版本号
        req.setInterfaceVersion(wxJson.optString("interfaceVersion"));


        //业务报文
        req.setTranData(wxJson.optString("tranData"));


        //商户对请求报文摘要的签名
        req.setMerSignMsg(wxJson.optString("merSignMsg"));


        //商户CA证书
        req.setMerCert(wxJson.optString("merCert"));

        api.sendReq(context, req);
        // The API is released as soon as sendReq returns. The outcome comes later through
        // setIcbcPayResult, not from this method.
        apiFactory.releaseICBCAPI(context);
    }

    /**
     * 工行网页支付
     */
    public void payIcbcWeb(Activity activity) {
        // Opens WebActivity in "ICBC" mode with the direct URL. If payBean has no direct URL, null
        // is passed.
        PayLogs.d("PayMan ICBC网页支付");
        activity.startActivity(WebActivity.getInstance(activity,
                payBean.getDirectUrl(), null,
                "ICBC"));
    }

    /**
     * PayResp为工行的Bean
     */
    public static void setIcbcPayResult(PayResp fromICBCCallBack) {
        // Converts an ICBC callback into a RespBean and hands it to mPayResuleListener1. A
        // TranCode of "1" counts as success, and any other non-null code gives errcode_unknown.
        PayLogs.d("PayMan获取工行e支付结果");

        // Nothing is built unless at least one listener is set, and delivery still goes only to
        // the first listener.
        if (mPayResuleListener1 != null || mPayResuleListener2 != null) {
            RespBean respBean = new RespBean();
            if (fromICBCCallBack != null) {
                String TranCode = fromICBCCallBack.getTranCode();
                String TranMsg = fromICBCCallBack.getTranMsg();
                if (TranCode != null) {
                    if (TranCode.equals("1")) {
                        PayLogs.d("PayMan工行e支付结果9000");
                        respBean.setErrCode(RespBean.ERR_OK);
                        // The bank's TranMsg is used as the message when it is non-empty.
                        // Otherwise the branch's default text is used.
                        respBean.setMessage(StringUtils.isEmpty(TranMsg)
                                ? "支付成功" : TranMsg);
                        respBean.setMethod("工行e支付");
                        respBean.setSuccess(true);
                    } else {
                        PayLogs.d("PayMan支付宝支付结果未知");
                        respBean.setErrCode(RespBean.errcode_unknown);
                        respBean.setMessage(StringUtils.isEmpty(TranMsg)
                                ? "支付错误" : TranMsg);
                        respBean.setMethod("工行e支付");
                        respBean.setSuccess(false);
                    }
                } else {
                    // A response without a TranCode is reported as ERR_NO_RESULT, but a non-empty
                    // TranMsg is still kept.
                    PayLogs.d("PayMan支付宝支付结果未知");
                    respBean.setErrCode(RespBean.ERR_NO_RESULT);
                    respBean.setMessage(StringUtils.isEmpty(TranMsg)
                            ? "没有获取到返回结果" : TranMsg);
                    respBean.setMethod("工行e支付");
                    respBean.setSuccess(false);
                }
            } else {
                PayLogs.d("PayMan工行e支付结果未知");
                // A null callback object gives a standard no-data failure through getErrRespBean.
                respBean = getErrRespBean(RespBean.ERR_NO_RESULT, "没有返回数据", "工行e支付");
            }
            if (mPayResuleListener1 != null) {
                mPayResuleListener1.payResp(respBean);
            }
        }
    }
}
