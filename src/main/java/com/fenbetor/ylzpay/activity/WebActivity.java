package com.fenbetor.ylzpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.j.a;
import com.fenbetor.ylzpay.bean.OrderQuery;
import com.fenbetor.ylzpay.bean.RespBean;
import com.fenbetor.ylzpay.utils.ActivityManager;
import com.fenbetor.ylzpay.utils.Log;
import com.fenbetor.ylzpay.utils.NetUtils;
import com.fenbetor.ylzpay.utils.PayLogs;
import com.fenbetor.ylzpay.utils.PayMan;
import com.fenbetor.ylzpay.utils.StringUtils;
import com.fenbetor.ylzpay.utils.Url;
import com.fenbetor.ylzpayment.sdk.view.dialog.WaitDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebActivity extends Activity {
    /**
     * Created inside getLayout, so it stays null until setContentView(getLayout()) runs in
     * onCreate; every later use depends on that order.
     */
    WebView webView;
    /**
     * Extra headers for loadUrl; onCreate puts a single Referer of Url.BASE_URL, and
     * shouldOverrideUrlLoading reuses the same map when it reloads ordinary pages.
     */
    Map headers = new HashMap();
    /**
     * 判断微信支付是否成功
     */
    public boolean checkPayInfoForWx = false;
    public boolean channelIsWx = false;
    /**
     * Intent extra compared with "BANK" to decide whether a frontCall URL starts an order query.
     */
    String channel;
    /**
     * 查询订单状态后回调的支付方式
     */
    String payMethod = "微信支付";

    /**
     * Shown by getOrderInfo's worker and hidden by handler on either result message; each use is
     * null-checked.
     */
    WaitDialog waitDialog;

    /**
     * One instance reused for every query: the worker parses the response into it before posting a
     * message, and handler reads its status and charge state only after that message arrives.
     */
    private OrderQuery mOrder = new OrderQuery();
    /**
     * Read from the chargeNo extra in onCreate and placed unencoded into the query URL;
     * getInstance does not set this extra, so a caller that needs an order query adds it to the
     * Intent.
     */
    private String mChargeNo;


    /**
     * handler 获取订单信息
     */
    public static final int HANDLER_GET_ORDER_SUCCESS = 101;
    /**
     * Sent when the response is empty, its status is not SUCCESS, or the request or parsing
     * throws; obj carries a text.
     */
    public static final int HANDLER_GET_ORDER_FAILURE = 102;

    /**
     * Builds the launch Intent with a page URL, an HTML fragment and a channel name; either url or
     * data may be empty, and onCreate loads whichever is present.
     */
    public static Intent getInstance(Activity activity, String url, String data, String channel) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", data);
        intent.putExtra("channel", channel);
        return intent;
    }

    /**
     * Closes the activity without notifying PayMan's listeners, so no payment result is reported
     * on this path.
     */
    public void goBack(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayout assigns webView as a side effect; if setCommonWebView ran first it would see
        // null and skip the client and settings, and loadUrl below would throw.
        setContentView(getLayout());
        waitDialog = new WaitDialog(this);
        ActivityManager.addActivity("WebActivity", this);
        setCommonWebView(webView);

        String url = getIntent().getStringExtra("url");
        channel = getIntent().getStringExtra("channel");
        mChargeNo = getIntent().getStringExtra("chargeNo");
        // Put before the first load so the initial loadUrl and every reload in
        // shouldOverrideUrlLoading send the same Referer.
        headers.put("Referer", Url.BASE_URL);
        // When both url and data are given, both loads are issued, data second.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url,headers);

        String html = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(html)) {
            // The test is case-sensitive: text containing "<!DOCTYPE" passes through unchanged,
            // while anything else, including a lowercase doctype, is wrapped in a strict HTML 4.01
            // document with html and body tags.
            if (!html.contains("<!DOCTYPE")) {
                html = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">" +
                        "<html><body>" + html + "</body></html>";
            }
            webView.loadData(html, "text/html", "UTF-8");
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if(checkPayInfoForWx){
            if(channelIsWx){
                //依据订单号查询订单状态
                getOrderInfo();
            }
        }
    }

    /**
     * get layout
     * @return
     */
    public View getLayout() {
        // Builds the view tree in code: a vertical (orientation 1), transparent LinearLayout with
        // width and height -1, which is MATCH_PARENT, holding a WebView that fills it.
        LinearLayout linearLayout1 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0,0);
        layoutParams1.width = -1;
        layoutParams1.height = -1;
        linearLayout1.setLayoutParams(layoutParams1);
        linearLayout1.setBackgroundColor(Color.parseColor("#00000000"));
        linearLayout1.setOrientation(1);
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0,0);
        layoutParams2.width = -1;
        layoutParams2.height = -1;
        webView.setLayoutParams(layoutParams2);
        linearLayout1.addView(webView);
        return linearLayout1;
    }

    /**
     * 配置WebView并拦截支付相关链接
     */
    @SuppressWarnings("deprecation")
    public void setCommonWebView(WebView wv) {
        // A null view is left unconfigured without any error.
        if (wv != null) {
            wv.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels that load instead of proceeding, so such pages
                    // do not display.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                    PayLogs.d("webview加载链接:" + url);

                    // A new PayTask for each navigation; payInterceptorWithUrl returns true when
                    // it takes the URL over as an H5 payment, and the result then arrives later in
                    // onPayResult.
                    PayTask aliPay = new PayTask(WebActivity.this);

                    boolean isH5Pay = aliPay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final a result) {
                            // 支付结果返回
                            WebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Wrapped in runOnUiThread so dealAliPay, which notifies
                                    // listeners and finishes the activity, runs on the main thread
                                    // whatever thread the SDK calls back on.
                                    Log.d("ali wap deal result:" + result.toString());
                                    dealAliPay(result);
                                }
                            });
                        }
                    });
                    if (!isH5Pay) {

                        // payMethod is set before querying because handler labels every reported
                        // result with it.
                        if (url != null && url.contains("frontCall") && "BANK".equals(channel)) {
                            //前台回调不代表支付成功，依据订单号查询订单状态
                            payMethod = "银联支付";
                            getOrderInfo();
                        } else {
                            if (url.startsWith("upwrp://")) {
                                try {
                                    // With no activity for the scheme, startActivity throws and
                                    // failure reports and finishes; after a successful launch the
                                    // page stays open and no query is scheduled.
                                    Intent intent_uuu = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent_uuu);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failure("银联支付", RespBean.ERR_FAILURE, "未检测到银联客户端，请安装后重试");
                                }
                            } else if (url.startsWith("weixin://wap/pay?")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failure("微信支付", RespBean.ERR_FAILURE, "未检测到微信客户端，请安装后重试");
                                    // Returns before the flags are set, so a failed launch never
                                    // leads to a resume-time query.
                                    return true;
                                }
                                // Set only after the launch succeeds; onResume then sees both
                                // flags when the user comes back.
                                channelIsWx = true;
                                checkPayInfoForWx = true;
                            } else if(url.contains("h5/hosPayResult")){
                                //只处理路径中包含 h5/hosPayResult 的链接
                                Uri uri = Uri.parse(url);
                                // The outer test matches anywhere in the URL, including its query
                                // string, but this one checks only the encoded path; a URL
                                // matching only in its parameters is dropped, since the method
                                // still returns true and nothing loads.
                                String paht = uri.getEncodedPath();
                                if(paht.contains("h5/hosPayResult")){
                                    checkPayInfoForWx = true;
                                    // The parameter string is the text between the first and any
                                    // second "?"; a URL with no "?" is dropped without any report.
                                    String []  urlData = url.split("\\?");
                                    if(urlData.length <=1 )return true;
                                    String params = urlData[1];

                                    //获取参数
                                    Map<String, String> match = new HashMap<>();//装载参数的容器
                                    if (params != null) {
                                        // Pairs are not URL-decoded; a pair without "=" is
                                        // skipped, a later duplicate key overwrites an earlier
                                        // one, and "a=b=c" keeps only b. Example:
                                        // "channel=WX_WAP&tradeStatus=SUCCESS&x" gives
                                        // {channel=WX_WAP, tradeStatus=SUCCESS}.
                                        String[] groups = params.split("&");//用&将第二部分切割成键值对
                                        for (int i = 0; i < groups.length; i++) {
                                            String[] keyPair = groups[i].split("=");
                                            if(keyPair.length>1){
                                                match.put(keyPair[0], keyPair[1]);
                                            }
                                        }
                                    }

                                    PayMan payMan = PayMan.getInstance();
                                    RespBean respBean = new RespBean();

                                    // Only WX_WAP sets a method; any other channel leaves the
                                    // RespBean's method as it was created.
                                    if(!StringUtils.isEmpty(match.get("channel"))){
                                        if("WX_WAP".equals(match.get("channel"))){
                                            respBean.setMethod("微信支付");
                                        }
                                    }
                                    // With the example above, tradeStatus is SUCCESS, so payMethod
                                    // becomes "微信支付" and the outcome is left to the order query;
                                    // the activity is not finished here.
                                    if(!StringUtils.isEmpty(match.get("tradeStatus")) && "SUCCESS".equals(match.get("tradeStatus"))){
                                        //链接参数不代表支付成功，依据订单号查询订单状态
                                        payMethod = respBean.getMethod();
                                        getOrderInfo();
                                        return true;
                                    } else {
                                        // Any other tradeStatus, or none, is reported as a failure
                                        // straight from the URL, without a query.
                                        respBean.setMessage("支付失败！");
                                        respBean.setErrCode(RespBean.ERR_FAILURE);
                                        respBean.setSuccess(false);
                                    }
                                    if(payMan.getPayResuleListener1()!=null){
                                        payMan.getPayResuleListener1().payResp(respBean);
                                    }
                                    // The front listener is read statically from PayMan, while the
                                    // result listener comes from the instance.
                                    if(PayMan.getGoFrontListener()!=null)
                                        PayMan.getGoFrontListener().goFront(true);
                                    finish();
                                }
                            } else {
                                // Because this method returns true for every URL, the WebView
                                // never follows a navigation itself; ordinary pages are loaded
                                // again here so the headers map, with its Referer, goes along.
                                view.loadUrl(url, headers);
                            }
                        }

                    }

                    // Returning true also covers URLs handled by the SDK or by an external app,
                    // keeping the WebView from trying to load those schemes itself.
                    return true;
                }
            });
            WebSettings ws = wv.getSettings();
            // From API 11 the zoom buttons are hidden through settings; older versions use
            // reflection in setZoomControlGone.
            if (Build.VERSION.SDK_INT >= 11) {
                ws.setDisplayZoomControls(false);
            } else {
                setZoomControlGone(wv);
            }
            // These file-URL access settings exist from API 16.
            if (Build.VERSION.SDK_INT >= 16) {
                ws.setAllowFileAccessFromFileURLs(true);
                ws.setAllowUniversalAccessFromFileURLs(true);
            }
            // Content access setting exists from API 11.
            if (Build.VERSION.SDK_INT >= 11) {
                ws.setAllowContentAccess(true);
            }
            ws.setAppCacheEnabled(true);
            wv.setVerticalScrollBarEnabled(false);
            ws.setDefaultTextEncodingName("utf-8");
            ws.setJavaScriptEnabled(true);
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            ws.setLoadWithOverviewMode(true);
            ws.setUseWideViewPort(true);
            ws.setBuiltInZoomControls(false);
            ws.setSupportZoom(true);
            ws.setPluginState(WebSettings.PluginState.ON);
            ws.setDomStorageEnabled(true);
            ws.setDatabaseEnabled(true);
            // Appends "; Android" to the platform's default user agent rather than replacing it.
            ws.setUserAgentString(ws.getUserAgentString() + "; Android");
            ws.setAllowFileAccess(true);
            ws.setDefaultFontSize(16);
            ws.setCacheMode(ws.LOAD_DEFAULT);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setLoadsImagesAutomatically(true);
            // Strictly greater than 16, so API 17 and later, where this setting exists.
            if (Build.VERSION.SDK_INT > 16) {
                ws.setMediaPlaybackRequiresUserGesture(false);
            }
            // The mixed content mode setting exists from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }
    }

    /**
     * 为了启动支付宝的值
     *
     * @param url
     */
    private void handleAliPay(String url) {
        try {
            // URI_INTENT_SCHEME turns an intent: URI into a full Intent; adding BROWSABLE and
            // clearing the component leaves the target to normal resolution instead of a component
            // named in the URI. The activity finishes right after launch without reporting a
            // result; a parse or launch error reports a failure instead.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            failure("支付宝支付", RespBean.ERR_FAILURE, "未检测到支付宝客户端，请安装后重试");
        }
    }

    /**
     * 判断是否安装了支付宝客户端
     */
    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles the alipays scheme,
        // which gives false.
        return intent.resolveActivity(getPackageManager()) != null;
    }

    private static void setZoomControlGone(View webView) {
        Field mZoomButtonsController;
        try {
            // Replaces a private WebView field by reflection with a controller whose zoom buttons
            // are hidden; every exception is only printed, leaving the zoom controls unchanged.
            mZoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsController.setAccessible(true);
            ZoomButtonsController mZoomButtonsControllerOb = new ZoomButtonsController(webView);
            mZoomButtonsControllerOb.getZoomControls().setVisibility(View.GONE);
            try {
                mZoomButtonsController.set(webView, mZoomButtonsControllerOb);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理成功的方法
     * @param method
     */
    public void success(String method) {
        // Notifies the result listener if one is set, then finishes; unlike handler's paths it
        // does not call the go-front listener.
        PayMan payMan = PayMan.getInstance();
        RespBean respBean = new RespBean();
        respBean.setMethod(method);
        respBean.setErrCode(RespBean.ERR_OK);
        respBean.setMessage("支付成功！");
        respBean.setSuccess(true);
        if(payMan.getPayResuleListener1()!=null){
            payMan.getPayResuleListener1().payResp(respBean);
        }
        finish();
    }

    /**
     * 处理失败的情况
     * @param method
     * @param errCode
     * @param message
     */
    public void failure(String method,int errCode,String message) {
        // Used by the app-launch failures and dealAliPay; the activity closes even when no
        // listener is registered.
        PayMan payMan = PayMan.getInstance();
        RespBean respBean = new RespBean();
        respBean.setMethod(method);
        respBean.setErrCode(errCode);
        respBean.setMessage(message);
        respBean.setSuccess(false);
        if(payMan.getPayResuleListener1()!=null){
            payMan.getPayResuleListener1().payResp(respBean);
        }
        finish();
    }


    /**
     * 判断支付宝是否支付成功
     *
     * @param results
     */
    public void dealAliPay(a results) {
        String msg = "";
        // A null result or a null code skips mapping and reports ERR_NO_RESULT with "没有获取到返回结果".
        if (results != null && results.a() != null) {
            String result = results.a();
            // The code string is first mapped to statCode 0 to 5, and any unlisted code stays -1.
            // Example: "6001" gives 3, reported as ERR_USER_CANCEL; "1234" stays -1 and reaches
            // default with errcode_unknown.
            int statCode = -1;
            if("9000".equals(result)){
                statCode=0;
            }else if("8000".equals(result)){
                statCode=1;
            }else if("4000".equals(result)){
                statCode=2;
            }else if("6001".equals(result)){
                statCode=3;
            }else if("6002".equals(result)){
                statCode=4;
            }else if("6004".equals(result)){
                statCode=5;
            }
            switch (statCode) {
                case 0:
                    success("支付宝支付");
                    return;
                case 1:
                    //系统支付结果确认等待； 等价于卡类支付中部分网银支付情形
                    failure("支付宝支付",RespBean.ERR_DOING,"支付正在处理中");
                    return;
                case 2:
                    //订单支付失败； 此时请更换支付方式重新支付
                    failure("支付宝支付",RespBean.ERR_FAILURE,"支付失败");
                    return;
                case 3:
                    //请求取消此次订单交易
                    failure("支付宝支付",RespBean.ERR_USER_CANCEL,"取消支付");
                    return;
                case 4:
                    //链接失败； 网络异常
                    failure("支付宝支付",RespBean.ERR_NET_ERROR,"链接出错");
                    return;
                case 5:
                    //系统设定的交易确认时间内无最终支付结果确认；
                    msg = "支付结果未知";
                    // The only case that breaks instead of returning, so it reaches the final
                    // failure call with ERR_NO_RESULT and the message set here.
                    break;
                default:
                    //其它未定义错误； 其它情况
                    failure("支付宝支付",RespBean.errcode_unknown,"支付错误");
                    return;
            }
        } else {
            msg = "没有获取到返回结果";
        }
        failure("支付宝支付",RespBean.ERR_NO_RESULT,msg);
    }

    /**
     * 依据订单号查询订单状态
     */
    public void getOrderInfo(){
        // The HTTP request runs on a new thread and results come back through handler, which was
        // created as a field initializer during construction and so delivers messages on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (waitDialog != null) {
                        waitDialog.showProgressDialog("检查支付结果");
                    }
                    // Example: with mChargeNo "C1" this is BASE_URL +
                    // "/cashier/query?chargeNo=C1&platType=app"; a missing extra puts the text
                    // null into the URL.
                    String queryUrl = Url.BASE_URL +"/cashier/query?chargeNo="+ mChargeNo+"&platType=app";
                    //查询交易信息
                    PayLogs.d("YlzpayActivity获取订单信息 请求:"+queryUrl);
                    String result = NetUtils.get(queryUrl);

                    PayLogs.d("YlzpayActivity获取订单信息 结果:"+ result);
                    // A null or empty body counts as a failure.
                    if(TextUtils.isEmpty(result)){
                        //没有获取到结果
                        Message msg = handler.obtainMessage();
                        msg.obj = "没有获取到订单信息";
                        msg.what = HANDLER_GET_ORDER_FAILURE;
                        handler.sendMessage(msg);
                    }else{
                        // mOrder is filled before any message is sent, so handler sees the parsed
                        // fields.
                        mOrder.parse(result);
                        // SUCCESS here only means the query worked; the payment outcome is the
                        // charge state that handler reads from getResult().
                        if("SUCCESS".equals(mOrder.getStatus())){
                            //查询成功
                            handler.sendEmptyMessage(HANDLER_GET_ORDER_SUCCESS);
                        } else if("ERROR".equals(mOrder.getStatus())){
                            //查询失败
                            JSONObject object = new JSONObject(result);
                            // For ERROR the raw body is parsed again as JSON for its "result"
                            // text; a JSON error here falls to the catch below.
                            Message msg = handler.obtainMessage();
                            msg.obj = object.optString("result");
                            msg.what = HANDLER_GET_ORDER_FAILURE;
                            handler.sendMessage(msg);
                        } else {
                            //获取订单信息失败 handler 给出错误信息！
                            Message msg = handler.obtainMessage();
                            // Any other status puts mOrder.getResult() itself into obj.
                            msg.obj = mOrder.getResult();
                            msg.what = HANDLER_GET_ORDER_FAILURE;
                            handler.sendMessage(msg);
                        }
                    }
                }catch (Exception e){
                    // Network and parse errors all become one failure message, so handler still
                    // reports a result and the activity closes.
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
     * Each SUCCESS or FAILURE message ends in exactly one finish: most branches break to the
     * finish at the end, the early cancel and the default charge state finish and return
     * themselves, and unknown codes return without finishing.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HANDLER_GET_ORDER_SUCCESS:
                    if(waitDialog!=null){
                        waitDialog.hideProgressDialog();
                    }

                    // A missing order, result or charge state is reported as a user cancel; the
                    // check also matters because switching on a null String throws.
                    if(mOrder==null || mOrder.getResult()==null || mOrder.getResult().getChargeStat()==null){

                        PayMan payMan = PayMan.getInstance();
                        RespBean respBean = new RespBean();
                        respBean.setMethod(payMethod);
                        respBean.setMessage("取消支付！");
                        respBean.setErrCode(RespBean.ERR_USER_CANCEL);
                        respBean.setSuccess(false);
                        if(payMan.getPayResuleListener1()!=null){
                            payMan.getPayResuleListener1().payResp(respBean);
                        }
                        if(PayMan.getGoFrontListener()!=null)
                            PayMan.getGoFrontListener().goFront(false);
                        finish();
                        return;
                    }

                    // Charge state "0" reports success and passes true to goFront; "1", "7" and
                    // unlisted values report a cancel, "2" a failure and "3" ERR_DOING, each
                    // passing false.
                    switch (mOrder.getResult().getChargeStat()){
                        case "7":
                            //已撤销
                            PayMan payMan = PayMan.getInstance();
                            RespBean respBean = new RespBean();
                            respBean.setMethod(payMethod);
                            respBean.setMessage("取消支付！");
                            respBean.setErrCode(RespBean.ERR_USER_CANCEL);
                            respBean.setSuccess(false);
                            if(payMan.getPayResuleListener1()!=null){
                                payMan.getPayResuleListener1().payResp(respBean);
                            }
                            if(PayMan.getGoFrontListener()!=null)
                                PayMan.getGoFrontListener().goFront(false);
                            break;
                        case "0":
                            //支付成功
                            PayMan payMan2 = PayMan.getInstance();
                            RespBean respBean2 = new RespBean();
                            respBean2.setMethod(payMethod);
                            respBean2.setMessage("支付成功！");
                            respBean2.setErrCode(RespBean.ERR_OK);
                            respBean2.setSuccess(true);
                            if(payMan2.getPayResuleListener1()!=null){
                                payMan2.getPayResuleListener1().payResp(respBean2);
                            }
                            if(PayMan.getGoFrontListener()!=null)
                                PayMan.getGoFrontListener().goFront(true);
                            break;
                        case"1":
                            //支付取消
                            PayMan payMan3 = PayMan.getInstance();
                            RespBean respBean3 = new RespBean();
                            respBean3.setMethod(payMethod);
                            respBean3.setMessage("取消支付！");
                            respBean3.setErrCode(RespBean.ERR_USER_CANCEL);
                            respBean3.setSuccess(false);
                            if(payMan3.getPayResuleListener1()!=null){
                                payMan3.getPayResuleListener1().payResp(respBean3);
                            }
                            if(PayMan.getGoFrontListener()!=null)
                                PayMan.getGoFrontListener().goFront(false);
                            break;
                        case "2":
                            //支付失败
                            PayMan payMan4 = PayMan.getInstance();
                            RespBean respBean4 = new RespBean();
                            respBean4.setMethod(payMethod);
                            respBean4.setMessage("支付失败！");
                            respBean4.setErrCode(RespBean.ERR_FAILURE);
                            respBean4.setSuccess(false);
                            if(payMan4.getPayResuleListener1()!=null){
                                payMan4.getPayResuleListener1().payResp(respBean4);
                            }
                            if(PayMan.getGoFrontListener()!=null)
                                PayMan.getGoFrontListener().goFront(false);
                            break;
                        case "3":
                            //支付中
                            PayMan payMan5 = PayMan.getInstance();
                            RespBean respBean5 = new RespBean();
                            respBean5.setMethod(payMethod);
                            respBean5.setMessage("支付中！");
                            respBean5.setErrCode(RespBean.ERR_DOING);
                            respBean5.setSuccess(false);
                            if(payMan5.getPayResuleListener1()!=null){
                                payMan5.getPayResuleListener1().payResp(respBean5);
                            }
                            if(PayMan.getGoFrontListener()!=null)
                                PayMan.getGoFrontListener().goFront(false);
                            break;
                        default:
                            PayMan payMan6 = PayMan.getInstance();
                            RespBean respBean6 = new RespBean();
                            respBean6.setMethod(payMethod);
                            respBean6.setMessage("取消支付！");
                            respBean6.setErrCode(RespBean.ERR_USER_CANCEL);
                            respBean6.setSuccess(false);
                            if(payMan6.getPayResuleListener1()!=null){
                                payMan6.getPayResuleListener1().payResp(respBean6);
                            }
                            if(PayMan.getGoFrontListener()!=null)
                                PayMan.getGoFrontListener().goFront(false);
                            // Finishes and returns here, so the shared finish below is not reached
                            // a second time.
                            finish();
                            return;
                    }
                    // Leaves the outer switch after a charge state that broke out of the inner
                    // one, reaching the shared finish.
                    break;
                // Every query failure is reported as result unknown with errcode_unknown and
                // goFront(false), whatever text the worker put in obj.
                case HANDLER_GET_ORDER_FAILURE:
                    if(waitDialog!=null){
                        waitDialog.hideProgressDialog();
                    }
                    PayMan payMan7 = PayMan.getInstance();
                    RespBean respBean7 = new RespBean();
                    respBean7.setMethod(payMethod);
                    respBean7.setMessage("支付结果未知！");
                    respBean7.setErrCode(RespBean.errcode_unknown);
                    respBean7.setSuccess(false);
                    if(payMan7.getPayResuleListener1()!=null){
                        payMan7.getPayResuleListener1().payResp(respBean7);
                    }
                    if(PayMan.getGoFrontListener()!=null)
                        PayMan.getGoFrontListener().goFront(false);
                    break;
                default:
                    // Other message codes are ignored and leave the activity open.
                    return;
            }
            finish();
        }
    };
}
