/*
 * Shows a right-side filter panel for running records, with tappable chip lists of user apps,
 * merchant channels and charge/refund statuses, amount fields and a time-range radio group. Each
 * MenuAdapter keeps its own selection set, which taps toggle and bindings read back. Submit checks
 * the amounts, derives a yyyyMMdd date range ending today, joins the selected codes into comma
 * strings and hands a SelectedWrapper to onSelectedListener before dismissing. Reset only clears
 * inputs and selections. The window is pinned right at 315dp, full height and immersive, and is
 * re-hidden whenever system UI visibility changes.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckedTextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.utils.StringUtil
import com.torlerio.ehuitongpos.mvp.model.api.data.MerchantConfigHelper
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jess.arms.utils.ArmsUtils
import com.sherlockshi.toast.ToastUtils
import com.lorvivan.ehui.utils.TimeUtils

import kotlinx.android.synthetic.main.dialog_filter_running.view.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FilterRunningDialog : BaseDialogFragment() {

    var appAdapter: MenuAdapter? = null
    var channelAdapter: MenuAdapter? = null
    var statusAdapter: MenuAdapter? = null

    var onSelectedListener: OnSelectedListener? = null

    override fun setupBuilder(builder: BaseDialogFragment.Builder): BaseDialogFragment.Builder {
        return builder.setView(R.layout.dialog_filter_running)
            .setCanceledOnTouchOutside(true)
            .setCancelable(true)
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Adapters are only created when null, and retainInstance keeps this instance alive, so
        // selections can survive a rebuilt view. setNewData then replaces the rows with freshly
        // built MenuItems, which still match old selections because data-class equality compares
        // all fields.
        if (appAdapter == null) {
            appAdapter = MenuAdapter()
        }
        requireView().rvApp.layoutManager = createRvManager()
        requireView().rvApp.adapter = appAdapter
        val appMenuList = mutableListOf<MenuItem>()
        for (app in UserHelper.getUserApps()) {
            appMenuList += MenuItem(app.appId, app.appName)
        }
        appAdapter?.setNewData(appMenuList)

        if (channelAdapter == null) {
            channelAdapter = MenuAdapter()
        }
        requireView().rvChannel.layoutManager = createRvManager()
        requireView().rvChannel.adapter = channelAdapter
        val channelMenuList = mutableListOf<MenuItem>()
        for (channel in MerchantConfigHelper.getInstance().channelList) {
            // MenuItem needs non-null strings, so channels missing an id or name are left out
            // rather than shown blank.
            if (channel == null || channel.channelId == null || channel.channelName == null) {
                continue
            }
            channelMenuList += MenuItem(channel.channelId, channel.channelName)
        }
        channelAdapter?.setNewData(channelMenuList)

        if (statusAdapter == null) {
            statusAdapter = MenuAdapter()
        }
        requireView().rvStatus.layoutManager = createRvManager()
        requireView().rvStatus.adapter = statusAdapter
        val statusMenuList = mutableListOf<MenuItem>()
        for (status in MerchantConfigHelper.getInstance().chargeStatus) {
            statusMenuList += MenuItem(status.configCode, status.configName)
        }
        for (status in MerchantConfigHelper.getInstance().refundStatus) {
            // Refund statuses are flagged so submit can split them from charge statuses. A refund
            // entry with the same code and name as a charge entry is still a distinct item, since
            // isRefund is part of equality.
            statusMenuList += MenuItem(status.configCode, status.configName, true)
        }
        statusAdapter?.setNewData(statusMenuList)

        requireView().tvSubmit.setOnClickListener {
            // Blank or unparsable input becomes 0.0, so "abc" and "" both act as 0.
            val min = requireView().etMinMoney.text.toString().let {
                if (StringUtil.isEmpty(it.trim())) 0.0 else it.trim().toDoubleOrNull() ?: 0.0
            }
            val max = requireView().etMaxMoney.text.toString().let {
                if (StringUtil.isEmpty(it.trim())) 0.0 else it.trim().toDoubleOrNull() ?: 0.0
            }
            // A max of 0 means no upper limit: min 50 with max blank passes, while min 50 with max
            // 20 shows the toast and aborts without dismissing.
            if (min > max && max > 0) {
                ToastUtils.show("最小金额不能大于最高金额")
                return@setOnClickListener
            }

            val currentDate = Date()
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            val endDate = TimeUtils.date2String(currentDate, dateFormat)
            // The else branch covers the week button and also no selection, which is the state
            // after reset's clearCheck. In both cases it falls back to seven days. A month step
            // uses Calendar clamping, so the 31st minus one month lands on the last day of a
            // shorter month.
            val startDate = when (requireView().rgTime.checkedRadioButtonId) {
                R.id.rbMonth -> {
                    //一个月的时间
                    calendar.add(Calendar.MONTH, -1)
                    TimeUtils.date2String(calendar.time, dateFormat)
                }
                R.id.rbMonth3 -> {
                    // 三个月的时间
                    calendar.add(Calendar.MONTH, -3)
                    TimeUtils.date2String(calendar.time, dateFormat)
                }
                else -> {
                    // 一周的时间
                    calendar.add(Calendar.DAY_OF_MONTH, -7)
                    TimeUtils.date2String(calendar.time, dateFormat)
                }
            }

            // An empty selection yields "" rather than null, so the wrapper always carries
            // strings.
            val appIds = appendParams(appAdapter?.selectedSet)
            val channelIds = appendParams(channelAdapter?.selectedSet)

            // One status selection set is split by isRefund into separate collection and refund
            // code lists.
            val collectionIds = appendParams(statusAdapter?.selectedSet?.filter { !it.isRefund }?.toMutableSet())
            val refundIds = appendParams(statusAdapter?.selectedSet?.filter { it.isRefund }?.toMutableSet())
            // With no listener set, submit does nothing visible and the dialog stays open.
            onSelectedListener?.let { listener ->
                listener.onSelected(
                    SelectedWrapper(
                        min,
                        max,
                        startDate,
                        endDate,
                        appIds,
                        channelIds,
                        collectionIds,
                        refundIds
                    )
                )
                dismissAllowingStateLoss()
            }
        }
        // Reset does not notify the listener. notifyDataSetChanged is needed so every chip rebinds
        // and reads the now-empty set.
        requireView().tvReset.setOnClickListener {
            requireView().etMinMoney.setText("")
            requireView().etMaxMoney.setText("")
            requireView().rgTime.clearCheck()
            appAdapter?.selectedSet?.clear()
            appAdapter?.notifyDataSetChanged()
            channelAdapter?.selectedSet?.clear()
            channelAdapter?.notifyDataSetChanged()
            statusAdapter?.selectedSet?.clear()
            statusAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Selection membership relies on equality over code, name and isRefund together.
     */
    data class MenuItem(
        var code: String,
        var name: String,
        var isRefund: Boolean = false
    )

    /**
     * mutableSetOf keeps insertion order, so codes join in tap order: selecting "A" then "B" gives
     * "A,B" once the trailing comma is cut off.
     */
    private fun appendParams(selectedSet: MutableSet<MenuItem>?): String {
        if (selectedSet != null) {
            val builder = StringBuilder()
            for (textPriceType in selectedSet) {
                builder.append(textPriceType.code).append(",")
            }
            return if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else ""
        } else {
            return ""
        }
    }

    /**
     * min and max are 0.0 when left blank. Date strings are yyyyMMdd, and the id fields are
     * comma-joined codes or "".
     */
    data class SelectedWrapper(
        val min: Double,
        val max: Double,
        var startDate: String,
        var endDate: String,
        val appIds: String,
        val channelIds: String,
        val collectionIds: String,
        val refundIds: String
    )

    /**
     * Called once per valid submit, just before the dialog is dismissed.
     */
    interface OnSelectedListener {
        fun onSelected(selectedWrapper: SelectedWrapper)
    }

    class MenuAdapter : BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_filter) {
        var selectedSet: MutableSet<MenuItem> = mutableSetOf()

        /**
         * Runs on every bind, including after notifyItemChanged, so the click listener is
         * reattached with the item currently at this position.
         */
        override fun convert(helper: BaseViewHolder, item: MenuItem) {
            val layoutParams =
                helper.itemView.layoutParams as? FlexboxLayoutManager.LayoutParams
            // minWidth here is in pixels, not dp.
            layoutParams?.minWidth = 100
            with(helper.getView<CheckedTextView>(R.id.rbFilter)) {
                gravity = Gravity.CENTER
                setOnClickListener {
                    if (selectedSet.contains(item)) {
                        selectedSet.remove(item)
                    } else {
                        selectedSet.add(item)
                    }
                    // Only the tapped row is redrawn, and its rebind sets isChecked from the
                    // updated set.
                    this@MenuAdapter.notifyItemChanged(helper.adapterPosition)
                }
                // Checked state is always re-read from the set because recycled views may carry
                // another item's state.
                isChecked = selectedSet.contains(item)
            }
            helper.setText(R.id.rbFilter, item.name)
        }
    }

    /**
     * Each RecyclerView gets its own manager, since one layout manager cannot be attached to two
     * RecyclerViews.
     */
    private fun createRvManager(): RecyclerView.LayoutManager {
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW // 设置主轴排列方式
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP // 设置是否换行
        flexboxLayoutManager.alignItems =
            AlignItems.FLEX_START //设置项目在侧轴上的对齐方式，这里是从侧轴起点开始对齐
        flexboxLayoutManager.justifyContent =
            JustifyContent.FLEX_START //设置项目在主轴上的对齐方式，这里是从头部开始往后排列
        return flexboxLayoutManager
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The translucent-status flag is added before super, so it is already on the dialog window
        // when the base setup runs.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        super.onActivityCreated(savedInstanceState)
        // The listener sits on the activity's decor view. Whenever system bars reappear,
        // hideSystemUI hides them again on the dialog window.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            hideSystemUI()
        }
        dialog?.window?.setWindowAnimations(R.style.RightToLeftAnim)
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.decorView.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.white
                )
            )
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.RIGHT
            // The width is converted from 315dp to pixels. With RIGHT gravity and match-parent
            // height, the dialog forms a side drawer.
            layoutParams.width = ArmsUtils.dip2px(mContext, 315.0f)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.horizontalMargin = 0f
            window.attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment and its adapter selections across configuration changes.
        retainInstance = true
    }

    override fun onDestroyView() {
        // Clears the activity-level listener so it stops calling into this fragment once its view
        // is gone.
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Immersive mode is reapplied every time the dialog becomes visible.
        hideSystemUI()
    }

    private fun hideSystemUI() {
        //View.SYSTEM_UI_FLAG_FULLSCREEN对应的是：隐藏status bar（状态栏）的类型,
        //View.SYSTEM_UI_FLAG_IMMERSIVE：沉浸模式
        dialog?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
