/*
 * Holds the payment session's shared static state (merchant id, ol, user identity, signTn, openId,
 * result handler), which PayMan writes and reads across activities and worker threads. setOpenId
 * sends a userOpenId request on its own thread. Both setPayResult overloads build a RespBean and
 * post it to the handler registered by PayMan.setPayResultHandler, and do nothing when that
 * handler is unset.
 */
package com.fenbetor.ylzpayment.sdk.pay;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.bean.account.AccountEntity;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.Logs;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class PayWomen {
    public static boolean debug = true;
    /**
     * 商户id
     */
    public static String mid;
    public static String mOl;
    public static String mUsername;
    public static String mSbCard;
    public static String mIdNo;
    /**
     * Filled by PayMan.getPayCode and cleared by PayMan.pay.
     */
    public static String getSignTn;
    /**
     * A non-empty value makes PayMan.getSign add an openId entry and drop sign.
     */
    public static String mOpenid;
    /**
     * Assigned only through PayMan.setPayResultHandler.
     */
    public static Handler mPayResultResultHandler;
    public static AccountEntity accountEntity;

    // 向服务端请求userOpenId
    public static void setOpenId(final String userId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                Logs.d("jktPay", "NotmalDialog sendOrder");
                try {
                    String key = RandomStrUtil.getRandomString(20);
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("service", "userOpenId");
                    param.put("channel", "android");
                    param.put("userId", userId);

                    // A new random 20-character key per request goes to both SignUtil.getRequest
                    // and sendHttpPost.
                    String parameter = SignUtil.getRequest(param, key);
                    String result = HttpUtil.sendHttpPost(parameter, GlobalNames.serverRoot, key);
                    Map<String, Object> resultMap = gson.fromJson(result, Map.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the same 6005 signature-error RespBean as PayMan.setSignError, with what left at 0.
     */
    public static void setPayResult() {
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
     * Posts a RespBean built from the caller's success flag, code and message.
     */
    public static void setPayResult(boolean isSuccess, int errCode, String errMsg) {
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

}
