/*
 * Static entry point of the payment SDK, with no instances. pay() copies the user's identity and
 * the request JSON into this class and into PayWomen, then either launches PayActivity with the
 * string from getSign() or posts a 6005 signature error to the registered result handler.
 * getPayCode and queryUserOrder each run a worker thread that posts signed requests to
 * GlobalNames.serverRoot and report back through sendMsg using the QR_CODE_* what-codes. Call
 * setUrl and setPayResultHandler before pay, because the network calls need the URL and errors are
 * dropped while no handler is set. loginSuccessAndPay only works after pay has set mActivity and
 * mJson.
 */
package com.fenbetor.ylzpayment.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.YLZPayAssistEx;
import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.bean.OrderBillPro;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.Logs;
import com.fenbetor.ylzpayment.sdk.util.RSA;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.SPHelper;
import com.fenbetor.ylzpayment.sdk.util.aes.AES;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMan {

    /**
     * Set by pay(); loginSuccessAndPay dereferences it, so it throws a NullPointerException if pay
     * never ran.
     */
    private static Activity mActivity;
    /**
     * Request JSON from the last pay() call; if it is still null, getSign catches the resulting
     * exception and returns an empty string.
     */
    private static JSONObject mJson;
    /**
     * Mirrored into PayWomen.mPayResultResultHandler by setPayResultHandler; every error report
     * here is skipped while it is null.
     */
    private static Handler mPayResultResultHandler;

    /**
     * Message.what values sent by sendMsg: 0 and 1 come from getPayCode, 2 and 3 from
     * queryUserOrder.
     */
    public static final int QR_CODE_GET_CODE_SUCCESS = 0;
    public static final int QR_CODE_GET_CODE_FAILURE = 1;
    public static final int QR_CODE_CHECK_ORDER_FAILURE = 2;
    public static final int QR_CODE_CHECK_ORDER_SUCCESS = 3;
    // 进入SDK的方法pay()
    // sbCard 医保卡号, username 用户名, idNo 身份证号
    public static void pay(Activity activity, JSONObject json, String sbCard, String username, String idNo) {
        // Resets the per-session statics, so a signTn or openId left by an earlier session is not
        // added by getSign.
        PayWomen.mIdNo = idNo;
        PayWomen.mSbCard = sbCard;
        PayWomen.mUsername = username;
        PayWomen.getSignTn = "";
        PayWomen.mOpenid = "";
        SPHelper.init(activity);
        mActivity = activity;
        mJson = json;
        Logs.d("jktPay", "pay()");
        try {
            // Only non-empty values overwrite the PayWomen fields, so a JSON without mId keeps the
            // merchant id from an earlier call.
            if (!TextUtils.isEmpty(mJson.optString("mId"))) {
                PayWomen.mid = mJson.optString("mId");
            }
            if (!TextUtils.isEmpty(mJson.optString("ol"))) {
                PayWomen.mOl = mJson.optString("ol");
            }
            if (!TextUtils.isEmpty(mJson.optString("userId"))) {
                String userId = mJson.getString("userId");
                // Starts an asynchronous request and returns at once; pay goes on to getSign
                // without waiting for an openId.
                PayWomen.setOpenId(userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logs.d("jktPay", e.getMessage());
            // A JSON error reports the 6005 signature error and returns before any activity is
            // started.
            setSignError();
            return;
        }
        String sign = getSign();
        // An empty sign means the JSON could not be converted; the caller learns of it only
        // through the handler.
        if (TextUtils.isEmpty(sign)) {
            Logs.d("jktPay", "sign null");
            if (mPayResultResultHandler != null) {
                setSignError();
            }
        } else {
            Logs.d("jktPay", "go PayActivity");
            // Launches PayActivity with the sorted JSON string as its payload; the last two
            // arguments are null.
            YLZPayAssistEx.startPayByJAR(activity, PayActivity.class, sign, null, null);
        }
    }

    /**
     * Example: setUrl("X") makes serverRoot "X/publicRequest", the endpoint every POST in PayMan
     * and PayWomen uses.
     */
    public static void setUrl(String url) {
        GlobalNames.serverBase = url;
        GlobalNames.serverRoot = GlobalNames.serverBase + "/publicRequest";
    }

    public static String getUrl() {
        return GlobalNames.serverRoot;
    }

    // 拿数据，以备开启新的acaivity之后，要数据
    public static String getSign() {
        // The TreeMap sorts the keys, so the JSON always comes out in key order (mId, ol, userId),
        // whatever their order in the input.
        TreeMap<String, String> requestMap = new TreeMap<String, String>();
        Gson gson = new Gson();
        try {
            // Gson parses into a raw Map, so numeric values arrive as Double despite the String
            // type; an amount of 5 comes back as 5.0.
            requestMap.putAll(gson.fromJson(mJson.toString(), Map.class));
            // With a known openId, the openId is added and the incoming sign entry removed;
            // otherwise the map passes through unchanged, sign included.
            if (!TextUtils.isEmpty(PayWomen.mOpenid)) {
                requestMap.put("openId", PayWomen.mOpenid);
                requestMap.remove("sign");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return new Gson().toJson(requestMap);
    }

    /**
     * Also stored in PayWomen, so PayWomen.setPayResult reaches the same handler.
     */
    public static void setPayResultHandler(Handler handler) {
        mPayResultResultHandler = handler;
        PayWomen.mPayResultResultHandler = handler;
    }

    public static Handler getPayResultHandler() {
        return mPayResultResultHandler;
    }

    /**
     * Posts a RespBean with success false and code 6005; msg.what stays at the default 0, so
     * receivers tell it apart by the obj type.
     */
    public static void setSignError() {
        if (mPayResultResultHandler != null) {
            Logs.d("jktPay", "signError");
            RespBean resultEntity = new RespBean();
            resultEntity.setSuccess(false);
            resultEntity.setErrCode(6005);
            resultEntity.setMessage("签名错误");
            Message msg = mPayResultResultHandler.obtainMessage();
            msg.obj = resultEntity;
            mPayResultResultHandler.sendMessage(msg);
        }
    }

    /**
     * Same delivery as the overload above, but it carries whatever success flag, code and message
     * the caller passes.
     */
    public static void setSignError(boolean isSuccess, int errCode, String errMsg) {
        if (mPayResultResultHandler != null) {
            RespBean resultEntity = new RespBean();
            resultEntity.setSuccess(isSuccess);
            resultEntity.setErrCode(errCode);
            resultEntity.setMessage(errMsg);
            Message msg = mPayResultResultHandler.obtainMessage();
            msg.obj = resultEntity;
            mPayResultResultHandler.sendMessage(msg);
        }
    }

    /**
     * Two-step exchange on a worker thread: first it gets an openId and signTn for the caller's
     * JSON, then it requests a userPayCode built from them; the handler receives
     * QR_CODE_GET_CODE_SUCCESS with the code string, or QR_CODE_GET_CODE_FAILURE with a message or
     * null.
     */
    public static void getPayCode(final Context context, final JSONObject jsonObject, final Handler handler) {
        // Set synchronously with optString, so a missing key overwrites the field with an empty
        // string.
        PayWomen.mid = jsonObject.optString("mId");
        PayWomen.mOl = jsonObject.optString("ol");

        new Thread(new Runnable() {
            public void run() {
                try {
                    Gson gson = new Gson();
                    // One random 20-character key per call, used for both requests and passed to
                    // sendHttpPost with each.
                    String key = RandomStrUtil.getRandomString(20);
                    Map<String, String> userPayCodeMap = gson.fromJson(jsonObject.toString(), Map.class);
                    TreeMap<String, String> requestMap = new TreeMap<String, String>();
                    requestMap.putAll(userPayCodeMap);
                    // The first request is built with getRequestMap, while the second uses
                    // SignUtil.getRequest.
                    Map<String, Object> parameter = getRequestMap(requestMap, key);
                    String result = HttpUtil.sendHttpPost(gson.toJson(parameter), GlobalNames.serverRoot, key);
                    Map<String, Object> userOpenIdMap = new Gson().fromJson(result, Map.class);
                    // A null response makes the get throw; the generic catch then reports failure.
                    if (GlobalNames.successCode.equals(userOpenIdMap.get("errorcode"))) {
                        Map<String, Object> userOpenIdEntityMap = (Map<String, Object>) userOpenIdMap.get("entity");
                        if (userOpenIdEntityMap != null) {
                            // Stored globally, so a later getSign (for example from
                            // loginSuccessAndPay) includes this openId; pay() clears both again.
                            PayWomen.getSignTn = (String) userOpenIdEntityMap.get("signTn");
                            PayWomen.mOpenid = (String) userOpenIdEntityMap.get("openId");
                        } else {
                            sendMsg(handler, QR_CODE_GET_CODE_FAILURE, userOpenIdMap.get("message"));
                            return;
                        }
                        // The second request carries only these fixed keys, copied from the first
                        // response and the caller's JSON.
                        TreeMap<String, String> userPayCodeRequestMap = new TreeMap<String, String>();
                        userPayCodeRequestMap.put("userId", userPayCodeMap.get("userId"));
                        userPayCodeRequestMap.put("openId", (String) userOpenIdEntityMap.get("openId"));
                        userPayCodeRequestMap.put("signType", "RSA");
                        userPayCodeRequestMap.put("signTn", (String) userOpenIdEntityMap.get("signTn"));
                        userPayCodeRequestMap.put("service", "userPayCode");
                        userPayCodeRequestMap.put("ol", userPayCodeMap.get("ol"));
                        userPayCodeRequestMap.put("mId", userPayCodeMap.get("mId"));
                        String userPayCodeResult = HttpUtil.sendHttpPost(SignUtil.getRequest(userPayCodeRequestMap, key), GlobalNames.serverRoot, key);
                        Map<String, Object> userPayCodeMapResult = new Gson().fromJson(userPayCodeResult, Map.class);
                        // Unlike the first response, a null result is checked here and reported as
                        // a failure with a null message.
                        if (userPayCodeMapResult != null && GlobalNames.successCode.equals(userPayCodeMapResult.get("errorcode"))) {
                            Map<String, Object> userPayCodeEntityMap = (Map<String, Object>) userPayCodeMapResult.get("entity");
                            if (userPayCodeEntityMap != null) {
                                String payCode = (String) userPayCodeEntityMap.get("payCode");
                                if (payCode != null) {
                                    sendMsg(handler, QR_CODE_GET_CODE_SUCCESS, payCode);
                                } else {
                                    sendMsg(handler, QR_CODE_GET_CODE_FAILURE, userPayCodeEntityMap.get("message"));
                                }
                            } else {
                                sendMsg(handler, QR_CODE_GET_CODE_FAILURE, userPayCodeMapResult.get("message"));
                            }
                        } else {
                            sendMsg(handler, QR_CODE_GET_CODE_FAILURE, null);
                        }
                    } else {
                        sendMsg(handler, QR_CODE_GET_CODE_FAILURE, null);
                    }
                } catch (YlzHttpException e) {
                    e.printStackTrace();
                    sendMsg(handler, QR_CODE_GET_CODE_FAILURE, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    sendMsg(handler, QR_CODE_GET_CODE_FAILURE, null);
                }
            }
        }).start();
    }

    /**
     * Re-enters payment, for example after login, reusing the mJson from pay(); runOnUiThread lets
     * it be called from any thread.
     */
    public static void loginSuccessAndPay() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String sign = getSign();
                if (TextUtils.isEmpty(sign)) {
                    if (mPayResultResultHandler != null) {
                        setSignError();
                    }
                } else {
                    YLZPayAssistEx.startPayByJAR(mActivity, PayActivity.class, sign, null, null);
                }
            }
        });
    }

    /**
     * Posts the caller's map, signed by SignUtil.getRequest, on a worker thread and parses the
     * reply as OrderBillPro; success is sent only when errorcode matches and both entity and
     * tradeBill are present.
     */
    public static void queryUserOrder(final Context context, final Map<String, String> requestMap, final Handler handler) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Gson gson = new Gson();
                    String key = RandomStrUtil.getRandomString(20);
                    String result = HttpUtil.sendHttpPost(SignUtil.getRequest(requestMap, key), GlobalNames.serverRoot, key);
                    OrderBillPro orderBillPro = gson.fromJson(result, OrderBillPro.class);
                    if (GlobalNames.successCode.equals(orderBillPro.getErrorcode())) {
                        OrderBillPro.Entity entity = orderBillPro.getEntity();
                        if (entity != null) {
                            OrderBillPro.TradeBill tradeBill = entity.getTradeBill();
                            if (tradeBill != null) {
                                sendMsg(handler, QR_CODE_CHECK_ORDER_SUCCESS, tradeBill);
                                return;
                            }
                        }
                        // A success code without an entity or tradeBill still counts as a failure
                        // and carries the server message.
                        sendMsg(handler, QR_CODE_CHECK_ORDER_FAILURE, orderBillPro.getMessage());
                    } else {
                        sendMsg(handler, QR_CODE_CHECK_ORDER_FAILURE, orderBillPro.getMessage());
                    }
                } catch (YlzHttpException e) {
                    sendMsg(handler, QR_CODE_CHECK_ORDER_FAILURE, null);
                } catch (Exception e) {
                    sendMsg(handler, QR_CODE_CHECK_ORDER_FAILURE, null);
                }
            }
        }).start();
    }

    /**
     * The handler must be non-null; unlike the error methods, this sets what, so receivers switch
     * on the QR_CODE_* constants.
     */
    public static void sendMsg(Handler handler, int msgType, Object msgObj) {
        Message msg = handler.obtainMessage();
        msg.what = msgType;
        msg.obj = msgObj;
        handler.sendMessage(msg);
    }

    /**
     * Builds the POST body: param holds the sorted request, AES-encrypted with signStr when
     * isEncrypt is set and as the plain map otherwise; key holds signStr RSA-encrypted with the
     * configured public key.
     */
    public static Map<String, Object> getRequestMap(TreeMap<String, String> requestMap, String signStr) {
        Map<String, Object> parameter = new HashMap<String, Object>();
        if (GlobalNames.isEncrypt) {
            String json = new Gson().toJson(requestMap);
            String aesResult = AES.encrypt(signStr, json);
            parameter.put("param", aesResult);
        } else {
            parameter.put("param", requestMap);
        }
        parameter.put("key", RSA.encrypt(signStr, GlobalNames.publicKey, "UTF-8"));
        // Copied last, so a request field named param or key would overwrite those two entries.
        parameter.putAll(requestMap);
        return parameter;
    }

}
