/*
 * A security settings screen with a pattern-lock switch, a fingerprint-login switch, device
 * management and logout. Neither switch writes its state on click. The lock switch opens a pattern
 * screen, and the fingerprint switch changes the stored flag only after a successful scan.
 * onResume then re-syncs both switches from SPHelper, so the stored values decide what the
 * switches show. Logout goes through the presenter, which reports back through onLogoutSuccess.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import butterknife.OnClick
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.app.utils.ActivityUtils
import com.torlerio.ehuitongpos.app.utils.FingerprintUtils
import com.torlerio.ehuitongpos.app.utils.IntentUtil
import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.di.component.DaggerSettingComponent
import com.torlerio.ehuitongpos.di.module.SettingModule
import com.torlerio.ehuitongpos.mvp.contract.SettingContract
import com.torlerio.ehuitongpos.mvp.presenter.SettingPresenter
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent
import com.lorvivan.ehui.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : YhBaseActivity<SettingPresenter>(), SettingContract.View {
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        ToolbarCreator.Builder(this)
                .backgroundColor(R.color.white)
                .leftDraw(R.drawable.icon_arrow_left_black)
                .title(resources.getString(R.string.safety_setting))
                .build()
                .init()
        switch_for_lock.setOnClickListener {
            // With no stored pattern, the user is sent to set one. Otherwise the existing pattern
            // must first be confirmed, and the confirm screen receives "safe" under the "from"
            // key.
            if (TextUtils.isEmpty(SPHelper.getLockPwd())){
                IntentUtil.startActivity(this,LockPatternActivity::class.java)
            }else{
                val intent = Intent(this, SampleConfirmPatternActivity::class.java)
                intent.putExtra("from","safe")
                IntentUtil.startActivity(this,intent)

            }
        }
        switch_for_finger.setOnClickListener {
            FingerprintUtils.getInit(this, object : FingerprintUtils.FingerprintBack {
                override fun onFailed(msg: String) {
                    ToastUtils.showWarn(if (TextUtils.isEmpty(msg)) "指纹识别失败" else msg)
                    // The click has already flipped the switch, so on failure it is reset from the
                    // stored flag. Any nonzero value counts as on.
                    switch_for_finger.isChecked = SPHelper.getFingerLogin() != 0
                }

                override fun onSuccess() {
                    // Flips the stored flag, so 0 becomes 1 and any nonzero value becomes 0. This
                    // matches the switch state the click produced.
                    SPHelper.setFingerLogin(if (SPHelper.getFingerLogin() == 0) 1 else 0)
                }
            }).start()
        }
        tv_devices_manage.setOnClickListener {
            val intent = Intent(this, DevicesListManageActivity::class.java)
            IntentUtil.startActivity(this,intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_setting
    }

    @OnClick(R.id.btn_logout)
    fun onViewClicked() {
        // The presenter performs the logout and calls onLogoutSuccess when it succeeds.
        mPresenter?.logout()
    }

    override fun onLogoutSuccess() {
        ActivityUtils.logout(this)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSettingComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .settingModule(SettingModule(this))
            .build()
            .inject(this)
    }

    // The switches are re-synced here because the pattern can be set or cleared in other
    // activities. An empty stored pattern means off, and a fingerprint flag of 0 means off.
    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(SPHelper.getLockPwd())){
           switch_for_lock.isChecked = false
        }else{
            switch_for_lock.isChecked = true
        }
        if (SPHelper.getFingerLogin() == 0){
            switch_for_finger.isChecked = false
        }else{
            switch_for_finger.isChecked = true
        }
    }
}
