/*
 * Builds a phone-and-password login screen in code, restores a remembered login, validates input
 * and runs the login request on a background thread. onCreate must build the views with initLayout
 * first, then may lock the phone field to a number passed in the intent, and only then attaches
 * listeners in initEvent. login posts the form and, depending on the response, fills static fields
 * on PayWomen and PayActivity or posts message codes that handleMessage turns into screen changes.
 * lastLoginTime, userId and the phone and password fields are shared between the layout code, the
 * listeners and the login thread.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.activity.PayActivity;
import com.fenbetor.ylzpayment.sdk.bean.BeanUtil;
import com.fenbetor.ylzpayment.sdk.bean.RespBean;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;
import com.fenbetor.ylzpayment.sdk.bean.account.AccountEntity;
import com.fenbetor.ylzpayment.sdk.drawable.selector.NormalRightButtonSelector;
import com.fenbetor.ylzpayment.sdk.drawable.shape.BorderShape;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.CommonUtil;
import com.fenbetor.ylzpayment.sdk.util.DensityUtil;
import com.fenbetor.ylzpayment.sdk.util.GlobalNames;
import com.fenbetor.ylzpayment.sdk.util.HttpUtil;
import com.fenbetor.ylzpayment.sdk.util.PasswordTool;
import com.fenbetor.ylzpayment.sdk.util.ResourceUtil;
import com.fenbetor.ylzpayment.sdk.util.SPHelper;
import com.fenbetor.ylzpayment.sdk.util.ValidateUtil;
import com.fenbetor.ylzpayment.sdk.view.NormalTitleBarViewTwo;
import com.fenbetor.ylzpayment.sdk.view.checkbox.CheckBoxButton;
import com.fenbetor.ylzpayment.sdk.view.dialog.OneBtnDialog;
import com.fenbetor.ylzpayment.sdk.view.edittext.ClearEditText;
import com.fenbetor.ylzpayment.sdk.weight.DropEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    LinearLayout mainLayout;
    NormalTitleBarViewTwo titleLL;
    DropEditText phone;
    EditText pwd;
    ImageView pwdEys;
    TextView register;
    Button loginBt;

    /**
     * Tracks whether the password is shown as plain text; it starts false to match the masked
     * input type set in initLayout, and only the eye icon's click listener flips it.
     */
    boolean isShowPwd = false;

    /**
     * Sent to the server with every login; onCreate replaces a missing intent extra with an empty
     * string so the request map never holds null for it.
     */
    String userId;

    CheckBoxButton keepBox;

    /**
     * Holds the third field of a remembered login and is sent as lastLoginTime; it becomes empty
     * as soon as the user edits the restored password, so an edited password is sent with an empty
     * value.
     */
    String lastLoginTime = "";

    /**
     * Created only when the intent supplies a phone number, and shown again whenever the locked
     * phone field is tapped.
     */
    OneBtnDialog mOrderHasSetDialog;

    /**
     * Filled from SPHelper by setOldPhone and handed to the phone field as its drop-down choices.
     */
    List<String> mPhoneList = new ArrayList<String>();

    /**
     * Both icons are loaded once per activity and swapped by the eye click listener instead of
     * being loaded on each tap.
     */
    BitmapDrawable eyeSelectBd = new BitmapDrawable(null, new ResourceUtil().getBitmap("sdk_icon_eye_selected.png"));
    BitmapDrawable eyeNormalBd = new BitmapDrawable(null, new ResourceUtil().getBitmap("sdk_icon_eye.png"));

    /**
     * Message codes handled in handleMessage; they are kept apart from the superclass's own codes
     * such as HANDLER_MESSAGE_TOAST, which fall through the switch to super.handleMessage.
     */
    public static final int HANDLER_MESSAGE_LOGIN_SUCCESS = 101;
    public static final int HANDLER_MESSAGE_LOGIN_NO_OPEN = 102;
    public static final int HANDLER_MESSAGE_LOGIN_MULIT_ACC = 103;
    public static final int HANDLER_MESSAGE_LOGIN_FAILURE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything else here, because phone, pwd, titleLL and the other fields are
        // only created inside initLayout.
        initLayout();
        String mobilePhone = getIntent().getStringExtra("mobilePhone");
        userId = getIntent().getStringExtra("userId");
        if (userId == null) {
            userId = "";
        }
        // A number of at least 11 characters locks the account field: it replaces any remembered
        // phone already written by initLayout, cannot gain focus by touch, cannot be cleared or
        // picked from the drop list, and reopens the dialog when tapped. A shorter or missing
        // number leaves the field editable.
        if (mobilePhone != null && mobilePhone.length() >= 11) {
            mOrderHasSetDialog = new OneBtnDialog(this).setMsg("当前订单已被" + mobilePhone + "占用，如需使用其他帐号支付，请返回商户重新下单");
            mOrderHasSetDialog.show();
            phone.setText(mobilePhone);
            phone.getEditText().setFocusableInTouchMode(false);
            phone.getEditText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrderHasSetDialog != null) {
                        mOrderHasSetDialog.show();
                    }
                }
            });
            phone.setClearable(false);
            phone.setDropable(false);
        }

        // Listeners are attached only after the optional lock above, so the lock's click listener
        // on the inner edit text is not touched here.
        initEvent();

    }

    private void initEvent() {
        if (titleLL != null) {


            // Leaving through the title bar counts as a user cancel: PayActivity is told to close
            // and PayWomen records a failed result with the cancel code before this screen
            // finishes; onBackPressed does the same.
            titleLL.setBackOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    PayActivity.closePage = true;
                    PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
                    finish();
                }
            });

            titleLL.setRightBtnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                }
            });
        }


        // Opens registration and finishes this screen, so it is gone from the back stack when
        // registration ends.
        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });

        if (loginBt != null) {
            loginBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checks run in order and stop at the first failure, each with its own toast:
                    // empty phone, bad phone format, empty password, too-short password, then bad
                    // characters; login only starts when all five pass.
                    if (TextUtils.isEmpty(phone.getText())) {
                        showToast("手机号不能为空");
                        return;
                    }
                    if (!ValidateUtil.validatePhone(phone.getText().toString())) {
                        showToast("手机号格式错误");
                        return;
                    }
                    if ("".equals(pwd.getText().toString())) {
                        showToast("密码不能为空");
                        return;
                    }
                    if (!CommonUtil.validateLoginPwd(pwd.getText().toString())) {
                        showToast("密码长度不能短于6位");
                        return;
                    }
                    if (!CommonUtil.validateLoginPwdChar(pwd.getText().toString())) {
                        showToast("密码只能包含字母,数字和下划线");
                        return;
                    }
                    login();
                }
            });
        }

        pwdEys.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Switching between TYPE_CLASS_TEXT with and without TYPE_TEXT_VARIATION_PASSWORD
                // is what masks or reveals the typed characters; the icon changes with it so it
                // always reflects the current state.
                if (isShowPwd) {
                    isShowPwd = false;
                    pwdEys.setImageDrawable(eyeNormalBd);
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isShowPwd = true;
                    pwdEys.setImageDrawable(eyeSelectBd);
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }

            }
        });

    }


    /**
     * Reloads the stored phone list into the account field's drop list; initLayout calls it before
     * applying a remembered login, so a restored phone is written after the list is set.
     */
    public void setOldPhone() {
        mPhoneList = SPHelper.getLoginPhoneList();
        phone.setData(mPhoneList);
    }

    private void initLayout() {
        // The same LayoutParams object is set on both mainView and mainLayout, so the later RIGHT
        // gravity and size changes apply to both views.
        LayoutParams params = new LayoutParams(0, 0);

        LinearLayout mainView = new LinearLayout(this);
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        mainView.setLayoutParams(params);

        mainLayout = new LinearLayout(this);
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.RIGHT;
        mainLayout.setLayoutParams(params);
        mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        mainLayout.setOrientation(LinearLayout.VERTICAL);


        HashMap<String, Object> titleMap = new HashMap<String, Object>();
        titleMap.put("title", "登录");
        titleMap.put("titleColor", "#222222");
        titleMap.put("rightTitle", "");
        titleMap.put("rightTitleColor", "#2583eb");
        titleMap.put("backgroundColor", "#ffffff");
        titleLL = new NormalTitleBarViewTwo(this, titleMap);

        View lineV = new View(this);
        LayoutParams params_view_line = new LayoutParams(0, 0);
        params_view_line.width = LayoutParams.MATCH_PARENT;
        params_view_line.height = 1;
        lineV.setBackgroundColor(Color.parseColor("#b9b9b9"));
        lineV.setLayoutParams(params_view_line);

        ImageView logoImg = new ImageView(this);
        LayoutParams params_imv = new LayoutParams(0, 0);
        params_imv.width = DensityUtil.dip2px(this, 120);
        params_imv.height = DensityUtil.dip2px(this, 120);
        params_imv.gravity = Gravity.CENTER_HORIZONTAL;
        params_imv.topMargin = DensityUtil.dip2px(this, 40);
        logoImg.setLayoutParams(params_imv);
        logoImg.setBackgroundDrawable(new BitmapDrawable(null, new ResourceUtil().getBitmap("sdk_login_logo.png")));


        LinearLayout inputPhoneLl = new LinearLayout(this);
        LayoutParams params_ll_input = new LayoutParams(0, 0);
        params_ll_input.width = LayoutParams.MATCH_PARENT;
        params_ll_input.topMargin = DensityUtil.dip2px(this, 60);
        params_ll_input.height = LayoutParams.WRAP_CONTENT;
        params_ll_input.leftMargin = DensityUtil.dip2px(this, 12);
        params_ll_input.rightMargin = DensityUtil.dip2px(this, 12);
        params_ll_input.gravity = Gravity.CENTER;
        inputPhoneLl.setLayoutParams(params_ll_input);
        inputPhoneLl.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv = new TextView(this);
        LayoutParams params_tv = new LayoutParams(0, 0);
        params_tv.width = DensityUtil.dip2px(this, 50);
        params_tv.height = LayoutParams.MATCH_PARENT;
        tv.setLayoutParams(params_tv);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#595959"));
        tv.setTextSize(16);
        tv.setText("帐 号");

        phone = new DropEditText(this);
        LayoutParams params_et_input = new LayoutParams(0, 0);
        // Zero width with weight 1 lets the input take whatever row width is left after the 50dp
        // label.
        params_et_input.width = 0;
        params_et_input.weight = 1;
        params_et_input.height = DensityUtil.dip2px(this, 50);
        phone.setLayoutParams(params_et_input);
        phone.getEditText().setGravity(Gravity.LEFT | Gravity.CENTER);
        phone.getEditText().setTextColor(Color.parseColor("#595959"));
        phone.setPadding(DensityUtil.dip2px(this, 5), 0, 0, 0);
        phone.getEditText().setTextSize(16);
        // Caps the account field at 11 characters, matching the length onCreate requires before it
        // locks the field.
        phone.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phone.setBackgroundDrawable(null);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        phone.getEditText().setHintTextColor(Color.parseColor("#666666"));
        phone.getEditText().setHint("请输入手机号");

        setOldPhone();


        inputPhoneLl.addView(tv);
        inputPhoneLl.addView(phone);

        View lineV1 = new View(this);
        LayoutParams params_view_line1 = new LayoutParams(0, 0);
        params_view_line1.width = LayoutParams.MATCH_PARENT;
        params_view_line1.height = 1;
        params_view_line1.leftMargin = DensityUtil.dip2px(this, 12);
        params_view_line1.rightMargin = DensityUtil.dip2px(this, 12);
        lineV1.setBackgroundColor(Color.parseColor("#b9b9b9"));
        lineV1.setLayoutParams(params_view_line1);

        LinearLayout inputPwdLl = new LinearLayout(this);
        LayoutParams params_pwd_ll = new LayoutParams(0, 0);
        params_pwd_ll.width = LayoutParams.MATCH_PARENT;
        params_pwd_ll.height = LayoutParams.WRAP_CONTENT;
        params_pwd_ll.leftMargin = DensityUtil.dip2px(this, 12);
        params_pwd_ll.rightMargin = DensityUtil.dip2px(this, 12);
        params_pwd_ll.gravity = Gravity.CENTER;
        inputPwdLl.setLayoutParams(params_pwd_ll);
        inputPwdLl.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv2 = new TextView(this);
        LayoutParams params_tv2 = new LayoutParams(0, 0);
        params_tv2.width = DensityUtil.dip2px(this, 50);
        params_tv2.height = LayoutParams.MATCH_PARENT;
        tv2.setLayoutParams(params_tv2);
        tv2.setGravity(Gravity.LEFT | Gravity.CENTER);
        tv2.setTextColor(Color.parseColor("#595959"));
        tv2.setTextSize(16);
        tv2.setText("密 码");

        pwd = new ClearEditText(this);
        LayoutParams params_et_pwd = new LayoutParams(0, 0);
        params_et_pwd.width = 0;
        params_et_pwd.height = DensityUtil.dip2px(this, 50);
        params_et_pwd.weight = 1;
        pwd.setLayoutParams(params_et_pwd);
        pwd.setGravity(Gravity.LEFT | Gravity.CENTER);
        pwd.setTextColor(Color.parseColor("#595959"));
        pwd.setPadding(DensityUtil.dip2px(this, 5), 0, 0, 0);
        pwd.setTextSize(16);
        pwd.setBackgroundDrawable(null);
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwd.setHint("请输入密码");
        pwd.setHintTextColor(Color.parseColor("#666666"));

        pwdEys = new ImageView(this);
        LayoutParams params_eye = new LayoutParams(0, 0);
        params_eye.width = DensityUtil.dip2px(this, 25);
        params_eye.height = DensityUtil.dip2px(this, 16);
        params_eye.gravity = Gravity.CENTER_VERTICAL;
        pwdEys.setLayoutParams(params_eye);
        pwdEys.setPadding(2, 4, 2, 4);

        pwdEys.setImageDrawable(eyeNormalBd);

        inputPwdLl.addView(tv2);
        inputPwdLl.addView(pwd);
        inputPwdLl.addView(pwdEys);

        View lineV2 = new View(this);
        LayoutParams params_view_line2 = new LayoutParams(0, 0);
        params_view_line2.width = LayoutParams.MATCH_PARENT;
        params_view_line2.leftMargin = DensityUtil.dip2px(this, 12);
        params_view_line2.rightMargin = DensityUtil.dip2px(this, 12);
        params_view_line2.height = 1;
        lineV2.setBackgroundColor(Color.parseColor("#b9b9b9"));
        lineV2.setLayoutParams(params_view_line2);

        View spaceView = new View(this);
        // Zero height with weight 1 makes this view take all spare vertical space, which pushes
        // the register link to the bottom of the screen.
        LayoutParams spaceParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        spaceParams.weight = 1;
        spaceView.setLayoutParams(spaceParams);

        register = new TextView(this);
        LayoutParams params_connect = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params_connect.bottomMargin = DensityUtil.dip2px(this, 20);
        params_connect.gravity = Gravity.CENTER_HORIZONTAL;
        register.setLayoutParams(params_connect);
        register.setPadding(DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 4));
        register.setTextColor(Color.parseColor("#2583eb"));
        register.setTextSize(16);
        register.setBackgroundDrawable(new BorderShape(this));
        register.setText("快速注册");

        loginBt = new Button(this);
        LayoutParams params_bt = new LayoutParams(0, 0);
        params_bt.width = LayoutParams.MATCH_PARENT;
        params_bt.height = DensityUtil.dip2px(this, 45);
        params_bt.topMargin = DensityUtil.dip2px(this, 30);
        params_bt.leftMargin = DensityUtil.dip2px(this, 12);
        params_bt.rightMargin = DensityUtil.dip2px(this, 12);
        loginBt.setLayoutParams(params_bt);
        loginBt.setBackgroundDrawable(new NormalRightButtonSelector(this));

        loginBt.setText("登  录");
        loginBt.setTextSize(17);
        loginBt.setTextColor(Color.parseColor("#ffffff"));

        LinearLayout keepLl = new LinearLayout(this);
        LayoutParams keepParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        keepParams.topMargin = DensityUtil.dip2px(this, 10);
        keepParams.rightMargin = DensityUtil.dip2px(this, 12);
        keepLl.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        keepLl.setOrientation(LinearLayout.HORIZONTAL);
        keepLl.setLayoutParams(keepParams);

        keepBox = new CheckBoxButton(this);
        LayoutParams keepBoxParams = new LayoutParams(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
        keepBoxParams.topMargin = DensityUtil.dip2px(this, 3);
        keepBox.setLayoutParams(keepBoxParams);
        keepLl.addView(keepBox);

        // Starts unchecked; it is checked below only when a complete remembered login is found.
        keepBox.setCheck(false);

        // saved login is stored as phone, password and last login time joined by "========"
        String login_msg = SPHelper.getLoginMsg();
        if (!TextUtils.isEmpty(login_msg)) {
            String[] data = login_msg.split("========");
            // All three parts must exist and be non-empty; for example a record
            // "p========w========t" splits into three parts and fills phone p, password w and
            // lastLoginTime t, while a cleared record or one with a missing part leaves the form
            // empty and the box unchecked.
            if (data.length > 2 && !TextUtils.isEmpty(data[0]) && !TextUtils.isEmpty(data[1]) && !TextUtils.isEmpty(data[2])) {
                phone.setText(data[0]);
                pwd.setText(data[1]);
                // The watcher is added after the password is filled in, so restoring the saved
                // password does not itself clear lastLoginTime; only later edits do.
                pwd.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        lastLoginTime = "";
                    }
                });
                lastLoginTime = data[2];
                keepBox.setCheck(true);
            }
        }

        TextView TextView = new TextView(this);
        TextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView.setTextColor(Color.parseColor("#595959"));
        TextView.setTextSize(12);
        TextView.setText("记住密码");
        keepLl.addView(TextView);

        // Child order here is the top-to-bottom order on screen; spaceView has to sit just above
        // register for the bottom placement to work.
        mainLayout.addView(titleLL);
        mainLayout.addView(lineV);
        mainLayout.addView(logoImg);
        mainLayout.addView(inputPhoneLl);
        mainLayout.addView(lineV1);
        mainLayout.addView(inputPwdLl);
        mainLayout.addView(lineV2);
        mainLayout.addView(keepLl);
        mainLayout.addView(loginBt);


        mainLayout.addView(spaceView);
        mainLayout.addView(register);
        mainView.addView(mainLayout);

        setContentView(mainView);
    }

    @Override
    public void onBackPressed() {
        // The superclass call closes the screen first; the flags are then set exactly as for the
        // title bar's back button, so both ways out report a user cancel.
        super.onBackPressed();
        PayActivity.closePage = true;
        PayWomen.setPayResult(false, RespBean.ERR_USER_CANCEL, "用户取消");
    }

    public void login() {

        // The request runs off the main thread; results reach the screen either through sendMsg
        // codes handled in handleMessage or through direct finish calls from this thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    waitDialog.showProgressDialog("正在登录");
                    // A TreeMap iterates its keys in sorted order, so the parameters are always in
                    // the order lastLoginTime, mobilePhone, service, userId, userPwd however they
                    // are put in.
                    Map<String, String> paramsMap = new TreeMap<String, String>();
                    paramsMap.put("mobilePhone", phone.getText().toString());
                    paramsMap.put("userId", userId);
                    // The password is never sent as typed; it is first passed through
                    // PasswordTool.getPwdWithPrefix.
                    paramsMap.put("userPwd", PasswordTool.getPwdWithPrefix(pwd.getText().toString()));
                    paramsMap.put("service", "userLogin");
                    paramsMap.put("lastLoginTime", lastLoginTime);

                    // The response map is turned into JSON text only so that BeanUtil can parse it
                    // into an Account; a null Account or a missing error code is reported as a
                    // plain login failure.
                    Map<String, String> resultMap = HttpUtil.sendHttpPost(paramsMap);
                    JSONObject jsonObject = new JSONObject(resultMap);
                    Account account = BeanUtil.getAccount(jsonObject.toString());
                    if (account != null && account.getErrorcode() != null) {
                        if (GlobalNames.successCode.equals(account.getErrorcode())) {
                            // On success the remembered login is either rewritten with the current
                            // phone, password and the server's login time, or overwritten with
                            // three empty strings so that initLayout restores nothing next time.
                            if (keepBox.isCheck()) {
                                SPHelper.setLoginMsg(phone.getText().toString(), pwd.getText().toString(), account.getEntity().getLoginTime());
                            } else {
                                SPHelper.setLoginMsg("", "", "");
                            }

                            // The phone is always saved to the phone list on success, whether or
                            // not the remember box is checked.
                            SPHelper.setLoginPhone(phone.getText().toString());
                            // signTn is copied only when non-empty, so an empty value keeps
                            // whatever PayWomen already holds.
                            if (account.getEntity() != null && !TextUtils.isEmpty(account.getEntity().getSignTn())) {
                                PayWomen.getSignTn = account.getEntity().getSignTn();
                            }
                            // linkInfo chooses the next step: "02" sends the entity for
                            // handleMessage to open account selection, "00" opens account setup
                            // plus the server message, and "01" or any other value stores openId
                            // and the entity on PayWomen, flags the order to be sent and finishes.
                            if (account.getEntity() != null && account.getEntity().getLinkInfo() != null) {
                                String result = account.getEntity().getLinkInfo();
                                if (result.equals("02")) {//有多个账号时跳转
                                    sendMsg(HANDLER_MESSAGE_LOGIN_MULIT_ACC, account.getEntity());
                                } else if (result.equals("01")) {
                                    PayWomen.mOpenid = account.getEntity().getOpenId();
                                    PayWomen.accountEntity = account.getEntity();

                                    PayActivity.sendOrder = true;
                                    finish();
                                } else if (result.equals("00")) {//未开户
                                    sendMsg(HANDLER_MESSAGE_LOGIN_NO_OPEN, "");
                                    sendMsg(HANDLER_MESSAGE_TOAST, account.getMessage());
                                } else {//已开户
                                    PayWomen.mOpenid = account.getEntity().getOpenId();
                                    PayWomen.accountEntity = account.getEntity();

                                    PayActivity.sendOrder = true;
                                    finish();
                                }
                            } else {
                                // Without linkInfo the result is treated like "01": the entity is
                                // stored and the order flagged.
                                PayWomen.mOpenid = account.getEntity().getOpenId();
                                PayWomen.accountEntity = account.getEntity();

                                PayActivity.sendOrder = true;
                                finish();
                            }

                            // The success toast is skipped only for "00", since that path already
                            // shows the server's own message.
                            if (account.getEntity() == null || !"00".equals(account.getEntity().getLinkInfo())) {
                                sendMsg(HANDLER_MESSAGE_TOAST, "登录成功");
                            }
                        } else {
                            // A failure code equal to GlobalNames.noUserLinkMsg leads to account
                            // setup just like linkInfo "00"; other failures show the server
                            // message, or a generic failure text when it is empty.
                            if (GlobalNames.noUserLinkMsg.equals(account.getErrorcode())) {
                                sendMsg(HANDLER_MESSAGE_LOGIN_NO_OPEN, "");
                                sendMsg(HANDLER_MESSAGE_TOAST, account.getMessage());
                            } else {
                                if (TextUtils.isEmpty(account.getMessage())) {
                                    sendMsg(HANDLER_MESSAGE_TOAST, "登录失败");
                                } else {
                                    sendMsg(HANDLER_MESSAGE_TOAST, account.getMessage());
                                }
                            }
                        }
                    } else {
                        sendMsg(HANDLER_MESSAGE_TOAST, "登录失败");
                    }

                } catch (Exception e) {
                    // Any exception during the request or parsing ends as the same generic failure
                    // toast.
                    e.printStackTrace();
                    sendMsg(HANDLER_MESSAGE_TOAST, "登录失败");
                }
                // Sits after the try/catch so the progress dialog is hidden on success, failure
                // and exception paths alike.
                waitDialog.hideProgressDialog();
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes defined here act first, then every message, including toasts, is passed on to the
        // superclass.
        Object obj = msg.obj;
        switch (msg.what) {
            case HANDLER_MESSAGE_LOGIN_SUCCESS:
                PayActivity.sendOrder = true;
                finish();
                break;
            case HANDLER_MESSAGE_LOGIN_NO_OPEN:
                // The entered phone travels to account setup as the "phone" extra, and this screen
                // finishes so back does not return here.
                Intent intent = new Intent(LoginActivity.this, AccountOpenActivity.class);
                intent.putExtra("phone", phone.getText().toString());
                startActivity(intent);
                finish();
                break;
            case HANDLER_MESSAGE_LOGIN_MULIT_ACC:
                // Only an AccountEntity payload opens account selection; any other payload falls
                // through to the failure toast below.
                if (obj != null && (obj instanceof AccountEntity)) {
                    AccountEntity accountEntity = (AccountEntity) obj;
                    Intent intent_muliti = new Intent(LoginActivity.this, AccountSelectActivity.class);
                    intent_muliti.putExtra("accountEntity", accountEntity);
                    startActivity(intent_muliti);
                    finish();
                    break;
                }
                // no account entity: report the failure as below

            case HANDLER_MESSAGE_LOGIN_FAILURE:
                sendMsg(HANDLER_MESSAGE_TOAST, "登录失败");
                break;
        }
        return super.handleMessage(msg);
    }

}
