/*
 * Lets the user refund part or all of a transaction passed in as a serialized TransactionDetail.
 * The most that can still be refunded is computed once from the charge totals and shown. The
 * submit button is enabled only while the amount field has text, and a click checks the amount
 * against that limit before a password dialog opens. The entered password calls refund, which
 * builds the request parameters with a newly hashed refund number and hands them to the presenter.
 * onRefundFinished then opens the result screen, posts a RefundEvent and closes this one.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.app.event.RefundEvent
import com.torlerio.ehuitongpos.di.component.DaggerRefundComponent
import com.torlerio.ehuitongpos.di.module.RefundModule
import com.torlerio.ehuitongpos.mvp.contract.RefundContract
import com.torlerio.ehuitongpos.mvp.model.api.req.RequestParamsBuilder
import com.torlerio.ehuitongpos.mvp.model.entity.RefundResult
import com.torlerio.ehuitongpos.mvp.model.entity.RefundResultWrapper
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail
import com.torlerio.ehuitongpos.mvp.presenter.RefundPresenter
import com.torlerio.ehuitongpos.mvp.ui.widget.ClearEditText
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.PasswordDialog
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent
import com.sherlockshi.toast.ToastUtils
import com.lorvivan.ehui.utils.MD5Utils

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

/**
 * Shared by getLauncherIntent, which writes the extra, and initData, which reads it back with
 * getSerializableExtra.
 */
private const val EXTRA_TRANS_DETAIL = "trans_detail"

class RefundActivity : YhBaseActivity<RefundPresenter>(), RefundContract.View {

    private var transactionDetail: TransactionDetail? = null
    /**
     * Set at the end of initData; the click handler reads it with !!, so it relies on initData
     * having run before any click.
     */
    private var maxRefundMoney: Double? = null

    private var passwordDialog: PasswordDialog? = null

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        ToolbarCreator.Builder(this)
            .backgroundColor(R.color.white)
            .leftDraw(R.drawable.icon_arrow_left_black)
            .title(resources.getString(R.string.refund))
            .build()
            .init()
        findViewById<Button>(R.id.btn_submit).text = "下一步"
        // Starts disabled until the watcher below sees input.
        findViewById<Button>(R.id.btn_submit).isEnabled = false
        transactionDetail = intent.getSerializableExtra(EXTRA_TRANS_DETAIL) as TransactionDetail?

        findViewById<ClearEditText>(R.id.etRefundMoney).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only checks that some text is present; whether it is a number, and its upper
                // limit, are checked on click.
                findViewById<Button>(R.id.btn_submit).isEnabled = s!!.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // 校验最大可退金额
            val refundMoney = findViewById<ClearEditText>(R.id.etRefundMoney).text.toString().trim()

            // The limit check runs only when a transaction is present.
            transactionDetail?.also {
                val refundAmount = refundMoney.toDoubleOrNull()
                // Rejects text that is not a number as well as amounts above the limit. For
                // example, with a limit of 50.0 the input "60" or "abc" shows the toast and stops,
                // while "50" passes.
                if (refundAmount == null || refundAmount > maxRefundMoney!!) {
                    ToastUtils.show("退款金额最高不超过$maxRefundMoney" + "元")
                    return@setOnClickListener
                }
            }

            // Created on the first valid click and reused afterwards, so its listener is attached
            // only once.
            if (passwordDialog == null) {
                passwordDialog = PasswordDialog()
                passwordDialog?.passwordListener = object : PasswordDialog.OnPasswordListener {
                    override fun onPassword(password: String) {
                        refund(password)
                    }
                }
            }

            passwordDialog?.show(this)

        }

        // The remaining refundable amount is the charge minus what was already refunded minus
        // refunds still in progress, e.g. 100.0 - 30.0 - 20.0 = 50.0. Each !! throws if the
        // transaction or any of these amounts is null.
        maxRefundMoney = transactionDetail?.opCharge?.chargeAmt!! - transactionDetail?.opCharge?.refundedAmt!! - transactionDetail?.opCharge?.refundingAmt!!.toDouble()

        findViewById<TextView>(R.id.tvTopRefundMoney).text = "最高不超过$maxRefundMoney" + "元"

    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_refund

    companion object {
        fun getLauncherIntent(context: Context, transactionDetail: TransactionDetail): Intent {
            return Intent(context, RefundActivity::class.java).apply {
                putExtra(EXTRA_TRANS_DETAIL, transactionDetail)
            }
        }
    }

    /**
     * The amount and remark are read again from the fields, so they show whatever the fields hold
     * when this runs.
     */
    override fun onRefundFinished(t: RefundResult) {
        val refundMoney = findViewById<ClearEditText>(R.id.etRefundMoney).text.toString().trim()
        val refundRemark = findViewById<EditText>(R.id.etRemark).text.toString().trim()
        val refundResultWrapper = RefundResultWrapper(t, transactionDetail, "", refundMoney, refundRemark)
        startActivity(RefundResultActivity.getLauncherIntent(this, refundResultWrapper))
        // Posted on the default EventBus for any RefundEvent subscribers; finish then takes this
        // screen off the back stack.
        EventBus.getDefault().post(RefundEvent())
        finish()
    }

    /**
     * Called from the password dialog's listener; it sends the request through the presenter and
     * does nothing more here.
     */
    fun refund(password: String) {

        // The suffix is the current time in epoch milliseconds, hashed together with the
        // merchant charge number.
        val refundNo = MD5Utils.getMD5String(
            "${transactionDetail?.opCharge?.merchChargeNo}${Calendar.getInstance().timeInMillis}"
        )

        val refundMoney = findViewById<ClearEditText>(R.id.etRefundMoney).text.toString().trim()

        // appId is given both through withAppId and as an explicit appId parameter.
        val params = RequestParamsBuilder()
            .withTransType("app.trans.refund")
            .withAppId(transactionDetail?.opCharge?.appId)
            .appendParams("loginPwd", password)
            .appendParams("outChargeNo", transactionDetail?.opCharge?.merchChargeNo)
            .appendParams("refundAmt", refundMoney)
            .appendParams("refundDescription", findViewById<EditText>(R.id.etRemark).text.toString().trim())
            .appendParams("outRefundNo", refundNo)
            .appendParams("appId", transactionDetail?.opCharge?.appId)
            .build()
        mPresenter?.refund(params)

    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Injects the presenter, with this activity passed to RefundModule as the view.
        DaggerRefundComponent
            .builder()
            .appComponent(appComponent)
            .refundModule(RefundModule(this))
            .build()
            .inject(this)
    }
}
