/*
 * Runs a cashier screen built in code. It fetches an order by the chargeNo intent extra and shows
 * its amount, line items and payment channels. On submit it fetches payment data for the chosen
 * channel and hands off to PayMan.callPay. Network calls run on plain worker threads and report
 * back through the handler, which retries each failed order or payment-info fetch once before
 * showing an error dialog. Outcomes arrive through the listener set in onCreate or through
 * onActivityResult. setPayResult forwards each outcome to PayMan.mPayResuleListener2 at most once
 * per registration.
 */
package com.fenbetor.ylzpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetor.ylzpay.bean.Order;
import com.fenbetor.ylzpay.bean.OrderChannel;
import com.fenbetor.ylzpay.bean.OrderCharge;
import com.fenbetor.ylzpay.bean.OrderChargeDetail;
import com.fenbetor.ylzpay.bean.OrderResult;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.drawab.StrokeHorizontalLineShape;
import com.fenbetor.ylzpay.drawab.selector.PaySubmitSelector;
import com.fenbetor.ylzpay.utils.ActivityManager;
import com.fenbetor.ylzpay.utils.DensityUtil;
import com.fenbetor.ylzpay.utils.NetUtils;
import com.fenbetor.ylzpay.utils.PayLogs;
import com.fenbetor.ylzpay.utils.PayMan;
import com.fenbetor.ylzpay.utils.PayWomen;
import com.fenbetor.ylzpay.utils.ResourceUtil;
import com.fenbetor.ylzpay.utils.SPHelper;
import com.fenbetor.ylzpay.utils.StringUtils;
import com.fenbetor.ylzpay.utils.Url;
import com.fenbetor.ylzpay.widget.CommonTwoDialog;
import com.fenbetor.ylzpay.widget.OneBtnDialog;
import com.fenbetor.ylzpay.widget.OrderListView;
import com.fenbetor.ylzpay.widget.PayAdapter;
import com.fenbetor.ylzpay.widget.PayChannelListview;
import com.fenbetor.ylzpayment.sdk.util.ToastUtils;
import com.fenbetor.ylzpayment.sdk.view.dialog.WaitDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the order model, view references and retry counters that the worker threads, the handler
 * and setPayOrder share. The activity registers itself with ActivityManager and PayMan so code
 * outside it can reach it.
 */
public class YlzpayActivity extends Activity {
    /**
     * Progress dialog, created only when the useDialog extra is true; every use is null-checked
     * because it stays null otherwise.
     */
    WaitDialog waitDialog;
    /**
     * Kept as a field so initView can recolour it when PayWomen.isDefine is set.
     */
    RelativeLayout titleBar;
    private Button mSubmit;
    /**
     * Replaced by PayMan.refreshData after a successful payment-info fetch, so the handler's
     * callPay runs on the refreshed instance.
     */
    PayMan payMan;

    /**
     * Used by the title bar's back arrow, which calls it first and then reports a user-cancel
     * result.
     */
    public void goBack(View v) {
        finish();
    }

    public void closeDesk() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayout creates all the view fields, so it has to run before initView, which attaches
        // listeners to them and reads them.
        setContentView(getLayout());
        ActivityManager.addActivity("YlzpayActivity", this);
        // SPHelper is initialised before anything runs because the payment-info handler stores the
        // order there and the success path below reads it back.
        SPHelper.init(YlzpayActivity.this);
        initView();
        PayMan.setYlzPayActivity(this);
        payMan = PayMan.getInstance();

