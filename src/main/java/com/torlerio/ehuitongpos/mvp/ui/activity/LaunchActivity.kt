/*
 * Acts as a startup screen: initData asks the presenter to load merchant config and starts a
 * two-second timer that picks the next screen. First the guide page is shown if its flag is still
 * unset. Otherwise, logged-in users go through a gesture-lock, fingerprint or direct route to
 * MainActivity, and everyone else goes to LoginActivity. The logged-in routes run in a Handler
 * post 50 ms later and finish the activity themselves. initPermission asks for storage access
 * through EasyPermissions, and both the granted and denied callbacks go on to gotoLogin, so each
 * call starts another timer.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import com.blankj.utilcode.util.SPUtils
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.app.utils.FingerprintUtils
import com.torlerio.ehuitongpos.app.utils.IntentUtil
import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.di.component.DaggerLaunchComponent
import com.torlerio.ehuitongpos.di.module.LaunchModule
import com.torlerio.ehuitongpos.mvp.contract.LaunchContract
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.presenter.LaunchPresenter
import com.jess.arms.di.component.AppComponent
import com.lorvivan.ehui.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Links the permission request, its annotated retry method and the result callbacks.
 */
private const val RC_WRITE_EXTERNAL_STORAGE = 101

class LaunchActivity : YhBaseActivity<LaunchPresenter>(), LaunchContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Only used for the 50 ms post inside gotoLogin's logged-in branch.
     */
    internal var mHandler = Handler()
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLaunchComponent
                .builder()
                .appComponent(appComponent)
                .launchModule(LaunchModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_launch
    }

    private fun gotoLogin() {
        // The timer emits on a background scheduler, so observeOn moves the routing to the main
        // thread before any activity is started; the subscription is handed to addDispose.
        Observable.timer(2, TimeUnit.SECONDS)
                .doOnSubscribe { disposable -> addDispose(disposable) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Defaults to true, so when no value has been stored yet the guide page is
                    // shown.
                    if (SPUtils.getInstance().getBoolean("IS_SHOW_GUIDE_PAGE", true)) {
                        startActivity(Intent(this@LaunchActivity, WelcomeGuideActivity::class.java))
                    } else {
                        if (UserHelper.isLogin()) {
                            //判断是否有手势密码
                            mHandler.postDelayed({
                                // With a gesture password set, MainActivity is started before the
                                // pattern confirmation screen, so the confirmation sits on top of
                                // it.
                                if (!TextUtils.isEmpty(SPHelper.getLockPwd())) {
                                    startActivity(Intent(this@LaunchActivity, MainActivity::class.java))
                                    IntentUtil.startActivityWithFinish(this@LaunchActivity, SampleConfirmPatternActivity::class.java)
                                    overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left)
                                    finish()
                                } else if (SPHelper.getFingerLogin() == 1) {
                                    FingerprintUtils.getInit(this@LaunchActivity, object : FingerprintUtils.FingerprintBack {
                                        override fun onSuccess() {
                                            startActivity(Intent(this@LaunchActivity, MainActivity::class.java))
                                            overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left)
                                            finish()
                                        }

                                        // On failure the toast shows the given message, or a
                                        // fallback text when it is empty, and the screen closes
                                        // without opening any other activity.
                                        override fun onFailed(msg: String) {
                                            ToastUtils.showWarn(if (TextUtils.isEmpty(msg)) "指纹识别失败" else msg)
                                            overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left)
                                            finish()
                                        }
                                    }).start()
                                } else {
                                    startActivity(Intent(this@LaunchActivity, MainActivity::class.java))
                                    overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left)
                                    finish()
                                }
                            }, 50)

                            // Skips the shared transition and finish below, because each branch of
                            // the delayed block does those itself once it has run.
                            return@subscribe

                        } else {
                            startActivity(Intent(this@LaunchActivity, LoginActivity::class.java))
                        }
                    }
                    // Reached only by the guide-page and login branches.
                    overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left)
                    finish()
                }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The config load is started but not awaited; gotoLogin's timer begins right away.
        mPresenter?.loadMerchantConfig()
        gotoLogin()
    }

    /**
     * After a grant for this request code, EasyPermissions calls this method again, and the
     * permission check then passes and reaches gotoLogin.
     */
    @AfterPermissionGranted(RC_WRITE_EXTERNAL_STORAGE)
    fun initPermission() {
        val perms = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            gotoLogin()
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "使用本应用需要打开存储权限，请前往授权。",
                    RC_WRITE_EXTERNAL_STORAGE, *perms)
        }
    }

    /**
     * A denial still continues to gotoLogin, so startup does not stall without storage access.
     */
    override fun onPermissionsDenied(requestCode: Int, list: MutableList<String>) {
        gotoLogin()
    }

    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
        gotoLogin()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and any method annotated for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this@LaunchActivity)
    }
}
