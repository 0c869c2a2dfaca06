/*
 * Shows the outcome of a refund on a colored result screen. Callers build the launch intent with
 * getLauncherIntent, which carries a RefundResultWrapper. When the screen starts, initData reads
 * that wrapper, keeps its charge time and asks the presenter for the refund detail by refund
 * number and app id. The presenter answers through onRefundDetailSuccess, which picks a success or
 * failure color and label and fills every detail field. Dagger injection in setupActivityComponent
 * supplies mPresenter.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.app.utils.StringUtil
import com.torlerio.ehuitongpos.app.utils.TimeUtil
import com.torlerio.ehuitongpos.di.component.DaggerRefundResultComponent
import com.torlerio.ehuitongpos.di.module.RefundResultModule
import com.torlerio.ehuitongpos.mvp.contract.RefundResultContract
import com.torlerio.ehuitongpos.mvp.model.entity.RefundDetailEntity
import com.torlerio.ehuitongpos.mvp.model.entity.RefundResultWrapper
import com.torlerio.ehuitongpos.mvp.presenter.RefundResultPresenter
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.activity_refund_result.*

private const val EXTRA_REFUND_RESULT = "refund_result"

class RefundResultActivity : YhBaseActivity<RefundResultPresenter>(),
    RefundResultContract.View {

    companion object {
        /**
         * The wrapper may be passed as null here, but initData needs it to be present.
         */
        fun getLauncherIntent(context: Context, refundResultWrapper: RefundResultWrapper?): Intent {
            val intent = Intent(context, RefundResultActivity::class.java)
            intent.putExtra(EXTRA_REFUND_RESULT, refundResultWrapper)
            return intent
        }
    }

    private lateinit var chargeTime: String

    public override fun initData(savedInstanceState: Bundle?) {

        ToolbarCreator.Builder(this)
            .leftDraw(R.drawable.icon_arrow_left_white)
            .backgroundColor(R.color.colorPrimary)
            .build()
            .init()

        // A missing extra makes this cast throw, because the target type is non-null.
        val refundResultWrapper = intent.getParcelableExtra<Parcelable>(EXTRA_REFUND_RESULT) as RefundResultWrapper

        // Kept in a field because onRefundDetailSuccess only receives the detail entity, and this
        // time comes from the launch wrapper. A null time becomes the text "null" through
        // toString.
        chargeTime = refundResultWrapper.trans?.opCharge?.chargeTime.toString()

        // Both !! calls throw when the refund number or app id is missing. The result comes back
        // through onRefundDetailSuccess.
        mPresenter?.loadRefundDetail(
            refundResultWrapper.entity?.outRefundNo!!,
            refundResultWrapper.trans?.opCharge?.appId!!
        )
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_refund_result
    }

    override fun onRefundDetailSuccess(refundDetailEntity: RefundDetailEntity) {

        // The content stays hidden until a detail response arrives.
        svContainer.visibility = View.VISIBLE
        // refund status "2" marks a failed refund
        val success = refundDetailEntity.refundStatus != "2"
        // One color drives the status bar, toolbar and arc. For example, refundStatus "1" gives
        // blue and "2" gives orange.
        val color = ContextCompat.getColor(
            this,
            if (success) R.color.blue_4D4BEA else R.color.orange_FF7B00
        )

        StatusBarUtil.setColorNoTranslucent(this, color)
        toolbar.setBackgroundColor(color)

        prefectArcView.setColor(color, color)

        if (success) {

            tvRefundStatus.text = "退款成功"
            tvRefundStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success, 0, 0, 0)

        } else {

            // On failure the status label loses its top margin, leaving room for the reason line
            // shown below it.
            val params = tvRefundStatus.layoutParams as ViewGroup.MarginLayoutParams

            params.topMargin = 0
            tvRefundStatus.layoutParams = params

            tvRefundStatus.text = "退款失败"
            tvRefundStatus.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_refund_failed,
                0,
                0,
                0
            )

            // A null fail reason is shown as empty text.
            tvReason.text = refundDetailEntity.failReason ?: ""
        }

        tvReason.visibility = if (success) View.GONE else View.VISIBLE

        // The amount is printed as received with a yuan suffix, so 12.5 becomes "12.5元".
        tvRefundMoney.text = "${refundDetailEntity.refundAmt}元"

        tvRefundTime.text = TimeUtil.formatDateZh(refundDetailEntity.outRefundTime)
        tvChannelName.text = refundDetailEntity.channelName
        // This uses the charge time saved in initData, not a field of the detail entity.
        tvTime.text = TimeUtil.formatDateZh(chargeTime)

        tvMerchantChargeNo.text = refundDetailEntity.outRefundNo
        tvChargeNo.text = refundDetailEntity.chargeNo

        // The placeholder text is shown when the refund description is empty.
        tvRemark.text = if (StringUtil.isEmpty(refundDetailEntity.refundDescription)) "无" else refundDetailEntity.refundDescription

    }

    override fun setupActivityComponent(appComponent: AppComponent) {

        // Building the component with this view injects mPresenter, which initData and the
        // callbacks rely on.
        DaggerRefundResultComponent
            .builder()
            .appComponent(appComponent)
            .refundResultModule(RefundResultModule(this))
            .build()
            .inject(this)
    }
}