        // Handles results from PayMan. errCode 9000 reports the result and, when
        // PayWomen.useMyResult is set, opens SuccessActivity with the stored order. 9999 only
        // reports it, and both codes then finish the activity. Any other code shows the message,
        // or a generic failure text when it is empty, and keeps the cashier open so the user can
        // try again.
        payMan.setL1(new PayMan.PayResuleListener() {
            @Override
            public void payResp(RespBean respBean) {
                // In debug mode every non-null response is also shown raw in a long toast with its
                // code and message.
                if(respBean != null && PayWomen.isDebug) {
                    Toast.makeText(YlzpayActivity.this,"error code:"+respBean.getErrCode()+" "+respBean.getMessage(),Toast.LENGTH_LONG).show();
                }
                if(respBean!= null && respBean.getErrCode()==9000) {
                    setPayResult(respBean);
                    //跳转支付成功页面
                    if(PayWomen.useMyResult) {
                        Intent intent = new Intent(YlzpayActivity.this, SuccessActivity.class);
                        // The order comes from SPHelper, where the payment-info success branch
                        // stored it just before callPay.
                        intent.putExtra("order", SPHelper.getOrder());
                        intent.putExtra("method",respBean.getMethod());
                        startActivity(intent);
                    }
                } else if(respBean!= null && respBean.getErrCode()==9999)
                    setPayResult(respBean);
                else {
                    ToastUtils.showMessage(YlzpayActivity.this,StringUtils.isEmpty(respBean.getMessage())?"支付失败":respBean.getMessage());
                    // Returning here skips finish, leaving the cashier on screen.
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the chosen channel and the PayMan in-payment flag so a later cashier session
        // starts without them.
        mChannelId = null;
        PayMan.isInPay = false;
        super.onDestroy();
    }

    /**
     * 查询订单信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The order is fetched on every resume, not only on create, so returning from an external
        // payment screen re-reads the charge status. Status 0 then shows the paid dialog instead
        // of the pay form.
        getOrderInfo();

    }

    /**
     * Looks up the client's public IP from an external service for wap payments. It does blocking
     * network I/O and is called only from getPayInfo's worker thread. A non-200 status, missing
     * braces, bad JSON or an I/O error all yield an empty string.
     */
    private String getIpAddress(){
        String ip = "";
        HttpURLConnection conn = null;
        try{
            URL url = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            conn = (HttpURLConnection) url.openConnection();
            if(conn.getResponseCode() == 200){
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                StringBuilder reponse = new StringBuilder();
                // ip doubles as the line buffer, so it ends up null after the loop. The method
                // returns either the parsed value or an empty string, never this variable.
                while ((ip = reader.readLine()) != null){
                    reponse.append(ip + "\n");
                }
                in.close();
                // The body is not pure JSON. Only the text from the first '{' to the first '}' is
                // parsed, so the object is expected to hold no nested braces. For example, a body
                // like 'var r = {...};' yields just the braced part.
                int start = reponse.indexOf("{");
                int end = reponse.indexOf("}");
                String json = (start >= 0 && end > start) ? reponse.substring(start, end + 1) : null;
                if(json != null) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // optString gives an empty string when cip is absent.
                        return object.optString("cip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (MalformedURLException e){
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection on both the success and the
            // exception paths.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return "";
    }

    /**
     * 获取渠道信息
     */
    public void getPayInfo(final String chlId) {
        // Requests payment data for chlId off the main thread and reports back only through
        // handler messages. Success is posted after PayMan.refreshData has stored the result
        // object. Failure carries the server's result text or a fixed message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (waitDialog != null){
                        waitDialog.showProgressDialog("获取支付信息");;
                    }
                    String json = null;
                    String url = Url.BASE_URL + "/cashier/payConfirm";

                    String channelType = "";
                    // Channel type comes from PayMan per channel: wx uses mWxChannelType, UP uses
                    // mUpChannelType, and anything else, or an empty configured value, falls back
                    // to app. For example, chlId 'wx' with mWxChannelType 'wap' sends
                    // channelType=wap and triggers the IP lookup.
                    if("wx".equalsIgnoreCase(chlId)) {
                        channelType = PayMan.mWxChannelType;
                    } if("UP".equalsIgnoreCase(chlId)) {
                        channelType = PayMan.mUpChannelType;
                    }
                    if(StringUtils.isEmpty(channelType))
                        channelType = "app";
                    String createIp = "";
                    // Only wap requests look up a client IP. For the other types createIp stays
                    // empty, but the parameter is still sent.
                    if(channelType.equals("wap")) {
                        createIp = getIpAddress();
                    }
                    String params = "chargeNo=" + mChargeNo + "&channelType=" + channelType + "&channelId=" + chlId + "&createIp="+createIp;
                    url = url + "?" + params;

                    PayLogs.d("YlzpayActivity" + "获取渠道信息" + " 请求:" + url);

                    json = NetUtils.get(url);
                    PayLogs.d("YlzpayActivity" + "获取渠道信息" + " 结果:" + json);
                    Message msg = null;
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        String retCode = jsonObject.optString("status");
                        if ("SUCCESS".equals(retCode)) {
                            JSONObject obj = jsonObject.optJSONObject("result");
                            if (obj != null) {
                                // refreshData replaces the shared PayMan state with the result
                                // object; the handler's success branch then calls callPay on this
                                // instance.
                                payMan = PayMan.refreshData(obj.toString());
                                handler.sendEmptyMessage(HANDLER_GET_PAY_INFO_SUCCESS);
                                return;
                            }
                            // A SUCCESS status without a result object is still treated as a
                            // failure, with whatever text result holds, possibly empty, as the
                            // message.
                            msg = handler.obtainMessage();
                            msg.obj = jsonObject.optString("result");
                            msg.what = HANDLER_GET_PAY_INFO_FAILURE;
                        } else {
                            msg = handler.obtainMessage();
                            msg.obj = jsonObject.optString("result");
                            msg.what = HANDLER_GET_PAY_INFO_FAILURE;
                        }
                    } else {
                        msg = handler.obtainMessage();
                        msg.obj = "没有获取到支付信息";
                        msg.what = HANDLER_GET_PAY_INFO_FAILURE;
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.obj = "没有获取到支付信息";
                    msg.what = HANDLER_GET_PAY_INFO_FAILURE;
                    handler.sendMessage(msg);
                }

            }
        }).start();
    }

    /**
     * 获取订单信息
     */
    public void getOrderInfo() {
        // Loads the order for mChargeNo off the main thread and parses it straight into the shared
        // mOrder. It then posts success or failure to the handler, which reads mOrder afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (waitDialog != null){
                        waitDialog.showProgressDialog("获取订单信息");
                    }

                    String json = null;
                    // platType is fixed to app for this request.
                    String url = Url.BASE_URL + "/cashier/info?chargeNo=" + mChargeNo + "&platType=app";

                    PayLogs.d("YlzpayActivity" + "获取订单信息" + " 请求:" + url);

                    json = NetUtils.get(url);
                    PayLogs.d("YlzpayActivity" + "获取订单信息" + " 结果:" + json);
                    if (!TextUtils.isEmpty(json)) {
                        // mOrder is reused across fetches, so parse overwrites the previous order
                        // in place.
                        mOrder.parse(json);

                        if("SUCCESS".equals(mOrder.getStatus()))
                            handler.sendEmptyMessage(HANDLER_GET_ORDER_SUCCESS);
                        else if("ERROR".equals(mOrder.getStatus())) {
                            JSONObject jsonObject = new JSONObject(json);
                            Message msg = handler.obtainMessage();
                            msg.obj = jsonObject.optString("result");
                            msg.what = HANDLER_GET_ORDER_FAILURE;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage();
                            // Here msg.obj is the parsed result object, not a String, so the
                            // handler falls back to its generic failure text.
                            msg.obj = mOrder.getResult();
                            msg.what = HANDLER_GET_ORDER_FAILURE;
                            handler.sendMessage(msg);
                        }
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.obj = "没有获取到订单信息";
                        msg.what = HANDLER_GET_ORDER_FAILURE;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.obj = "获取订单信息失败";
                    msg.what = HANDLER_GET_ORDER_FAILURE;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Message codes shared by the worker threads and the handler; the order codes and the pay-info
     * codes use separate ranges.
     */
    public static final int HANDLER_GET_ORDER_SUCCESS = 101;
    public static final int HANDLER_GET_ORDER_FAILURE = 102;
    public static final int HANDLER_GET_PAY_INFO_SUCCESS = 202;
    public static final int HANDLER_GET_PAY_INFO_FAILURE = 201;

    /**
     * Created in a field initializer during construction, which happens on the main thread, so it
     * is bound to the main looper. Its branches can therefore touch views even though the messages
     * come from worker threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            // Every retry branch follows one cycle. With its counter at 0 it bumps the counter to
            // 1, fetches again and returns early so the wait dialog stays up. With the counter at
            // 1 it shows the error and resets to 0. So one failure is retried once silently, and a
            // second failure in a row is shown.
            switch (msg.what) {
                case HANDLER_GET_ORDER_SUCCESS:
                    // 订单状态：0-支付成功,1-待支付,2-支付失败
                    String ordStat = null;
                    // A response without a charge counts as a failure and goes through the same
                    // one-retry rule.
                    if (mOrder != null && mOrder.getResult() != null && mOrder.getResult().getCharge() != null) {
                        ordStat = mOrder.getResult().getCharge().getChargeStat();
                    } else {
                        if(mOrderInfoErrTime>0) {
                            showError("获取订单失败。");
                            mOrderInfoErrTime=0;
                        } else {
                            mOrderInfoErrTime++;
                            getOrderInfo();
                            return;
                        }
                        if (waitDialog != null) {
                            waitDialog.hideProgressDialog();
                        }
                        return;
                    }
                    // A null status becomes -1 so the switch can run and fall to default, which
                    // retries once.
                    if (ordStat == null) {
                        ordStat = "-1";
                    }
                    switch (ordStat) {

                        // 支付成功
                        case "0":
                            // Statuses 0 and 2 only show a dialog. The form is never filled, so no
                            // channel adapter is built and submit cannot start a payment.
                            showError("订单支付成功。");
                            break;

                        // 待支付
                        case "1":
                            // Status 1, awaiting payment, is the only one that fills in the pay
                            // form and hides the progress panel.
                            setPayOrder();
                            break;

                        // 失败
                        case "2":
                            showError("订单支付失败。");
                            break;

                        default:
                            if(mOrderInfoErrTime>0) {
                                showError("获取订单失败。");
                                mOrderInfoErrTime=0;
                            } else {
                                mOrderInfoErrTime++;
                                getOrderInfo();
                                return;
                            }
                    }
                    if (waitDialog != null) {
                        waitDialog.hideProgressDialog();
                    }
                    break;

                case HANDLER_GET_ORDER_FAILURE:
                    if(mOrderInfoErrTime>0) {
                        // Only String payloads are shown; the result-object payload from
                        // getOrderInfo falls back to the generic text.
                        if (msg.obj instanceof String) {
                            showError((String) msg.obj);
                        } else {
                            showError("获取订单失败。");
                        }
                        mOrderInfoErrTime=0;
                    } else {
                        mOrderInfoErrTime++;
                        getOrderInfo();
                        return;
                    }
                    if (waitDialog != null) {
                        waitDialog.hideProgressDialog();
                    }
                    break;

                case HANDLER_GET_PAY_INFO_SUCCESS:
                    // The order is stored before callPay so the listener set in onCreate can read
                    // it back for SuccessActivity.
                    SPHelper.setOrder(mOrder);
                    // mUseDialog comes from the useDialog intent extra and is passed straight
                    // through to callPay.
                    payMan.callPay(YlzpayActivity.this,mUseDialog);
                    if (waitDialog != null) {
                        waitDialog.hideProgressDialog();
                    }
                    break;

                case HANDLER_GET_PAY_INFO_FAILURE:
                    if(mPayInfoErrTime>0) {
                        // The retry reuses mChannelId, the channel picked on the last submit;
                        // onDestroy clears it.
                        if (obj != null && obj instanceof String && !TextUtils.isEmpty((String) obj))
                            showError((String) obj);
                        else
                            showError("获取支付信息失败。");
                        mPayInfoErrTime=0;
                    } else {
                        mPayInfoErrTime++;
                        getPayInfo(mChannelId);
                        return;
                    }
                    if (waitDialog != null) {
                        waitDialog.hideProgressDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Fills the cashier from mOrder and always hides the progress panel once a result exists. With
     * line items it shows the list layout, plus the more toggle when there are more items than the
     * list shows at once. Without line items it shows the simple layout with the amount and the
     * charge name. For example, 5 details with getShowNum() 3 shows the toggle, while 2 details
     * hides it.
     */
    private void setPayOrder() {
        try {
            if (mOrder == null) {
                return;
            }
            OrderResult result = mOrder.getResult();
            if (result == null) {
                return;
            }
            OrderCharge charge = result.getCharge();
            if (charge != null) {
                if (!TextUtils.isEmpty(charge.getChargeName())) {
                    mOrderTitle.setText(charge.getChargeName());
                }
                if (!TextUtils.isEmpty(charge.getChargeAmt())) {
                    mOrderTotal.setText("¥ " + charge.getChargeAmt());
                }
            }
            List<OrderChargeDetail> chargeDetails = result.getChargeDetails();

            if (chargeDetails != null && chargeDetails.size() > 0) {
                if (chargeDetails.size() > mOrderList.getShowNum()) {
                    mOrderMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    mOrderMoreLayout.setVisibility(View.GONE);
                }
                mOrderList.setOrderChargeDetail(chargeDetails);
                mListLayout.setVisibility(View.VISIBLE);
                mEasyLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
            } else {
                mEasyLayout.setVisibility(View.VISIBLE);
                mListLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                if (mPayMoney != null && result.getCharge() != null && result.getCharge().getChargeAmt() != null) {
                    mPayMoney.setText("¥ " + result.getCharge().getChargeAmt());
                }
                if (mPayIntro != null && result.getCharge() != null && result.getCharge().getChargeName() != null) {
                    mPayIntro.setText(result.getCharge().getChargeName());
                }
            }
            if (mSubmit != null && result.getCharge() != null && result.getCharge().getChargeAmt() != null) {
                mSubmit.setText("确认支付 ¥ " + result.getCharge().getChargeAmt());
            }
            List<OrderChannel> channels = result.getChannels();
            // The channel adapter is built only once. Later resumes refresh amounts and details
            // but keep the existing channel list and its selection.
            if (channels != null && channels.size() > 0 && mAdapter == null) {
                mAdapter = new PayAdapter(YlzpayActivity.this, channels);
                mListView.setAdapter(mAdapter);
                mListView.resetData();
            }
        } catch (Exception e) {
            // Any exception while filling the views is printed and swallowed, leaving the screen
            // as it was.
            e.printStackTrace();
        }
    }

    private OneBtnDialog oneBtnDialog;
    private TextView mOrderTitle;
    private TextView mOrderTotal;
    private PayChannelListview mListView;
    private FrameLayout mProgressLayout;
    /**
     * chargeNo from the launching intent; every order and pay-info request is keyed by it.
     */
    private String mChargeNo;
    private PayAdapter mAdapter;
    private OrderListView mOrderList;
    private LinearLayout mOrderMoreLayout;
    private ImageView mOrderMoreImg;

    //简易收银台
    private LinearLayout mListLayout; // 收银台列表布局（列表+底部总金额）
    private LinearLayout mEasyLayout; // 简易收银台（仅金额+说明，不需要展开收起功能）
    private TextView mPayMoney; // 支付总金额
    private TextView mPayIntro; // 支付说明

    /**
     * Channel chosen on the last submit, kept so a failed pay-info fetch can be retried with the
     * same channel.
     */
    private String mChannelId;
    /**
     * Starts as false here, but initView reads the intent extra with a default of true.
     */
    private boolean mUseDialog = false;

    /**
     * Shared between the order worker thread, which parses into it, and the handler and
     * setPayOrder, which read it on the main thread.
     */
    private Order mOrder = new Order();

    //更新订单的时候的出错标识
    private int mOrderInfoErrTime = 0;
    //检测支付和检测订单错误次数
    private static final int NET_ERR_TIME = 1;
    /**
     * Retry counter for payment-info fetches, with the same 0/1 cycle as the order counter.
     */
    private int mPayInfoErrTime = 0;

    /**
     * Builds the whole screen in code. A title bar comes first, then a scroll view holding a frame
     * of three stacked order panels (list, simple, progress), two separators, the channel list and
     * the submit button. Sizes pass through DensityUtil.dip2px, so a value such as 45 is treated
     * as 45dp converted for the device.
     */
    public View getLayout() {
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setBackgroundColor(Color.parseColor("#f0f1f6"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        //标题栏

        titleBar = new RelativeLayout(this);
        LinearLayout.LayoutParams titleBarLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 45));
        titleBar.setLayoutParams(titleBarLayParams);
        titleBar.setBackgroundColor(Color.parseColor("#2fa1f2"));

        ImageView imgLeft = new ImageView(this);
        RelativeLayout.LayoutParams imgLayParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(YlzpayActivity.this, 45),
                DensityUtil.dip2px(YlzpayActivity.this, 20));
        imgLayParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imgLeft.setLayoutParams(imgLayParams);

        // The back arrow image is loaded by file name through ResourceUtil rather than from
        // Android resources.
        Bitmap bmImg = new ResourceUtil().getBitmap(YlzpayActivity.this, "onepay_sdk_flc.png");
        imgLeft.setImageBitmap(bmImg);
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish is requested before reporting, so the result listener runs while the
                // activity is finishing. The cancel is reported with RespBean.ERR_USER_CANCEL.
                goBack(view);

                //回调
                RespBean respBean = PayMan.getErrRespBean(RespBean.ERR_USER_CANCEL,"用户取消","收银台");
                setPayResult(respBean);
            }
        });

        TextView tvTitle = new TextView(YlzpayActivity.this);
        RelativeLayout.LayoutParams tvLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvTitle.setLayoutParams(tvLayParams);
        tvTitle.setText("收银台");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        tvTitle.setTextSize(20);

        //内容
        ScrollView scrollView = new ScrollView(this);
        LinearLayout.LayoutParams scrollLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollLayoutParams);

        LinearLayout llContent = new LinearLayout(this);
        llContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llContent.setOrientation(LinearLayout.VERTICAL);

        // flOrder stacks mListLayout, mEasyLayout and mProgressLayout. initView and setPayOrder
        // toggle their visibility so that one of them shows at a time.
        FrameLayout flOrder = new FrameLayout(this);
        LinearLayout.LayoutParams flOrderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flOrder.setLayoutParams(flOrderParams);

        mListLayout = new LinearLayout(YlzpayActivity.this);
        FrameLayout.LayoutParams orderParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListLayout.setLayoutParams(orderParams);
        mListLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        mListLayout.setGravity(Gravity.CENTER);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        mListLayout.setPadding(DensityUtil.dip2px(YlzpayActivity.this, 12), DensityUtil.dip2px(YlzpayActivity.this, 12),
                DensityUtil.dip2px(YlzpayActivity.this, 12), DensityUtil.dip2px(YlzpayActivity.this, 12));

        LinearLayout llLayout = new LinearLayout(YlzpayActivity.this);
        llLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llLayout.setOrientation(LinearLayout.HORIZONTAL);
        llLayout.setGravity(Gravity.CENTER_VERTICAL);

        mOrderTitle = new TextView(YlzpayActivity.this);
        // Width 0 with weight 1 lets the title take all the space left beside the more toggle.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.weight = 1;
        mOrderTitle.setLayoutParams(titleParams);
        mOrderTitle.setTextColor(Color.parseColor("#1a1a1a"));
        mOrderTitle.setTextSize(20);

        mOrderMoreLayout = new LinearLayout(YlzpayActivity.this);
        LinearLayout.LayoutParams moreLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mOrderMoreLayout.setLayoutParams(moreLayoutParams);
        mOrderMoreLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView moreText = new TextView(YlzpayActivity.this);
        LinearLayout.LayoutParams moreTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreTextParams.rightMargin = DensityUtil.dip2px(YlzpayActivity.this, 4);
        moreText.setLayoutParams(moreTextParams);
        moreText.setTextColor(Color.parseColor("#939393"));
        moreText.setTextSize(14);
        moreText.setText("更多明细");

        mOrderMoreImg = new ImageView(YlzpayActivity.this);
        LinearLayout.LayoutParams moreImgParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(YlzpayActivity.this, 10),
                DensityUtil.dip2px(YlzpayActivity.this, 5));
        mOrderMoreImg.setLayoutParams(moreImgParams);

        Bitmap bmMoreImg = new ResourceUtil().getBitmap(YlzpayActivity.this, "onepay_sdk_arrow_gray_small_down.png");
        mOrderMoreImg.setImageBitmap(bmMoreImg);

        mOrderMoreLayout.addView(moreText);
        mOrderMoreLayout.addView(mOrderMoreImg);
        llLayout.addView(mOrderTitle);
        llLayout.addView(mOrderMoreLayout);

        View lineTop = new View(YlzpayActivity.this);
        LinearLayout.LayoutParams lineTopParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(YlzpayActivity.this, 2));
        lineTopParams.topMargin = DensityUtil.dip2px(YlzpayActivity.this, 12);
        lineTopParams.bottomMargin = DensityUtil.dip2px(YlzpayActivity.this, 8);
        lineTop.setLayoutParams(lineTopParams);

        // setLayerType exists only from API 11, so older devices skip it; on newer ones the dashed
        // line is drawn on a software layer.
        if (Build.VERSION.SDK_INT >= 11) {
            lineTop.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        StrokeHorizontalLineShape backgroundLineShapeTop = new StrokeHorizontalLineShape(YlzpayActivity.this);
        lineTop.setBackgroundDrawable(backgroundLineShapeTop);

        mOrderList = new OrderListView(YlzpayActivity.this);
        LinearLayout.LayoutParams orderListParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mOrderList.setLayoutParams(orderListParams);

        View lineBottom = new View(YlzpayActivity.this);
        LinearLayout.LayoutParams lineBottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(YlzpayActivity.this, 2));
        lineBottomParams.topMargin = DensityUtil.dip2px(YlzpayActivity.this, 8);
        lineBottomParams.bottomMargin = DensityUtil.dip2px(YlzpayActivity.this, 10);
        lineBottom.setLayoutParams(lineBottomParams);

        if (Build.VERSION.SDK_INT >= 11) {
            lineBottom.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        StrokeHorizontalLineShape backgroundLineShapeBottom = new StrokeHorizontalLineShape(YlzpayActivity.this);
        lineBottom.setBackgroundDrawable(backgroundLineShapeBottom);

        LinearLayout llTotal = new LinearLayout(YlzpayActivity.this);
        LinearLayout.LayoutParams llTotalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llTotal.setLayoutParams(llTotalParams);
        llTotal.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvTotalMsg = new TextView(YlzpayActivity.this);
        // Same weighting as the title row, pushing the amount to the right edge.
        LinearLayout.LayoutParams tvTotalParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTotalParams.weight = 1;
        tvTotalMsg.setLayoutParams(tvTotalParams);
        tvTotalMsg.setText("总金额");
        tvTotalMsg.setTextColor(Color.parseColor("#1a1a1a"));
        tvTotalMsg.setTextSize(16);

        mOrderTotal = new TextView(YlzpayActivity.this);
        LinearLayout.LayoutParams mOrderTotalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mOrderTotal.setLayoutParams(mOrderTotalParams);
        mOrderTotal.setTextColor(Color.parseColor("#2fa1f2"));
        mOrderTotal.setTextSize(18);

        llTotal.addView(tvTotalMsg);
        llTotal.addView(mOrderTotal);

        mListLayout.addView(llLayout);
        mListLayout.addView(lineTop);
        mListLayout.addView(mOrderList);
        mListLayout.addView(lineBottom);
        mListLayout.addView(llTotal);

        mEasyLayout = new LinearLayout(YlzpayActivity.this);
        FrameLayout.LayoutParams easyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEasyLayout.setLayoutParams(easyParams);
        mEasyLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        mEasyLayout.setGravity(Gravity.CENTER);
        // Hidden until setPayOrder finds an order with no line items.
        mEasyLayout.setVisibility(View.GONE);
        mEasyLayout.setOrientation(LinearLayout.VERTICAL);
        mEasyLayout.setPadding(0, DensityUtil.dip2px(YlzpayActivity.this, 25), 0,
                DensityUtil.dip2px(YlzpayActivity.this, 25));

        TextView moneyTitle = new TextView(YlzpayActivity.this);
        moneyTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moneyTitle.setText("支付金额");
        moneyTitle.setTextSize(16);
        moneyTitle.setTextColor(Color.parseColor("#5a5a5a"));

        mPayMoney = new TextView(YlzpayActivity.this);
        LinearLayout.LayoutParams payMoneyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        payMoneyParams.topMargin = DensityUtil.dip2px(YlzpayActivity.this, 8);
        payMoneyParams.bottomMargin = DensityUtil.dip2px(YlzpayActivity.this, 8);
        mPayMoney.setLayoutParams(payMoneyParams);
        mPayMoney.setTextSize(31);
        mPayMoney.setTextColor(Color.parseColor("#2fa1f2"));

        mPayIntro = new TextView(YlzpayActivity.this);
        LinearLayout.LayoutParams payIntroParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPayIntro.setLayoutParams(payIntroParams);
        mPayIntro.setTextSize(18);
        mPayIntro.setTextColor(Color.parseColor("#939393"));
        // Placeholder text, shown until setPayOrder sets the charge name.
        mPayIntro.setText("支付明细说明...");

        mEasyLayout.addView(moneyTitle);
        mEasyLayout.addView(mPayMoney);
        mEasyLayout.addView(mPayIntro);

        mProgressLayout = new FrameLayout(YlzpayActivity.this);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mProgressLayout.setLayoutParams(progressParams);
        // Hidden here but made visible by initView, so it covers the order area until the first
        // order with status 1 is shown.
        mProgressLayout.setVisibility(View.GONE);
        mProgressLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        ProgressBar progressBar = new ProgressBar(YlzpayActivity.this);
        FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(YlzpayActivity.this, 25), DensityUtil.dip2px(YlzpayActivity.this, 25));
        pbParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(pbParams);

        mProgressLayout.addView(progressBar);

        flOrder.addView(mListLayout);
        flOrder.addView(mEasyLayout);
        flOrder.addView(mProgressLayout);

        View lineTop1 = new View(YlzpayActivity.this);
        // Two 1-pixel grey lines placed back to back form the divider above the channel list.
        LinearLayout.LayoutParams lineTop1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineTop1Params.bottomMargin = DensityUtil.dip2px(YlzpayActivity.this, 15);
        lineTop1.setLayoutParams(lineTop1Params);
        lineTop1.setBackgroundColor(Color.parseColor("#cccccc"));

        View lineTop2 = new View(YlzpayActivity.this);
        LinearLayout.LayoutParams lineTop2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineTop2.setLayoutParams(lineTop2Params);
        lineTop2.setBackgroundColor(Color.parseColor("#cccccc"));

        mListView = new PayChannelListview(YlzpayActivity.this);
        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView.setLayoutParams(listViewParams);
        mListView.setBackgroundColor(Color.parseColor("#ffffff"));

        //提交
        mSubmit = new Button(this);
        LinearLayout.LayoutParams mSubmitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSubmitParams.gravity = Gravity.BOTTOM;
        mSubmitParams.topMargin = DensityUtil.dip2px(YlzpayActivity.this, 25);
        mSubmitParams.bottomMargin = DensityUtil.dip2px(YlzpayActivity.this, 10);
        mSubmitParams.leftMargin = DensityUtil.dip2px(YlzpayActivity.this, 12);
        mSubmitParams.rightMargin = DensityUtil.dip2px(YlzpayActivity.this, 12);
        mSubmit.setLayoutParams(mSubmitParams);
        mSubmit.setPadding(0, DensityUtil.dip2px(YlzpayActivity.this, 8), 0, DensityUtil.dip2px(YlzpayActivity.this, 8));
        mSubmit.setText("确认支付");
        mSubmit.setTextColor(Color.parseColor("#ffffff"));
        mSubmit.setTextSize(18);

        // PaySubmitSelector supplies the button background; initView replaces it with a flat
        // colour when PayWomen.isDefine is set.
        PaySubmitSelector selector = new PaySubmitSelector(YlzpayActivity.this);
        mSubmit.setBackgroundDrawable(selector);

        llContent.addView(flOrder);
        llContent.addView(lineTop1);
        llContent.addView(lineTop2);
        llContent.addView(mListView);
        llContent.addView(mSubmit);

        titleBar.addView(imgLeft);
        titleBar.addView(tvTitle);



        scrollView.addView(llContent);
        contentLayout.addView(titleBar);
        contentLayout.addView(scrollView);

        return contentLayout;
    }

    /**
     * Wires the listeners, reads the intent extras and applies custom colours. It relies on the
     * fields created by getLayout and runs before onResume starts the first order fetch.
     */
    private void initView() {

        mOrderMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the collapsed and the full detail list and swaps the arrow image
                // to match.
                if (mOrderList.isShowAll()) {
                    mOrderList.setShowAll(false);
                    Bitmap bmMoreImg = new ResourceUtil().getBitmap(YlzpayActivity.this, "onepay_sdk_arrow_gray_small_down.png");
                    mOrderMoreImg.setImageBitmap(bmMoreImg);
                } else {
                    mOrderList.setShowAll(true);
                    Bitmap bmMoreImg = new ResourceUtil().getBitmap(YlzpayActivity.this, "onepay_sdk_arrow_gray_small_up.png");
                    mOrderMoreImg.setImageBitmap(bmMoreImg);
                }
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs the adapter, which exists only after an order with channels has
                // loaded, and a checked channel that has an id.
                if (mAdapter != null) {
                    OrderChannel channel = mAdapter.getChcekItem();
                    if (channel==null || TextUtils.isEmpty(channel.getChannelId())) {
                        ToastUtils.showMessage(YlzpayActivity.this, "请选择支付方式");
                        return;
                    }

                    mChannelId = channel.getChannelId();

                    getPayInfo(mChannelId);

                } else {
                    showError("提交失败");
                }
            }
        });

        // useDialog defaults to true. When it is false, no WaitDialog is created and every
        // progress call is skipped.
        mUseDialog = getIntent().getBooleanExtra("useDialog", true);

        mProgressLayout.setVisibility(View.VISIBLE);
        waitDialog = mUseDialog ? new WaitDialog(this) : null;

        mChargeNo = getIntent().getStringExtra("chargeNo");
        // A missing chargeNo only shows a dialog; the activity stays open and onResume still runs
        // its fetch.
        if(TextUtils.isEmpty(mChargeNo)) {
            showError("请检查是否正确设置chargeNo!");
        }
        // With PayWomen.isDefine, one custom colour replaces the title bar and button backgrounds
        // and both amount text colours.
        if(PayWomen.isDefine) {
            titleBar.setBackgroundColor(PayWomen.paymentColor);
            mSubmit.setBackgroundColor(PayWomen.paymentColor);
            mOrderTotal.setTextColor(PayWomen.paymentColor);
            mPayMoney.setTextColor(PayWomen.paymentColor);
        }
    }

    /**
     * Opens SuccessActivity without the order or method extras that the payment listener passes.
     */
    public void success(View v) {
        Intent intent = new Intent(this, SuccessActivity.class);
        startActivity(intent);
    }

    /**
     * 接收返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Maps the pay_result extra from a returned activity to a RespBean. success gives ERR_OK,
        // fail gives errcode_unknown and cancel gives ERR_USER_CANCEL, all tagged with the same
        // method text. Any other value, missing extras or a null intent produce no callback, and
        // requestCode and resultCode are not checked.
        if (intent == null) {
            return;
        }

        String str = null;

        if (intent.getExtras() != null) {
            str = intent.getExtras().getString("pay_result");

            if (str != null) {
                if (str.equalsIgnoreCase("success")) {
                    PayLogs.d("PayMan" + "支付宝支付结果9000");
                    RespBean respBean = new RespBean();
                    respBean.setErrCode(RespBean.ERR_OK);
                    respBean.setMessage("支付成功");
                    respBean.setMethod("银联支付");
                    respBean.setSuccess(true);
                    // The response is delivered only when PayMan.mPayResuleListener1 is set.
                    if (PayMan.mPayResuleListener1 != null) {
                        PayMan.mPayResuleListener1.payResp(respBean);
                    }

                } else if (str.equalsIgnoreCase("fail")) {
                    PayLogs.d("PayMan" + "支付宝支付结果未知");
                    RespBean respBean = new RespBean();
                    respBean.setErrCode(RespBean.errcode_unknown);
                    respBean.setMessage("支付错误");
                    respBean.setMethod("银联支付");
                    respBean.setSuccess(false);
                    if (PayMan.mPayResuleListener1 != null) {
                        PayMan.mPayResuleListener1.payResp(respBean);
                    }
                } else if (str.equalsIgnoreCase("cancel")) {
                    PayLogs.d("PayMan" + "支付宝支付取消支付");
                    RespBean respBean = new RespBean();
                    respBean.setErrCode(RespBean.ERR_USER_CANCEL);
                    respBean.setMessage("支付取消");
                    respBean.setMethod("银联支付");
                    respBean.setSuccess(false);
                    if (PayMan.mPayResuleListener1 != null) {
                        PayMan.mPayResuleListener1.payResp(respBean);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the cancel result is reported after that.
        super.onBackPressed();
        setPayResult(PayMan.getErrRespBean(RespBean.ERR_USER_CANCEL,"用户取消","收银台"));
    }

    /**
     * Delivers a result to PayMan.mPayResuleListener2 and then clears it, so each registration
     * receives one result. Later calls, such as a back press after a success, do nothing.
     */
    private void setPayResult(RespBean respBean) {
        if(PayMan.mPayResuleListener2 != null) {
            PayMan.mPayResuleListener2.payResp(respBean);
            PayMan.mPayResuleListener2 = null;
        }
    }

    //显示消息框
    private void showError(String str) {

        // One dialog instance is reused, so a second error replaces the first message instead of
        // stacking dialogs.
        if (oneBtnDialog == null) {
            oneBtnDialog = new OneBtnDialog(this);
        }
        oneBtnDialog.setMsg(str);
        oneBtnDialog.showProgressDialog();
        // Made non-cancelable, so only the confirm button closes it; the click listener is
        // reattached on every call.
        oneBtnDialog.setCancelable(false);
        oneBtnDialog.setOnDialogClickListener(new OneBtnDialog.OnDialogClickListener() {

            @Override
            public void onEnterClick() {

                if (oneBtnDialog != null)
                    oneBtnDialog.dismiss();
            }
        });
    }

    /**
     * Asks the user how to go on when the payment result is unknown. The positive 'continue
     * paying' button has no action here, and the negative 'payment done' button finishes the
     * cashier.
     */
    public void userFaceDialog() {

        CommonTwoDialog commonTwoDialog = new CommonTwoDialog(YlzpayActivity.this, "温馨提示", "支付结果未知，请根据您支付的情况继续操作", "继续支付", "支付完成");
        commonTwoDialog.setOnDialogClickListener(new CommonTwoDialog.OnDialogClickListener() {

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNagetiveClick() {
                finish();
            }
        });
        commonTwoDialog.showProgressDialog();
    }
}
