/*
 * Builds a phone registration screen in code, with phone, SMS code and password rows, and talks to
 * the payment server on background threads. Tapping the send-code text disables it, starts a
 * 120-second countdown on a Timer and posts a userAuthorize request. Tapping the next-step button
 * checks the inputs and posts a getOpenId request. Both requests fill a TreeMap, sign it with a
 * fresh 20-character random string and post it through HttpUtil, and their outcomes reach the UI
 * as sendMsg codes dispatched in handleMessage. Depending on the server's linkInfo, the flow
 * stores an open id in PayWomen, opens account selection, or opens account opening, while leaving
 * through back records a user-cancel pay result.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;
import com.fenbetor.ylzpayment.sdk.bean.account.AccountEntity;
import com.fenbetor.ylzpayment.sdk.bean.account.OpenSms;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRightButtonSelector;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.PasswordTool;
import com.fenbetor.ylzpayment.sdk.util.RandomStrUtil;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.ValidateUtil;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarViewTwo;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * The countdown text and the multi-account screen change are not done on the worker or timer
 * threads. Those threads pass them to handleMessage through sendMsg, using the HANDLER_MESSAGE
 * codes below.
 */
public class RegisterActivity extends BaseActivity{
    private static final int HANDLER_MESSAGE_REGISTER_SUCCESS = 101;
    private static final int HANDLER_MESSAGE_REGISTER_NO_OPEN = 102;
    private static final int HANDLER_MESSAGE_REGISTER_MUILT_ACC = 103;
    /**
     * Sent once per second by the countdown, with the remaining seconds as a String object.
     */
    private static final int HANDLER_MESSAGE_TIME_CLICK = 104;
    /**
     * Sent when the countdown reaches zero or when the SMS request fails. It cancels the timer and
     * makes the send-code text clickable again.
     */
    private static final int HANDLER_MESSAGE_TIME_OVER = 105;
    private static final int HANDLER_MESSAGE_SMS_SUCCESS = 106;
    private static final int HANDLER_MESSAGE_SMS_FAILURE = 107;
    /**
     * Carries the AccountEntity from a multi-account registration result to handleMessage.
     */
    public static final int HANDLER_MESSAGE_LOGIN_MULIT_ACC = 108;

    /**
     * Compared only in onActivityResult. The values overlap the handler codes, but the two sets
     * are compared in separate methods, so they do not clash.
     */
    public static final int REQUEST_ACCOUNT_OPEN = 101;
    public static final int REQUEST_ACCOUNT_SELECT = 102;


    /**
     * 主面板
     */
    ScrollView mainSV;


    /**
     * 标题栏
     */
    NormalTitleBarViewTwo titleLL;

    /**
     * 主要内容区域--顶层
     */
    LinearLayout mainLayout;

    EditText phone;

    TextView phoneLabel;

    EditText code;

    TextView codeLabel;


    TextView sendCodeBt;

    EditText pwd;

    ImageView pwdEys;

    /**
     * Both eye icons are loaded when the activity object is constructed, before onCreate, and the
     * pwdEys click listener swaps between them.
     */
    BitmapDrawable eyeSelectBd = new BitmapDrawable(null, new ResourceUtil().getBitmap("sdk_icon_eye_selected.png"));

    BitmapDrawable eyeNormalBd = new BitmapDrawable(null, new ResourceUtil().getBitmap("sdk_icon_eye.png"));

    TextView pwdLabel;

    Button verifyBt;

    /**
     * Created anew by each sendSms call and cancelled on TIME_OVER or in onDestroy. The send-code
     * text stays unclickable while it runs, so the UI cannot start a second timer.
     */
    Timer timer;

    /**
     * Remaining countdown seconds. sendSms sets it, and after that only the Timer thread reads and
     * decrements it.
     */
    int timerClick;

