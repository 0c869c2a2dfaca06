/*
 * Runs one payment: onCreate parses the JSON string extra into the param map, and if that fails it
 * finishes with an error result. Otherwise it shows a blank white screen and a NormalDialog that
 * holds the map, and tells the dialog to send the order. The dialog reports back through
 * onActivityCallBack, whose type code picks one of four actions: finish, open a link, finish and
 * resume payment after login, or restart login. onResume starts a background fetch of the bank
 * list into a static cache, which stops once the list is cached. On cancel the activity both
 * finishes and posts a RespBean to the handler that PayMan exposes.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetor.ylzpayment.sdk.activity.ActivityCallBack;
import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.bean.bank.Bank;
import com.fenbetor.ylzpayment.sdk.cache.CacheUtil;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.PayMan;
import com.fenbetor.ylzpayment.sdk.util.ActivityUtil;
import com.fenbetor.ylzpayment.sdk.util.CommonErrorCode;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.Logs;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ViewUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.dialog.NormalDialog;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public class PayActivity extends Activity implements ActivityCallBack{

    /**
     * Created only in initView, so it stays null when parsing failed and onDestroy must check it.
     */
    private NormalDialog payDialog = null;
    /**
     * Order parameters parsed from the intent; null means parsing failed, which onCreate uses to
     * skip building the view.
     */
    private Map<String,String> param = null;
    private void initData() {
        Logs.d("jktPay","PayActivity initData");
        // The extra is expected to be a JSON object whose keys and values are all strings.
        String payDataString = getIntent().getStringExtra(GlobalNames.payDataKey);
        if(payDataString == null) {
            ViewUtil.finishWithResult(this,
                    CommonUtil.responStr(CommonErrorCode.payDataNull, CommonErrorCode.errorMsg.get(CommonErrorCode.payDataNull)));
        }
        //将传入的参数转换成map
        Type type = new TypeToken<Map<String,String>>(){}.getType();
        Gson gson = new Gson();
        try {
            // Gson returns null for null or empty input, which the next check turns into
            // payDataNull; malformed JSON throws and becomes payDataTranfer instead.
            param = gson.fromJson(payDataString,type);
            if(param == null) {
                ViewUtil.finishWithResult(this,
                        CommonUtil.responStr(CommonErrorCode.payDataNull, CommonErrorCode.errorMsg.get(CommonErrorCode.payDataNull)));
            }
        } catch (Exception e) {
            ViewUtil.finishWithResult(this,
                    CommonUtil.responStr(CommonErrorCode.payDataTranfer, CommonErrorCode.errorMsg.get(CommonErrorCode.payDataTranfer)));
        }


    }

    private void initView() {
        Logs.d("jktPay","PayActivity initView");
        // The zero sizes are placeholders that the next two lines replace with MATCH_PARENT.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        final LinearLayout contentView = new LinearLayout(this);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(layoutParams);
        contentView.setBackgroundColor(Color.parseColor("#ffffff"));
        setContentView(contentView);
        // Passing this activity as the callback routes the dialog's events to onActivityCallBack.
        payDialog = new NormalDialog(this,null,this);
        payDialog.setPayOrderMap(param);
        payDialog.setCanelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.finishWithResult(PayActivity.this,
                        CommonUtil.responStr(CommonErrorCode.userCancel, CommonErrorCode.errorMsg.get(CommonErrorCode.userCancel)));
              //若用户取消，回调结果
                payResult(RespBean.ERR_USER_CANCEL,false,"用户取消");
            }
        });
        // Called last, once the order map and the cancel listener are already set on the dialog.
        payDialog.sendOrder();
    }
    //回调支付结果
    private void payResult(int result,boolean sucessPay,String message) {
        Handler handler = PayMan.getPayResultHandler();
        if(handler != null) {
            RespBean resultMsg = new RespBean();
            resultMsg.setMessage(message);
            resultMsg.setErrCode(result);
            resultMsg.setSuccess(sucessPay);
            // obtainMessage ties the message to this handler, so it is delivered on the handler's
            // own thread.
            Message msg = handler.obtainMessage();
            msg.obj = resultMsg;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logs.d("jktPay","PayActivity");
        initData();
        // initData has already asked to finish; returning here avoids building the dialog around a
        // null map.
        if(param == null) {
            return;
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the foreground, so the cache check below
        // keeps this from refetching once the list is stored.
        getBankType();
    }
    //获取银行类型
    public void getBankType() {
        Logs.d("jktPay","PayActivity getBankType");
        if(CacheUtil.bankTypeCache != null) {
            return;
        }
        new Thread(){
            @Override
            public void run() {
                try {
                    // The same random key of keyLen characters signs the request and is passed to
                    // sendHttpPost with it.
                    String key = RandomStrUtil.getRandomString(GlobalNames.keyLen);
                    // A TreeMap keeps the parameter keys sorted when SignUtil builds the request
                    // from them.
                    Map<String,String> map = new TreeMap<String,String>();
                    map.put("service","queryBankList");
                    String request = SignUtil.getRequest(map,key);
                    request = HttpUtil.sendHttpPost(request,key);
                    Bank bank = BeanUtil.getBank(request);
                    // Only a success response is cached; on failure the cache stays null, so the
                    // next onResume retries.
                    if(GlobalNames.successCode.equals(bank.getErrorcode())) {
                        CacheUtil.bankTypeCache = bank;
                    }
                } catch (YlzHttpException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned before initView.
        if(payDialog != null) {
            payDialog.onDismiss();
            payDialog.dismiss();
        }
    }

    @Override
    public void onActivityCallBack(Map<String, String> paramMap) {
        // Type 1 finishes with the msg value as the result string.
        if("1".equals(paramMap.get("type"))){
            ViewUtil.finishWithResult(this,paramMap.get("msg")); }
        if("2".equals(paramMap.get("type"))){
            // Type 2 opens the url value in an external viewer.
            ActivityUtil.openWebUrl(paramMap.get("url"),this);  }
        //登录成功后继续支付
        if("3".equals(paramMap.get("type"))){
            // Type 3 finishes with an empty result and then lets PayMan continue the payment.
            ViewUtil.finishWithResult(this,"");
            PayMan.loginSuccessAndPay();
        }
        //重新登录账号
        if("4".equals(paramMap.get("type"))){
            String loginInfo = paramMap.get("msg");
            Intent it = new Intent(this,LoginActivity.class);
            if(loginInfo != null){
                // msg has the form "phone==userId": for "12345678901==7", mobilePhone is
                // "12345678901" and userId is "7". The phone is passed on only when it has at
                // least 11 characters.
                String[] info = loginInfo.split("==");
                if(info[0] != null && info[0].length() >=11){
                    it.putExtra("mobilePhone",info[0]);
                }
                if(info.length > 1 && info[1] != null && info[1].length() >0){
                    it.putExtra("userId",info[1]);
                }
            }
            startActivity(it);
            // Finishing here lets the login screen take this screen's place.
            finish();
        }
    }


}
