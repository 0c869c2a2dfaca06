/*
 * Shows the details of one payment transaction and lets the user open a refund screen for it.
 * initData builds the toolbar, reads a TransactionUnit or a bare charge number from the launch
 * Intent, and asks the presenter for the detail. The presenter answers through onDataRefresh, and
 * through onRefundDetailSuccess for refund data, and both fill the same text views.
 * mTransactionDetail is stored by onDataRefresh and is read by both the refund button and
 * onRefundDetailSuccess.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.app.utils.TimeUtil
import com.torlerio.ehuitongpos.di.component.DaggerTransactionDetailComponent
import com.torlerio.ehuitongpos.di.module.TransactionDetailModule
import com.torlerio.ehuitongpos.mvp.contract.TransactionDetailContract
import com.torlerio.ehuitongpos.mvp.model.api.data.MerchantConfigHelper
import com.torlerio.ehuitongpos.mvp.model.entity.RefundDetailEntity
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionUnit
import com.torlerio.ehuitongpos.mvp.presenter.TransactionDetailPresenter
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.activity_transaction_detail.*

private const val EXTRA_CHARGE_NO = "transaction"
/**
 * Key for a plain charge-number String extra, which is read only when no TransactionUnit extra is
 * present.
 */
private const val CHARGE_NO = "chargeNo"

class TransactionDetailActivity : YhBaseActivity<TransactionDetailPresenter>(),
    TransactionDetailContract.View {

    /**
     * Stays null until the first onDataRefresh, so a refund click before then does nothing.
     */
    var mTransactionDetail: TransactionDetail? = null
    var mRefundDetailEntity: RefundDetailEntity? = null
    var transactionUnit: TransactionUnit? = null
    var chargeNo: String? = null

    companion object {
        fun getLauncherIntent(context: Context, transactionUnit: TransactionUnit): Intent {
            val intent = Intent(context, TransactionDetailActivity::class.java)
            intent.putExtra(EXTRA_CHARGE_NO, transactionUnit)
            return intent
        }
    }

    /**
     * Builds the Dagger component with a module that wraps this activity as the contract view,
     * then injects into this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerTransactionDetailComponent.builder()
            .appComponent(appComponent)
            .transactionDetailModule(TransactionDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_transaction_detail
    }

    override fun initData(savedInstanceState: Bundle?) {

        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        ToolbarCreator.Builder(this)
            .backgroundColor(R.color.white)
            .leftDraw(R.drawable.icon_arrow_left_black)
            .title("流水详情")
            .rightText("退款")
            .rightClick(object :View.OnClickListener{
                override fun onClick(v: View) {
                    mTransactionDetail?.let { startActivity(RefundActivity.getLauncherIntent(this@TransactionDetailActivity, it)) }
                }
            })
            .build().init()

        // The cast gives null when the extra is missing, but throws ClassCastException if the
        // extra has another type.
        transactionUnit = intent.getSerializableExtra(EXTRA_CHARGE_NO) as TransactionUnit?
        chargeNo = this.intent.getStringExtra(CHARGE_NO)
        // The elvis branch runs whenever the left side evaluates to null, which includes
        // transactionUnit being null. If there is neither a unit nor a charge number, initData
        // returns without sending any request.
        transactionUnit?.let {
            mPresenter?.requestTransactionDetail(transactionUnit?.chargeNo)
        } ?: let {
            chargeNo ?: return
            mPresenter?.requestTransactionDetail(chargeNo)
        }

    }

    override fun onDataRefresh(transactionDetail: TransactionDetail) {

        mTransactionDetail = transactionDetail

        tvTransactionName.text = transactionDetail.opCharge.appName
        // String concatenation calls toString on chargeAmt, so a value of 12.5 shows as ¥12.5.
        tvTransactionCash.text = "¥" + transactionDetail.opCharge.chargeAmt
        // Status is looked up from the launch TransactionUnit's chargeStat and reserve1. When the
        // screen is opened by charge number alone, both arguments are null.
        val changeStatus =
            MerchantConfigHelper.getInstance().getChangeStatus(transactionUnit?.chargeStat, transactionUnit?.reserve1)
        // A configCode of "2" is replaced by the fixed failure text instead of configName, and a
        // null status leaves the view empty.
        tvTransactionStatus.text = if(changeStatus?.configCode == "2") "失败" else changeStatus?.configName
        tvChannelName.text = transactionDetail.opCharge.channelName
        tvTime.text = TimeUtil.formatDateZh(transactionDetail.opCharge.chargeTime)
        tvMerchantChargeNo.text = transactionDetail.opCharge.merchChargeNo
        tvChargeNo.text = transactionDetail.opCharge.chargeNo
        tvRefundMoney.text = "${transactionDetail.opCharge.refundedAmt}元"
        tvRemark.text = transactionDetail.opCharge.memo.toString()
    }

    /**
     * Overwrites the same views with refund data. The status lookup reads mTransactionDetail, so
     * it finds a real status only after onDataRefresh has run.
     */
    override fun onRefundDetailSuccess(refundDetailEntity: RefundDetailEntity) {
        mRefundDetailEntity = refundDetailEntity
        var changeStatus =
            MerchantConfigHelper.getInstance().getChangeStatus(mTransactionDetail?.opCharge?.chargeStat, mTransactionDetail?.opCharge?.reserve1)
        tvTransactionStatus.text = if(changeStatus?.configCode == "2") "失败" else changeStatus?.configName ?: null
        tvChannelName.text = refundDetailEntity.channelName
        tvTime.text = TimeUtil.formatDateZh(refundDetailEntity.outRefundTime)
        tvMerchantChargeNo.text = refundDetailEntity.outChargeNo
        tvChargeNo.text = refundDetailEntity.chargeNo
        tvRefundMoney.text = refundDetailEntity.refundAmt + "元"
        tvRemark.text = refundDetailEntity.failReason.toString()
    }

}