    /**
     * 是否显示密码
     */
    boolean isShowPwd = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout must run before initEvent, because the listeners are attached to the views it
        // creates and pwdEys is dereferenced without a null check.
        initLayout();
        initEvent();
    }

    /**
     * Wires the back, send-code, next-step and eye handlers. Each handler reads the EditText
     * fields at click time.
     */
    private void initEvent(){
        if(null != titleLL){
            titleLL.setBackOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the payment page for closing and records a user-cancel result in
                    // PayWomen before finishing, the same flags onBackPressed sets.
                    PayActivity.closePage = true;
                    PayWomen.setPayResult(false,RespBean.ERR_USER_CANCEL,"用户取消");
                    finish();
                }
            });
        }

        if(null != sendCodeBt){
            sendCodeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(phone.getText())){
                        showToast("手机号不能为空");
                        return;
                    }

                    // Emptiness is checked first, so this check only reports malformed numbers.
                    // The 11-character input filter caps length but does not make the number
                    // valid.
                    if(!ValidateUtil.validatePhone(phone.getText().toString())){
                        showToast("请输入正确的手机号码");
                        return;
                    }

                    // Reached only when the number passes both checks, and sendSms does not check
                    // it again.
                    sendSms();
                }
            });
        }

        if(null != verifyBt){
            verifyBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(phone.getText())){
                        showToast("手机号不能为空");
                        return;
                    }

                    if(!ValidateUtil.validatePhone(phone.getText().toString())){
                        showToast("请输入正确的手机号码");
                        return;
                    }

                    // The code is checked only for emptiness here, with no length or format check.
                    if(TextUtils.isEmpty(code.getText())){
                        showToast("验证码不能为空");
                        return;
                    }

                    // checkPassword returns the sentinel yes when valid and a user-facing message
                    // otherwise, and any other value is toasted. For example, a five-character
                    // password returns the minimum-length message and register is not called.
                    String isValid = checkPassword();
                    if(!isValid.equals("yes")){
                        showToast(isValid);
                    }else{
                        register();
                    }
                }
            });
        }

        pwdEys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果值为true,则将密码设置为不可见
                if(isShowPwd){
                    //密码不可见
                    isShowPwd = false;
                    pwdEys.setImageDrawable(eyeNormalBd);
                    // Restoring the password variation hides the characters again and matches the
                    // normal eye icon.
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    isShowPwd = true;
                    pwdEys.setImageDrawable(eyeSelectBd);
                    // Plain TYPE_CLASS_TEXT shows the characters as typed.
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }

            }
        });
    }



    /**
     * Builds the whole view tree in code: a full-screen LinearLayout holds a ScrollView, which
     * holds one vertical LinearLayout. That layout contains the title bar, three input rows
     * separated by thin lines, and the next-step button.
     */
    private void initLayout(){

        // Most views get a fresh params object so later edits do not leak between views. All sizes
        // except the 1-pixel dividers and the eye padding go through DensityUtil.dip2px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);

        LinearLayout bgLl = new LinearLayout(this);

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        bgLl.setLayoutParams(params);

        mainSV = new ScrollView(this);

        params = new LinearLayout.LayoutParams(0,0);

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        mainSV.setBackgroundColor(Color.parseColor("#ffffff"));

        mainSV.setLayoutParams(params);

        mainLayout = new LinearLayout(this);
        // mainLayout reuses the params instance set on mainSV, so these assignments also change
        // the scroll view's params. Both are MATCH_PARENT, so the values stay the same.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mainLayout.setLayoutParams(params);
        mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        HashMap<String,Object> h = new HashMap<String,Object>();
        //标题
        h.put("title", "\t注册");
        //标题字体颜色
        h.put("titleColor", "#222222");
        //标题栏背景颜色
        h.put("backgroundColor","#ffffff");
        //右侧标题
        h.put("rightTitle","    ");
        titleLL = new NormalTitleBarViewTwo(this,h);

        View infoSplitV = new View(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height 1 is raw pixels, not dp, so every divider is one physical pixel on any density.
        params.height = 1;
        infoSplitV.setBackgroundColor(Color.parseColor("#b9b9b9"));
        infoSplitV.setLayoutParams(params);

        //手机号
        LinearLayout platformLL = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only the phone row carries the 60dp top margin, which spaces all the rows below the
        // title.
        params.topMargin = DensityUtil.dip2px(this,60f);
        params.leftMargin = DensityUtil.dip2px(this,12f);
        params.rightMargin = DensityUtil.dip2px(this,12f);
        params.gravity = Gravity.CENTER;
        platformLL.setLayoutParams(params);
        platformLL.setOrientation(LinearLayout.HORIZONTAL);


        phoneLabel = new TextView(this);
        params = new LinearLayout.LayoutParams(0,0);
        // The same 70dp label width is used in all three rows, so the input fields start at the
        // same x position.
        params.width = DensityUtil.dip2px(this,70f);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        phoneLabel.setLayoutParams(params);
        phoneLabel.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        phoneLabel.setTextColor(Color.parseColor("#595959"));
        phoneLabel.setTextSize(15f);
        phoneLabel.setText("手机号");


        // MATCH_PARENT inside the horizontal row takes the width left after the 70dp label.
        phone = new ClearEditText(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dip2px(this,50f);
        phone.setLayoutParams(params);
        phone.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        phone.setTextColor(Color.parseColor("#595959"));
        phone.setPadding(DensityUtil.dip2px(this,5f),0,0,0);
        phone.setTextSize(15f);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Removing the background drops the field's own underline, and the separate 1-pixel Views
        // draw the lines instead.
        phone.setBackgroundDrawable(null);
        phone.setHintTextColor(Color.parseColor("#9f9f9f"));
        phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phone.setHint("请输入手机号");

        platformLL.addView(phoneLabel);
        platformLL.addView(phone);

        View infoSplitV2 = new View(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = 1;
        params.leftMargin = DensityUtil.dip2px(this,12f);
        params.rightMargin = DensityUtil.dip2px(this,12f);
        infoSplitV2.setLayoutParams(params);
        infoSplitV2.setBackgroundColor(Color.parseColor("#b9b9b9"));

        //验证码
        LinearLayout codeLl = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.leftMargin = DensityUtil.dip2px(this,12f);
        // Unlike the other rows, this one has only a left margin, so the send-code text reaches
        // the right edge.
        codeLl.setLayoutParams(params);
        codeLl.setOrientation(LinearLayout.HORIZONTAL);


        codeLabel = new TextView(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = DensityUtil.dip2px(this,70f);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        codeLabel.setLayoutParams(params);
        codeLabel.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        codeLabel.setTextColor(Color.parseColor("#595959"));
        codeLabel.setTextSize(15f);
        codeLabel.setText("验证码");

        code = new ClearEditText(this);
        params = new LinearLayout.LayoutParams(0,0);
        // Width 0 with weight 1 lets the field take whatever space the 1-pixel divider and the
        // 100dp send-code text leave, minus its 10dp right margin.
        params.width = 0;
        params.height = DensityUtil.dip2px(this,50f);
        params.weight = 1;
        params.rightMargin = DensityUtil.dip2px(this,10f);
        code.setLayoutParams(params);
        code.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        code.setTextColor(Color.parseColor("#595959"));

        code.setPadding(DensityUtil.dip2px(this,5f),0,0,0);
        code.setTextSize(15f);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        code.setBackgroundDrawable(null);
        // Caps the code at 7 characters, and no minimum length is applied anywhere here.
        code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        code.setHint("请输入验证码");
        code.setHintTextColor(Color.parseColor("#9f9f9f"));

        View vV = new View(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = 1;
        params.topMargin = DensityUtil.dip2px(this,8f);
        params.bottomMargin = DensityUtil.dip2px(this,8f);
        vV.setLayoutParams(params);
        vV.setBackgroundColor(Color.parseColor("#b9b9b9"));

        // A TextView rather than a Button. sendSms and handleMessage toggle its clickability and
        // text during the countdown.
        sendCodeBt = new TextView(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = DensityUtil.dip2px(this,100f);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        sendCodeBt.setGravity(Gravity.CENTER);
        sendCodeBt.setLayoutParams(params);
        sendCodeBt.setTextColor(Color.parseColor("#2583eb"));
        sendCodeBt.setText("发送验证码");

        sendCodeBt.setTextSize(14f);

        codeLl.addView(codeLabel);
        codeLl.addView(code);
        codeLl.addView(vV);
        codeLl.addView(sendCodeBt);


        View codeSplitV = new View(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = 1;
        params.leftMargin = DensityUtil.dip2px(this,12f);
        params.rightMargin = DensityUtil.dip2px(this,12f);
        codeSplitV.setLayoutParams(params);
        codeSplitV.setBackgroundColor(Color.parseColor("#b9b9b9"));

        //密码
        LinearLayout pwdLl = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.leftMargin = DensityUtil.dip2px(this,12f);
        params.rightMargin = DensityUtil.dip2px(this,12f);
        params.gravity = Gravity.CENTER;
        pwdLl.setLayoutParams(params);
        pwdLl.setOrientation(LinearLayout.HORIZONTAL);


        pwdLabel = new TextView(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = DensityUtil.dip2px(this,70f);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        pwdLabel.setLayoutParams(params);
        pwdLabel.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        pwdLabel.setTextColor(Color.parseColor("#595959"));
        pwdLabel.setTextSize(15f);
        pwdLabel.setText("登录密码");

        pwd = new ClearEditText(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = 0;
        // Weight 1 gives the password field the space between the 70dp label and the 25dp eye
        // icon.
        params.weight = 1;
        params.height = DensityUtil.dip2px(this,50f);
        params.rightMargin = DensityUtil.dip2px(this,5f);
        pwd.setLayoutParams(params);
        pwd.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        pwd.setTextColor(Color.parseColor("#595959"));

        pwd.setPadding(DensityUtil.dip2px(this,5f),0,0,0);
        pwd.setTextSize(15f);
        pwd.setBackgroundDrawable(null);
        // Starts hidden, which matches isShowPwd being false and the normal eye icon set below.
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwd.setHint("请输入密码");
        pwd.setHintTextColor(Color.parseColor("#9f9f9f"));

        pwdEys = new ImageView(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = DensityUtil.dip2px(this,25f);
        params.height = DensityUtil.dip2px(this,16f);
        params.gravity = Gravity.CENTER_VERTICAL;
        pwdEys.setLayoutParams(params);
        // This padding is in raw pixels, not dp.
        pwdEys.setPadding(2,4,2,4);
        pwdEys.setImageDrawable(eyeNormalBd);

        pwdLl.addView(pwdLabel);
        pwdLl.addView(pwd);
        pwdLl.addView(pwdEys);

        View pwdSplitV = new View(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = 1;
        params.leftMargin = DensityUtil.dip2px(this,12f);
        params.rightMargin = DensityUtil.dip2px(this,12f);
        pwdSplitV.setLayoutParams(params);
        pwdSplitV.setBackgroundColor(Color.parseColor("#b9b9b9"));

        verifyBt = new Button(this);
        params = new LinearLayout.LayoutParams(0,0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dip2px(this,45f);
        params.topMargin = DensityUtil.dip2px(this,50f);

        params.leftMargin = DensityUtil.dip2px(this,12f);
        params.rightMargin = DensityUtil.dip2px(this,12f);
        verifyBt.setLayoutParams(params);

        verifyBt.setBackgroundDrawable(new NormalRightButtonSelector(this));

        verifyBt.setText("下一步");
        verifyBt.setTextSize(17f);
        verifyBt.setTextColor(Color.parseColor("#ffffff"));




        // The order of these addView calls is the on-screen top-to-bottom order.
        mainLayout.addView(titleLL);
        mainLayout.addView(infoSplitV);
        mainLayout.addView(platformLL);
        mainLayout.addView(infoSplitV2);
        mainLayout.addView(codeLl);
        mainLayout.addView(codeSplitV);
        mainLayout.addView(pwdLl);
        mainLayout.addView(pwdSplitV);
        mainLayout.addView(verifyBt);


        // A ScrollView accepts a single direct child, which is why every row goes into mainLayout
        // first.
        mainSV.addView(mainLayout);

        bgLl.addView(mainSV);

        this.setContentView(bgLl);
    }

    /**
     * Checks run in order (missing view, empty, shorter than 6, then allowed characters via
     * CommonUtil.validateLoginPwdChar), and the first failure's message is returned. For example,
     * ab_12345 passes the length check, and the result then depends on validateLoginPwdChar.
     */
    public String checkPassword(){
        if(null == pwd){
            return "密码不能为空";
        }

        if(TextUtils.isEmpty(pwd.getText())){
            return "密码不能为空";
        }

        if(pwd.getText().length() < 6){
            return "密码长度不能短于6位";
        }

        if(!CommonUtil.validateLoginPwdChar(pwd.getText().toString())){
            return "密码只能包含字母,数字和下划线";
        }
        return "yes";
    }

    /**
     * 账号注册的方法
     */
    public void register(){
        // The network call runs off the main thread, and the progress dialog is shown and hidden
        // from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                waitDialog.showProgressDialog("正在注册");
                try {
                    // Field values are read when the thread runs, after the click handler has
                    // checked them.
                    String phoneStr = phone.getText().toString();

                    // The same random string has to go to both SignUtil.getRequest and
                    // HttpUtil.sendHttpPost for this request.
                    String randomStr = RandomStrUtil.getRandomString(20);
                    // A TreeMap iterates its keys in sorted order, so the map reaches
                    // SignUtil.getRequest alphabetically whatever the insertion order.
                    Map<String, String> bodyMap = new TreeMap<String, String>();
                    bodyMap.put("mobilePhone", phoneStr);
                    bodyMap.put("verCode", code.getText().toString());
                    // The value sent is what PasswordTool.getPwdWithPrefix returns for the typed
                    // password, not the typed text itself.
                    bodyMap.put("userPwd",PasswordTool.getPwdWithPrefix(pwd.getText().toString()));
                    bodyMap.put("service", "getOpenId");
                    bodyMap.put("isDefault", "N");

                    String contentStr = SignUtil.getRequest(bodyMap, randomStr);
                    String result = HttpUtil.sendHttpPost(contentStr, GlobalNames.serverRoot, randomStr);
                    // If account or its entity is null, the dereference below throws
                    // NullPointerException. The catch then shows the generic failure toast.
                    Account account = BeanUtil.getAccount(result);

                    if (GlobalNames.successCode.equals(account.getErrorcode())) {
                        // An empty linkInfo, or any value other than 00, 01 or 02, falls through
                        // with no message and leaves the screen open.
                        String linkInfo = account.getEntity().getLinkInfo();
                        if(!TextUtils.isEmpty(linkInfo)){
                            //多账号
                            if(linkInfo.equals("02")){
                                // The server message is toasted first, then the entity goes to
                                // handleMessage, which opens AccountSelectActivity.
                                sendMsg(HANDLER_MESSAGE_TOAST,account.getMessage());
                                sendMsg(HANDLER_MESSAGE_LOGIN_MULIT_ACC,account.getEntity());
                            }else if(linkInfo.equals("01")){
                                //单个账号
                                PayWomen.mOpenid = account.getEntity().getOpenId();
                                sendMsg(HANDLER_MESSAGE_TOAST, "注册成功");
                                PayActivity.sendOrder = true;
                            }else if(linkInfo.equals("00")){
                                //未开户,进入开户页面
                                Intent alipayIntent = new Intent(new Intent(RegisterActivity.this,AccountOpenActivity.class));
                                // The phone number is forwarded under the phone extra so the
                                // account-opening screen receives it.
                                alipayIntent.putExtra("phone",phoneStr);
                                startActivity(alipayIntent);
                                finish();
                            }
                        }
                    }else{
                        // Prefers the server's message and falls back to the fixed failure text
                        // only when that message is empty.
                        if(!TextUtils.isEmpty(account.getMessage())){
                            sendMsg(HANDLER_MESSAGE_TOAST, account.getMessage());
                        }else{
                            sendMsg(HANDLER_MESSAGE_TOAST, "注册失败");
                        }
                    }

                } catch (Exception ex) {
                    // Any exception, including network and parsing failures, produces this same
                    // generic toast.
                    sendMsg(HANDLER_MESSAGE_TOAST, "注册失败");
                }
                // Runs after both the normal path and the catch, so the dialog is hidden in either
                // case.
                waitDialog.hideProgressDialog();
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            // Shows the count carried by the tick message.
            case HANDLER_MESSAGE_TIME_CLICK:
                if(null != sendCodeBt){
                    // When the tick carries 87, obj is the string 87 and the text reads 87 S.
                    sendCodeBt.setText(obj + " S");
                }
                break;
            case HANDLER_MESSAGE_TIME_OVER:
                if(null != sendCodeBt){
                    // Cancelling here stops the timer thread, whether the message came from the
                    // countdown reaching 0 or from a failed SMS request.
                    try{
                        if(null != timer){
                            timer.cancel();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Making the text clickable again lets the user request a new code, which
                    // starts a fresh timer in sendSms.
                    sendCodeBt.setClickable(true);
                    sendCodeBt.setText("发送验证码");
                }
                break;
            case HANDLER_MESSAGE_LOGIN_MULIT_ACC:
                // Anything other than an AccountEntity shows a login-failure toast instead of
                // opening the selection screen.
                if(null == obj || !(obj instanceof AccountEntity)){
                    sendMsg(HANDLER_MESSAGE_TOAST, "登录失败");
                }else{
                    AccountEntity entity = (AccountEntity)obj;
                    Intent intent = new Intent(this, AccountSelectActivity.class);
                    // The entity is passed under the accountEntity key, and this screen finishes
                    // right after starting the selection screen.
                    intent.putExtra("accountEntity", entity);
                    startActivity(intent);
                    finish();
                }
                break;
        }
        return super.handleMessage(msg);
    }

    public void sendSms() {
        // Disabled before the timer starts, so repeated taps cannot create a second timer while a
        // countdown runs.
        sendCodeBt.setClickable(false);
        //开启定时器,定义多线程实现定时器的功能
        timerClick = 120;
        // The count starts at 120 and the first tick fires immediately. The text therefore shows
        // 120 S down to 1 S over 120 seconds, and the 121st tick, at 0, sends TIME_OVER.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The count is copied before sending so the message carries this tick's value, and
                // the decrement then prepares the next one. Once it reaches 0, every later tick
                // also sends TIME_OVER until the handler cancels the timer.
                int current = timerClick;
                sendMsg(current <= 0?HANDLER_MESSAGE_TIME_OVER:HANDLER_MESSAGE_TIME_CLICK, String.valueOf(current));
                timerClick--;
            }
        }, 0, 1000);

        // The SMS request runs on its own thread, in parallel with the countdown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                waitDialog.showProgressDialog("正在获取验证码");
                try {
                    String randomStr = RandomStrUtil.getRandomString(20);

                    Map<String,String> map = new TreeMap<String,String>();
                    map.put("mobilePhone",phone.getText().toString());
                    // Only the phone number and the service name are signed and sent for this
                    // request.
                    map.put("service","userAuthorize");
                    String contentStr = SignUtil.getRequest(map, randomStr);
                    String result = HttpUtil.sendHttpPost(contentStr, GlobalNames.serverRoot, randomStr);
                    OpenSms sms = BeanUtil.getOpenSms(result);

                    if (GlobalNames.successCode.equals(sms.getErrorcode())) {
                        // In debug mode the server's message is shown, and otherwise a fixed
                        // success text.
                        sendMsg(HANDLER_MESSAGE_TOAST, PayWomen.debug?sms.getMessage():"短信发送成功");
                        if(null != sms.getEntity() && !TextUtils.isEmpty(sms.getEntity().getSignTn())){
                            // The signTn is stored in static PayWomen state only when the response
                            // carries a non-empty one. Otherwise any earlier value stays as it
                            // was.
                            PayWomen.getSignTn = sms.getEntity().getSignTn();
                        }
                    }else{
                        if(!TextUtils.isEmpty(sms.getMessage())){
                            sendMsg(HANDLER_MESSAGE_TOAST, sms.getMessage());
                        }else{
                            sendMsg(HANDLER_MESSAGE_TOAST, "获取验证码失败");
                        }

                        // Ending the countdown early on failure makes the send-code text clickable
                        // right away instead of after 120 seconds.
                        sendMsg(HANDLER_MESSAGE_TIME_OVER, "");
                    }

                } catch (Exception ex) {
                    // A thrown exception also ends the countdown, the same as a server-reported
                    // failure.
                    sendMsg(HANDLER_MESSAGE_TOAST, "获取验证码失败");
                    sendMsg(HANDLER_MESSAGE_TIME_OVER, "");
                }
                // Runs after both the normal path and the catch, so this dialog is hidden in
                // either case.
                waitDialog.hideProgressDialog();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code with RESULT_OK passes RESULT_OK on to this activity's caller and
        // closes it. Other codes or results leave the screen open.
        if(requestCode == REQUEST_ACCOUNT_OPEN && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }else if(requestCode == REQUEST_ACCOUNT_SELECT && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel flags are set after super.onBackPressed returns, the same flags the title-bar
        // back button sets.
        super.onBackPressed();
        PayActivity.closePage = true;
        PayWomen.setPayResult(false,RespBean.ERR_USER_CANCEL,"用户取消");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer thread so no countdown messages are sent after the activity
        // is destroyed. timer is null if no code was ever requested, hence the check.
        if(null != timer){
            timer.cancel();
        }
        super.onDestroy();
    }
}
