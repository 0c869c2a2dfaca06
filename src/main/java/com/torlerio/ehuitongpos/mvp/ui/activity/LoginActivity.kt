/*
 * Drives a login screen: it fills the account field from an intent extra or from the first stored
 * login entry, and keeps the submit button enabled only while both the account and password fields
 * hold text. On submit it encrypts the password and passes the account and the ciphertext to the
 * injected presenter. The presenter reports back through showLoading, hideLoading and
 * onLoginSuccess, which change the submit button or open MainActivity. setupActivityComponent must
 * inject before mPresenter is used. initData then wires the inputs into the layout that initView
 * supplies.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import butterknife.OnClick

import com.blankj.utilcode.util.PhoneUtils
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.app.utils.RSAUtil
import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.app.utils.StringUtil
import com.torlerio.ehuitongpos.di.component.DaggerLoginComponent
import com.torlerio.ehuitongpos.di.module.LoginModule
import com.torlerio.ehuitongpos.mvp.contract.LoginContract
import com.torlerio.ehuitongpos.mvp.model.entity.User
import com.torlerio.ehuitongpos.mvp.presenter.LoginPresenter
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.ServerProDialog
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.SweetAlertDialog
import com.torlerio.ehuitongpos.mvp.ui.widget.edittext.DropEditTextAdapter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jess.arms.di.component.AppComponent
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : YhBaseActivity<LoginPresenter>(), LoginContract.View {
    // Toggle for the password eye button: while true, the next tap reveals the password and clears
    // the flag; while false, the next tap masks the password and sets the flag.
    private var isPasswordVisible = true
    // Built lazily on first use and then reused, so repeated taps show one dialog instance.
    private var mHowToRegisterDialog: SweetAlertDialog? = null
    private var mServerProDialog:ServerProDialog? =null
    override fun setupActivityComponent(appComponent: AppComponent) {
        // Passes this activity into LoginModule as the view and injects fields such as mPresenter;
        // any use of mPresenter relies on this having run first.
        DaggerLoginComponent
            .builder()
            .appComponent(appComponent)
            .loginModule(LoginModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_login

    // Order matters: initSubmitButton forces the button off, then enableSubmitButton checks it
    // against the text that initInputView already put in the fields, so a prefilled account with
    // no password stays disabled.
    override fun initData(savedInstanceState: Bundle?) {
        initInputView()
        initSubmitButton()
        enableSubmitButton()
    }

    /**
     * 输入面板处理
     */
    private fun initInputView() {
        // This list feeds both the drop-down adapter and the default account; when it is null, no
        // adapter is set and no default account is chosen.
        val loginPhoneList = SPHelper.getLoginPhoneList()
        if (loginPhoneList != null) {
            val adapter = DropEditTextAdapter(this, loginPhoneList)
            etPhone.setAdapter(adapter)
        }
        etPhone.setHint(resources.getString(R.string.please_input_account))
        etPhone.inputType = InputType.TYPE_CLASS_TEXT
        //初始化手机号
        val phone = intent.getStringExtra("phone")
        // An explicit "phone" extra wins over history; an empty extra falls through to
        // loginPhoneList[0], but only if the list has at least one entry.
        if (!StringUtil.isEmpty(phone)) {
            etPhone.setText(phone)
        } else {
            //如果有历史登录手机号就取第一个
            if (loginPhoneList != null && loginPhoneList.size > 0) {
                etPhone.setText(loginPhoneList[0])
            }
        }

        etPhone.setImageDrawable(R.drawable.icon_arrow_down)
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so each
        // subscription runs enableSubmitButton once at once and then again on every edit.
        RxTextView.textChanges(etPhone.editText).subscribe {
            enableSubmitButton()
        }
        //monitoring passWord is changed
        RxTextView.textChanges(etPassword).subscribe {
            enableSubmitButton()
        }
        //判断是否显示服务协议
        if (!SPHelper.isShowServicePro()) {
            showServerProDialog()
        }
    }

    /**
     * 如果输入框为空，则禁用登录按钮
     */
    private fun enableSubmitButton() {
        val phone = etPhone.text
        val password = etPassword.text.toString()
        // Whitespace counts as text, since TextUtils.isEmpty only checks for null or zero length;
        // for example, an account of " " and a password of "a" enable the button.
        btn_submit.isEnabled = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)
    }

    /**
     * 提交按钮状态
     */
    private fun initSubmitButton() {
        btn_submit.setText(R.string.login)
        //默认禁用提交按钮
        btn_submit.isEnabled = false
    }

    @OnClick(R.id.ibPasswordVisible, R.id.btn_submit, R.id.btnHow2Register, R.id.btnCallServer)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ibPasswordVisible -> {
                if (isPasswordVisible) {
                    isPasswordVisible = false
                    etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    ibPasswordVisible.setImageResource(R.drawable.icon_visible)
                } else {
                    isPasswordVisible = true
                    // Combines the text class with the password variation so the field masks its
                    // characters again.
                    etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    ibPasswordVisible.setImageResource(R.drawable.icon_invisible)
                }
            }

            // The plain password is never sent: its UTF-8 bytes, from Kotlin's default charset, go
            // through RSAUtil.encrypt with the embedded public key, and the result is
            // Base64-encoded before mPresenter.login.
            R.id.btn_submit -> {
                val phone = etPhone.text
                val password = etPassword.text.toString()
                try {
                     //非对称加解密（RSA）
                    val publicKey = RSAUtil.getPublicKey("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK75BT8KXHJUWM62A8aYO7LAgR+V2Ma2RPH8jP3Qj3PrSYU6GT8Ij/ZT4/Ie8CHORgaF6pimdT+6/gBAk1Poa20CAwEAAQ==")
                    // 加密
                    val bytes = password.toByteArray()
                    val encryptByteBASE = RSAUtil.encrypt(publicKey, bytes)
                    val base64 = com.torlerio.ehuitongpos.app.utils.Base64.encode(encryptByteBASE)

                    // mPresenter is nullable; if it is null, the tap does nothing and shows no
                    // message.
                    mPresenter?.login(phone, base64)
                } catch (e: java.lang.Exception) {
                    // Any failure while building the key, encrypting or encoding stops before
                    // login is called; the user only sees a retry toast.
                    e.printStackTrace()
                    Toast.makeText(this, "登录失败，请重试", Toast.LENGTH_SHORT).show()
                }

            }

            R.id.btnHow2Register -> {
                showHowToRegisterDialog()
            }
            R.id.btnCallServer -> {
                PhoneUtils.dial(resources.getString(R.string.hotline_no))
            }
        }

    }

    private fun showHowToRegisterDialog() {
        // Avoids attaching a dialog to an activity that is already finishing.
        if (isFinishing) {
            return
        }
        if (mHowToRegisterDialog == null) {

            mHowToRegisterDialog = SweetAlertDialog.Builder(this)
                .setContentText(resources.getString(R.string.please_call) + resources.getString(R.string.hotline_no))
                .setContentTextTypeface(Typeface.DEFAULT_BOLD)
                .setCancelText(resources.getString(R.string.cancel))
                .setConfirmText(resources.getString(R.string.call_now))
                .setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
                    override fun onClick(sweetAlertDialog: SweetAlertDialog?) {
                        PhoneUtils.dial(resources.getString(R.string.hotline_no))
                    }
                }).build()
            mHowToRegisterDialog?.setTitleText(resources.getString(R.string.warm_tip))
        }
        // Prevents stacking: a second tap while the dialog is open does nothing.
        if (!mHowToRegisterDialog?.isShowing!!) {
            mHowToRegisterDialog?.show()
        }
    }
    private fun showServerProDialog(){
        if (isFinishing){
            return
        }
        if (mServerProDialog ==null){
            mServerProDialog = ServerProDialog()
        }
       // Unlike the register dialog, this calls show each time with no isShowing check.
       mServerProDialog?.show(this)
    }

    override fun showLoading() {
        // Disables submit while a request runs, so a second login cannot be sent meanwhile.
        btn_submit.setText("登录中，请稍后...")
        btn_submit.isEnabled = false
    }

    override fun hideLoading() {
        btn_submit.setText("登录")
        // Re-enables submit without rechecking the fields; the next text change runs
        // enableSubmitButton again.
        btn_submit.isEnabled = true
    }

    override fun onLoginSuccess(user: User) {
        // Records the sign-in with MobclickAgent under user.userId before starting MainActivity
        // and calling killMyself.
        MobclickAgent.onProfileSignIn(user.userId)
        launchActivity(Intent(this, MainActivity::class.java))
        killMyself()
    }
}
