/*
 * Lock screen built on the pattern-lock library. It compares the drawn pattern's SHA-1 string with
 * the hash kept in SPHelper. The "from" extra selects between two modes. With "safe", it confirms
 * the pattern before the stored hash is cleared, and back works normally. With any other value it
 * gates the app: back is swallowed, and fingerprint unlock and a password-login button are
 * offered. Leaving through failure or the password path opens LoginActivity with "from" set to
 * "lock".
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.app.utils.FingerprintUtils;
import com.torlerio.ehuitongpos.app.utils.IntentUtil;
import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.torlerio.ehuitongpos.app.utils.StringUtil;
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.integration.AppManager;
import com.sherlockshi.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/**
 * 解锁页面
 */


public class SampleConfirmPatternActivity extends ConfirmPatternActivity {

    /**
     * Holds the "from" extra; a(), d(), onKeyDown and onCreate branch on whether it equals "safe".
     */
    String source;
    TextView fingerButton;
    TextView pwdButton;
    View divider;
    TextView userText;
    ImageView iconImage;
    TextView settingTitle;

    @Override
    protected boolean a(List<PatternView.Cell> pattern) {
        // The stored value is a SHA-1 string, so the drawn pattern is converted the same way
        // before the two strings are compared.
        String sha1 = SPHelper.getLockPwd();
        boolean matches = TextUtils.equals(PatternUtils.patternToSha1String(pattern), sha1);
        // On a mismatch with f above 4, the user is logged out, the app is exited and the login
        // screen is opened; the mismatch is still returned afterwards.
        if (!matches && f > 4) {
            ToastUtils.show("错误次数过多，请登录");
            UserHelper.INSTANCE.loginOut();
            AppManager.getAppManager().appExit();
            ContentValues values=new ContentValues();
            values.put("from","lock");
            IntentUtil.startActivityWithFinish(SampleConfirmPatternActivity.this,LoginActivity.class,values);
        }
        // In "safe" mode a correct pattern overwrites the stored hash with an empty string.
        if("safe".equals(source)&&matches){
            SPHelper.setLockPwd("");
        }
        return matches;
    }

    @Override
    protected boolean c() {
        return false;
    }

    @Override
    protected void d() {
        // Outside "safe" mode the whole app is exited before the base behaviour runs; in "safe"
        // mode only super.d() runs.
        if (!"safe".equals(source)) {
            AppManager.getAppManager().appExit();
        }
        super.d();
    }

    @Override
    protected void f() {
        // Unlike the password button, this path also logs out and clears the stored pattern hash
        // before opening login.
        UserHelper.INSTANCE.loginOut();
        AppManager.getAppManager().killAll();
        SPHelper.setLockPwd("");
        ContentValues values=new ContentValues();
        values.put("from","lock");
        IntentUtil.startActivityWithFinish(SampleConfirmPatternActivity.this,LoginActivity.class,values);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so that the views looked up below exist.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        source = getIntent().getStringExtra("from");
        fingerButton = findViewById(R.id.pattern_btn_finger);
        divider = findViewById(R.id.pattern_btn_divider);
        pwdButton = findViewById(R.id.pattern_btn_pwd);
        userText = findViewById(R.id.pattern_user);
        iconImage = findViewById(R.id.pattern_icon);
        // The label reads "AppName(UserName)" and is set only when both names are non-null;
        // otherwise it keeps the layout's text.
        if (UserHelper.INSTANCE.getUser().getName() != null && UserHelper.INSTANCE.getCurrentApp()
                .getAppName() != null) {
            userText.setText(
                    UserHelper.INSTANCE.getCurrentApp().getAppName() + "(" + UserHelper.INSTANCE
                            .getUser()
                            .getName() + ")");
        }
        pwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes all activities and opens login without logging out or clearing the stored
                // pattern.
                AppManager.getAppManager().killAll();
                ContentValues values=new ContentValues();
                values.put("from","lock");
                IntentUtil.startActivityWithFinish(SampleConfirmPatternActivity.this,LoginActivity.class,values);
            }
        });
        // In "safe" mode the fingerprint, password, user and icon views are not made visible here,
        // unlike in the unlock branch.
        if ("safe".equals(source)) {
            settingTitle = findViewById(R.id.pattern_setting_title);
            settingTitle.setVisibility(View.VISIBLE);
            a.setVisibility(View.VISIBLE);
            a.setText("关闭手势密码需要确认");
        } else {
            //指纹登录是否开启
            if (SPHelper.getFingerLogin() != 0 ) {
                fingerButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                fingerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FingerprintUtils.getInit(SampleConfirmPatternActivity.this,
                                new FingerprintUtils.FingerprintBack() {
                                    @Override
                                    public void onFailed(String message) {
                                        ToastUtils.showWarn(StringUtil.isEmpty(message)?"指纹识别失败":message);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // A recognised fingerprint simply finishes this screen,
                                        // returning to whatever lies beneath it.
                                        finish();
                                    }
                                }).start();
                    }
                });
            }
            pwdButton.setVisibility(View.VISIBLE);
            userText.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        source = getIntent().getStringExtra("from");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside "safe" mode back is consumed, so the lock cannot be dismissed without unlocking
        // or going to login.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !("safe".equals(source))) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd("SampleConfirmPatternActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one ended in onPause, so the analytics can pair the start
        // and end.
        MobclickAgent.onPageStart("SampleConfirmPatternActivity");
        MobclickAgent.onResume(this);
    }
}
