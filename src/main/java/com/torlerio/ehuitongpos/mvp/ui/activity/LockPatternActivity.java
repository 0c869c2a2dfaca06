/*
 * Screen for setting the lock pattern, built on SetPatternActivity, with a fingerprint-login
 * option below the pattern. The chosen pattern is saved to preferences as a SHA-1 string. onCreate
 * shows the title, the fingerprint text and the superclass's extra view, and wires the fingerprint
 * toggle. The resume and pause methods report page views to analytics.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.app.utils.FingerprintUtils;
import com.torlerio.ehuitongpos.app.utils.SPHelper;
import com.jaeger.library.StatusBarUtil;
import com.sherlockshi.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/**
 * desc 锁屏密码设置页
 **/
public class LockPatternActivity extends SetPatternActivity {
    TextView fingerLoginText;
    TextView titleText;

    @Override
    protected void saveLockPattern(List<PatternView.Cell> pattern) {
        // Only the SHA-1 string of the pattern is stored, so any check against it has to hash the
        // entered pattern the same way before comparing.
        SPHelper.setLockPwd(PatternUtils.patternToSha1String(pattern));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        fingerLoginText = findViewById(R.id.pattern_setting_finger);
        fingerLoginText.setVisibility(View.VISIBLE);
        titleText = findViewById(R.id.pattern_setting_title);
        titleText.setVisibility(View.VISIBLE);
        extraView.setVisibility(View.VISIBLE);

        fingerLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored value of 1 means fingerprint login is already on, and the click only
                // shows a toast. Otherwise a fingerprint check runs. On success the value changes
                // 0 to 1, and any other value that is not 1 becomes 0. On failure the error text
                // is shown, or a default warning when that text is empty.
                if (SPHelper.getFingerLogin()!=1){
                    FingerprintUtils.getInit(LockPatternActivity.this, new FingerprintUtils.FingerprintBack() {
                        @Override
                        public void onSuccess() {
                            SPHelper.setFingerLogin(SPHelper.getFingerLogin()==0?1:0);

                        }

                        @Override
                        public void onFailed(String errMsg) {
                            ToastUtils.showWarn(TextUtils.isEmpty(errMsg)?"指纹识别失败":errMsg);
                        }
                    }).start();
                }else {
                    ToastUtils.show("已启用");
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LockPatternActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LockPatternActivity");
        MobclickAgent.onResume(this);
    }
}
