package com.fenbetor.ylzpayment.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.YLZPayAssistEx;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.pay.PayMan;
import com.fenbetor.ylzpayment.sdk.pay.bean.OrderBillPro;
import com.fenbetor.ylzpayment.sdk.ui.BindActivity;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * The calling app's part, as an example host of the account payment SDK (not part of the SDK). It points the SDK at
 * the gateway named by the system properties ylzpayment.gateway.url and ylzpayment.gateway.publicKey, starts it
 * through PayMan and YLZPayAssistEx.startPayByJAR, and shows each result that comes back in its TextView.
 */
public class PayExampleActivity extends Activity {

    public static final String MID = "M10001";
    public static final String OL = "1";

    TextView result;

    /** PayMan.setPayResultHandler: obj is a RespBean. */
    final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            RespBean r = (RespBean) msg.obj;
            show("pay result: success=" + r.isSuccess() + " code=" + r.getErrCode() + " " + r.getMessage());
        }
    };

    /** getPayCode and queryUserOrder: msg.what is one of PayMan.QR_CODE_*. */
    final Handler queryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PayMan.QR_CODE_GET_CODE_SUCCESS) {
                show("pay code: " + msg.obj);
            } else if (msg.what == PayMan.QR_CODE_CHECK_ORDER_SUCCESS) {
                OrderBillPro.TradeBill bill = (OrderBillPro.TradeBill) msg.obj;
                show("order " + bill.getOutTradeNo() + ": " + bill.getSubject() + " ¥" + bill.getMoney() + " state=" + bill.getState()
                        + " buyer=" + bill.getUserName());
            } else {
                show("failed: " + msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalNames.publicKey = System.getProperty("ylzpayment.gateway.publicKey", GlobalNames.publicKey);
        PayMan.setUrl(System.getProperty("ylzpayment.gateway.url", GlobalNames.serverBase));
        PayMan.setPayResultHandler(payHandler);
        result = new TextView(this);
        setContentView(result);
    }

    /** A merchant order for the payer with the merchant's user id userId. */
    public static JSONObject order(String outTradeNo, String totalFee, String userId) {
        Map<String, String> o = new TreeMap<>();
        o.put("service", "payOrder");
        o.put("mId", MID);
        o.put("ol", OL);
        o.put("outTradeNo", outTradeNo);
        o.put("subject", "门诊缴费");
        o.put("body", "挂号费");
        o.put("price", totalFee);
        o.put("quantity", "1");
        o.put("totalFee", totalFee);
        o.put("userId", userId);
        o.put("notifyBackUrl", "http://127.0.0.1/notify");
        return new JSONObject(o);
    }

    /** Pays on the SDK's sheet; the card holder's social-security card, name and id number may be null. */
    public void pay(JSONObject order, String sbCard, String userName, String idNo) {
        PayMan.pay(this, order, sbCard, userName, idNo);
    }

    /** Binds the card holder to this merchant (ui.BindActivity); the result comes back to onActivityResult. */
    public void bind(String mobilePhone, String userName, String idNo, String sbCard) {
        Map<String, String> b = new TreeMap<>();
        b.put("service", "userBind");
        b.put("mId", MID);
        b.put("mName", "示例医院");
        b.put("idType", "01");
        b.put("idNo", idNo);
        b.put("cardType", "01");
        b.put("cardNo", sbCard);
        b.put("userName", userName);
        b.put("mobilePhone", mobilePhone);
        YLZPayAssistEx.startPayByJAR(this, BindActivity.class, new JSONObject(b).toString(), null, null);
    }

    public void getPayCode(String userId) {
        Map<String, String> m = new TreeMap<>();
        m.put("service", "userOpenId");
        m.put("channel", "android");
        m.put("mId", MID);
        m.put("ol", OL);
        m.put("userId", userId);
        PayMan.getPayCode(this, new JSONObject(m), queryHandler);
    }

    public void queryOrder(String outTradeNo) {
        Map<String, String> m = new TreeMap<>();
        m.put("service", "queryTradeBill");
        m.put("outTradeNo", outTradeNo);
        PayMan.queryUserOrder(this, m, queryHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        show("returned: " + (data == null ? "" : data.getStringExtra("info")));
    }

    void show(String text) {
        result.setText(text);
    }
}
