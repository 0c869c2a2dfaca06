/*
 * Fills a ListView with title-and-value rows for a single transaction's detail. Titles come from
 * string resources, and values come from fields of the detail's opCharge, both indexed by row
 * position. getView reuses row views by storing a ViewHolder in each view's tag.
 */
package com.torlerio.ehuitongpos.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionDetail

@Deprecated(message = "改用item")
class TransactionDetailAdapter(mContext: Context, private val mDetail: TransactionDetail?) : BaseAdapter() {
    /**
     * There are five titles, but getCount allows at most four rows, so the last title is never
     * displayed.
     */
    private val menuNames = arrayOf(
    mContext.resources.getString(R.string.transaction_detail_item_channel),
    mContext.resources.getString(R.string.transaction_detail_item_date),
    mContext.resources.getString(R.string.transaction_detail_item_merchno),
    mContext.resources.getString(R.string.transaction_detail_item_chargeno),
    mContext.resources.getString(R.string.transaction_detail_item_refund)
)

    /**
     * Positions 0 to 3 map to channel name, pay time, merchant charge number and charge number. A
     * null detail returns null.
     */
    private fun getContent(position: Int): String? {
        var content: String? = null
        if (mDetail != null) {
            when (position) {
                0 -> content = mDetail.opCharge.channelName
                1 -> content = mDetail.opCharge.payTime
                2 -> content = mDetail.opCharge.merchChargeNo
                3 -> content = mDetail.opCharge.chargeNo
                else -> content = ""
            }
        }
        return content
    }

    /**
     * A position past the title array yields an empty title instead of throwing.
     */
    private fun getTitle(position: Int): String? {
        var title: String? = null
        val size = menuNames.size
        if (size > position) {
            title = menuNames[position]
        } else {
            title = ""
        }
        return title
    }

    override fun getCount(): Int {
        // A null detail produces an empty list; otherwise there are exactly four rows.
        return if (mDetail == null) 0 else 4
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * A new view is inflated only when none is recycled. A recycled view must carry the ViewHolder
     * tag set here, or the cast fails.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var holder: ViewHolder? = null
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            convertView = inflater.inflate(R.layout.item_transaction_detail, parent, false)
            holder = ViewHolder(convertView)
            convertView!!.setTag(holder)
        } else {
            holder = convertView.tag as ViewHolder
        }
        // The safe calls skip a field whose view id was not found in the inflated layout.
        holder.title?.setText(getTitle(position))
        holder.content?.setText(getContent(position))
        return convertView
    }

    private class ViewHolder(itemView: View) {
        var title: TextView? = itemView.findViewById(R.id.title)
        var content: TextView? = itemView.findViewById(R.id.content)

    }
}
