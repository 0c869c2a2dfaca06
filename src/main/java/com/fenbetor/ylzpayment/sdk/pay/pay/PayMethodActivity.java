/*
 * Shows a payment-method chooser whose bank card rows come from the server. onCreate starts
 * getBankList on a worker thread when bankList is still null; that thread sends a signed
 * queryBankCard request, copies the returned cards into bankList and signals code 1, or signals 98
 * with an error text. handleMessage builds the screen with getLayout on 1 or shows a toast on 98,
 * so the layout is built after bankList has been filled, and in this class the content view is set
 * only on code 1.
 */
package com.fenbetor.ylzpayment.sdk.pay.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.drawable.shape.DialogBgShape;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.ui.BaseActivity;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalBankListView;
import com.fenbetor.ylzpayment.sdk.view.NormalListItemView;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PayMethodActivity extends BaseActivity {

    //ScrollView
    ScrollView mainSV;

    //LinearLayout
    LinearLayout mainLayout;

    //TitleBarView，标题栏
    NormalTitleBarView titleLL;

    //ListItemView，余额付款
    NormalListItemView balancePay;

    //ListItemView，其他银行卡
    NormalListItemView otherBankPay;

    //BankListView，银行卡列表
    NormalBankListView bankListLL;

    //银行列表
    private List<HashMap<String, String>> bankList;

    /**
     * 获取银行卡列表
     */
    public void getBankList() {
        // Request and parsing run off the main thread and report back only through sendMsg codes;
        // both catch blocks swallow the exception, so the dialog is hidden at the end whichever
        // branch ran.
        Thread thread = new Thread() {
            @Override
            public void run() {
                waitDialog.showProgressDialog("请稍后");
                try {
                    Gson gson = new Gson();
                    // A fresh random key of GlobalNames.keyLen characters is made per request and
                    // the same key is passed to both SignUtil.getRequest and
                    // HttpUtil.sendHttpPost.
                    String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
                    // TreeMap keeps entries in key order, so the parameters given to SignUtil
                    // iterate in a fixed sequence.
                    Map<String, String> bodyMap = new TreeMap<String, String>();
                    bodyMap.put("service", "queryBankCard");
                    String requestMap = SignUtil.getRequest(bodyMap, key);
                    String ret = HttpUtil.sendHttpPost(requestMap, key);
                    Map<String, Object> retMap = gson.fromJson(ret, Map.class);
                    // If errorcode is missing, successCode.equals(null) returns false and the
                    // reply takes the error branch with its message field.
                    Object success = retMap.get("errorcode");
                    if (GlobalNames.successCode.equals(success)) {
                        Map<String, Object> entityMap = (Map<String, Object>) retMap.get("entity");
                        // A new list replaces bankList on each success, so earlier results are
                        // discarded rather than merged.
                        bankList = new ArrayList<HashMap<String, String>>();
                        // A missing entity or bankcard makes entityMap.get or addAll throw
                        // NullPointerException, and a differently shaped value throws
                        // ClassCastException; both reach the generic catch and report the fixed
                        // failure text.
                        List<HashMap<String, String>> tmpList = (List<HashMap<String, String>>) entityMap.get("bankcard");
                        bankList.addAll(tmpList);
                        sendMsg(1, "");
                    } else {
                        sendMsg(98, retMap.get("message"));
                    }
                } catch (YlzHttpException e) {
                    sendMsg(98, e.getMessage());
                } catch (Exception e) {
                    sendMsg(98, "获取银行卡列表失败");
                }
                waitDialog.hideProgressDialog();
            }
        };
        thread.start();
    }


    /**
     * 设置页面布局
     */
    public View getLayout() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        LinearLayout layout = new LinearLayout(this);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(layoutParams);


        //设置ScrollView
        mainSV = new ScrollView(this);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(0, 0);
        scrollParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        scrollParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mainSV.setBackgroundDrawable(new DialogBgShape(this));
        mainSV.setLayoutParams(scrollParams);


        //设置线性布局
        mainLayout = new LinearLayout(this);
        // scrollParams is reused, not copied, so mainSV and mainLayout share one LayoutParams
        // object and a later change to it affects both.
        scrollParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        scrollParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mainLayout.setLayoutParams(scrollParams);
        mainLayout.setBackgroundDrawable(new DialogBgShape(this));
        mainLayout.setOrientation(LinearLayout.VERTICAL);


        //设置银行列表
        try {
            // If the constructor throws, the error is only logged and the field keeps its earlier
            // value, which is null on a first build, so the card rows are then left out below.
            bankListLL = new NormalBankListView(this, bankList, null);
        } catch (Exception e) {
            Log.e("error", e.toString());
            e.printStackTrace();
        }


        //设置TitleBarView参数
        HashMap<String, Object> titleDataMap = new HashMap<String, Object>();
        titleDataMap.put("title", "选择付款方式");
        titleLL = new NormalTitleBarView(this, titleDataMap);
        mainLayout.addView(titleLL);
        titleLL.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //设置ListItemView参数
        HashMap<String, Object> payMap = new HashMap<String, Object>();
        // The balance row gets show set to 1 and type set to 1; the other-bank row further down
        // gets an empty data map and type 3.
        payMap.put("show", "1");
        payMap.put("cardTypeName", "账户余额付款");
        HashMap<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("type", "1");
        balancePay = new NormalListItemView(this, payMap, typeMap);
        mainLayout.addView(balancePay);

        // Full-width divider one pixel high; LayoutParams height is in pixels, so it stays one
        // pixel on every screen density.
        View tmp1 = new View(this);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, 0);
        params3.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params3.height = 1;
        tmp1.setLayoutParams(params3);
        tmp1.setBackgroundColor(Color.parseColor("#bfbfbf"));
        mainLayout.addView(tmp1);

        // The addView order sets the screen order: title, balance, divider, bank cards if present,
        // other bank, divider.
        if (bankListLL != null) {
            mainLayout.addView(bankListLL);
        }

        //添加其他银行卡支付方式
        HashMap<String, Object> otherBankMap = new HashMap<String, Object>();
        HashMap<String, String> otherBankTypeMap = new HashMap<String, String>();
        otherBankTypeMap.put("type", "3");
        otherBankPay = new NormalListItemView(this, otherBankMap, otherBankTypeMap);
        mainLayout.addView(otherBankPay);


        View tmp = new View(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, 0);
        params2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params2.height = 1;
        tmp.setLayoutParams(params2);
        tmp.setBackgroundColor(Color.parseColor("#bfbfbf"));
        mainLayout.addView(tmp);


        mainSV.addView(mainLayout);
        layout.addView(mainSV);
        return layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bankList is null on a new instance, so each fresh activity fetches the list, and
        // onCreate itself shows nothing until code 1 arrives.
        if (bankList == null) {
            getBankList();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                setContentView(getLayout());
                break;
            case 98:
                showToast((String) msg.obj);
                break;
            // Code 2 finishes the activity and then reaches default, which does nothing more.
            case 2:
                finish();
            default:
                break;
        }
        return false;
    }
}
