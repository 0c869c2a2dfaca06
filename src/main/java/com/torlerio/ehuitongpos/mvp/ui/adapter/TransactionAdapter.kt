/*
 * Binds one transaction row for a quick-adapter list. The row shows the payment channel icon, app
 * name, formatted date-time, a signed amount, and a status label with its colour. Channel and
 * status lookups go through maps and a helper taken from MerchantConfigHelper, keyed by fields of
 * the item's t. The reserve1 value decides whether the charge or refund rules apply.
 */
package com.torlerio.ehuitongpos.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.utils.CalendarHelper
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.api.data.MerchantConfigHelper
import com.torlerio.ehuitongpos.mvp.model.entity.MerchantConfig
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCount
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionSection
import com.jess.arms.http.imageloader.glide.GlideArms
import java.text.DecimalFormat

class TransactionAdapter : BaseQuickAdapter<TransactionSection<TransactionCount>, BaseViewHolder>(R.layout.item_transaction, null) {
    internal var mDecimalFormat = DecimalFormat("0.00")
    private var channelBeans: Map<String, MerchantConfig.ChannelBean?>
    private var chargeBeans: Map<String, MerchantConfig.ChargeStatusBean?>
    private var refundBeans: Map<String, MerchantConfig.ChargeStatusBean?>

    /**
     * Keeps the map references the helper returned when this adapter was built, rather than
     * fetching them again on each bind.
     */
    init {
        this.channelBeans = MerchantConfigHelper.getInstance().channelBeanMap
        this.chargeBeans = MerchantConfigHelper.getInstance().chargeStatusMap
        this.refundBeans = MerchantConfigHelper.getInstance().refundStatusMap
    }

    override fun convert(helper: BaseViewHolder, item: TransactionSection<TransactionCount>) {
        // Every item's t must be a TransactionUnit, as TransactionSection declares; a null t throws
        // NullPointerException here.
        val channelId = item.t.channelId
        // An unknown or null channelId finds no entry, so the row falls through to the default
        // avatar.
        val channelBean = this.channelBeans[channelId]
        val icon = helper.getView<ImageView>(R.id.icon_pay)
        if (channelBean != null) {
            GlideArms.with(helper.itemView.context)
                    .load(Api.BASE_URL + channelBean.channelImg)
                    .placeholder(R.drawable.icon_default_avatar)
                    .into(icon)
        } else {
            // Rows are recycled, so any Glide load still pending on this ImageView is cleared
            // first; otherwise it could later overwrite the default icon.
            GlideArms.with(helper.itemView.context).clear(icon)
            icon.setImageResource(R.drawable.icon_default_avatar)
        }
        helper.setText(R.id.transactionName, item.t.appName)
        val date = item.t.transDate
        val time = item.t.transTime
        // Date and time are joined as plain strings before formatting, so their formats must
        // concatenate into what formatRowDateTime expects.
        helper.setText(R.id.transaction_date, CalendarHelper.formatRowDateTime(date + time))
        val transactionCash = helper.getView<TextView>(R.id.transactionCash)
        val status = helper.getView<TextView>(R.id.transaction_status)
        // Only an exact "CHARGE" uses the charge map; any other reserve1 value, including null,
        // uses the refund map.
        val bean = if (item.t.reserve1 == "CHARGE") {
            chargeBeans[item.t.chargeStat]
        } else {
            refundBeans[item.t.chargeStat]
        }
        val changeStatus = MerchantConfigHelper.getInstance().getChangeStatus(item.t?.chargeStat, item.t?.reserve1)
        // The label and the colour use separate lookups, getChangeStatus here and bean below. Code
        // "2" shows the fixed failure text; a null result leaves the label empty.
        status.text = if (changeStatus?.configCode == "2") "失败" else changeStatus?.configName
        // REFUND shows '-' plus refundedAmt and anything else shows '+' plus chargeAmt, as raw
        // values. For example, chargeAmt "12.50" displays "+12.50".
        transactionCash.text = (if ("REFUND" == item.t.reserve1) '-'.toString() + item.t.refundedAmt else '+'.toString() + item.t.chargeAmt)
        val color: Int
        // Failure code "2" from the charge or refund map takes priority, so the status is coloured
        // orange and binding stops here.
        if (bean?.configCode == "2") {
            color = ContextCompat.getColor(mContext, R.color.orange_FD6F57)
            status.setTextColor(color)
            return
        }
        // These ARGB literals give refunds and charges two distinct fixed colours.
        color = if ("REFUND" == item.t.reserve1) -0x7d00 else -0xcc4f9e
        status.setTextColor(color)
    }
}
