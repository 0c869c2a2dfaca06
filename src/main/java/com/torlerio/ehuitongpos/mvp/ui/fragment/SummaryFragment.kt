/*
 * Shows sales totals and per-app and per-channel breakdowns for a date range, optionally narrowed
 * to one app. Lazy load, pull-to-refresh and the app and date dialogs all go through loadData,
 * which passes the current startDate, endDate and lastAppId to the presenter. The presenter's
 * onLoadSummarySuccess caches the result in mSummaryInfo and fills every view, and completeLoad
 * ends the refresh animation. The two icon toggles flip showAppProgress or showChannelProgress and
 * redraw from that cached summary without a new request. The date range is pushed to the parent
 * fragment through IFragment.setData, and a SelectedDate sent back through setData opens the
 * calendar dialog.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.app.extention.formatDot
import com.torlerio.ehuitongpos.app.extention.formatMoney
import com.torlerio.ehuitongpos.di.component.DaggerSummaryComponent
import com.torlerio.ehuitongpos.di.module.SummaryModule
import com.torlerio.ehuitongpos.mvp.contract.SummaryContract
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.model.entity.SelectedDate
import com.torlerio.ehuitongpos.mvp.model.entity.SummaryAppInfo
import com.torlerio.ehuitongpos.mvp.model.entity.SummaryChannelInfo
import com.torlerio.ehuitongpos.mvp.model.entity.SummaryInfo
import com.torlerio.ehuitongpos.mvp.model.entity.SummaryItemInfo
import com.torlerio.ehuitongpos.mvp.presenter.SummaryPresenter
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.CalendarDialog
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.ChangeBottomDialog
import com.torlerio.ehuitongpos.mvp.ui.widget.pb.GradientProgress
import com.jess.arms.base.delegate.IFragment
import com.jess.arms.di.component.AppComponent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lorvivan.ehui.utils.TimeUtils
import timber.log.Timber
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * View side of SummaryContract; the presenter is injected in setupFragmentComponent and used only
 * through loadData.
 */
class SummaryFragment : YhBaseFragment<SummaryPresenter>(), SummaryContract.View {
    private var calendarDialog: CalendarDialog? = null
    private var appSelectListDialog: ChangeBottomDialog? = null
    /**
     * Index into the app dialog's list, where 0 is the prepended all-apps entry, so it is one
     * above the matching userApps index.
     */
    private var lastPosition: Int = 0
    /**
     * Null until the first app selection; after that, choosing the all-apps entry stores an empty
     * string rather than null.
     */
    private var lastAppId: String? = null
    private var startDate: String
    /**
     * False shows the plain table for apps; true shows the gradient progress list instead.
     */
    var showAppProgress: Boolean = false
    var showChannelProgress: Boolean = false
    private var endDate: String
    var mSummaryInfo: SummaryInfo? = null

    /**
     * Sets the default range: endDate is today and startDate is seven days earlier, both as
     * yyyyMMdd strings, so the range spans eight calendar days counting both ends.
     */
    init {
        val mSimpleDateFormat = SimpleDateFormat("yyyyMMdd")
        val date = Date()
        endDate = TimeUtils.date2String(date, mSimpleDateFormat)
        val mCalendar = Calendar.getInstance()
        mCalendar.time = date
        mCalendar.add(Calendar.DATE, -7)
        startDate = TimeUtils.date2String(mCalendar.time, mSimpleDateFormat)
    }

    /**
     * Pull-to-refresh passes false; the first lazy load and both dialog selections pass true.
     */
    private fun loadData(showLoading: Boolean) {
        mPresenter?.loadSummary(startDate, endDate, lastAppId, showLoading)
    }

    private fun showAppDialog() {
        val userApps = UserHelper.getUserApps()
        val appList: MutableList<String> = userApps.map { it.appName }.toMutableList()
        // The all-apps label is inserted at index 0, so every dialog position is one above its
        // index in userApps.
        appList.add(0, "全部应用")

        // The dialog is created once and reused, and setPosition keeps the previous choice marked
        // when it opens again.
        if (appSelectListDialog == null) {
            appSelectListDialog = ChangeBottomDialog()
        }
        appSelectListDialog?.setTitle("选择应用")
            ?.setData(appList)
            ?.setPosition(lastPosition)
            ?.setOnSelectListener(object : ChangeBottomDialog.OnSelectListener {
                override fun onSelect(position: Int) {
                    // Position 0 means all apps and becomes an empty id; position 2, for example,
                    // maps to userApps[1].
                    val appId = if (position == 0) "" else userApps[position - 1].appId
                    requireView().findViewById<TextView>(R.id.tvAllApp).apply {
                        text = appList[position]
                    }
                    lastPosition = position
                    lastAppId = appId
                    loadData(true)
                }
            })
            ?.show(activity)
    }

    /**
     * Swaps which container and list are visible according to showAppProgress, then builds a fresh
     * adapter each call and fills it from the given apps.
     */
    private fun showAppList(chargeAmount: BigDecimal, appIdList: List<SummaryAppInfo>) {
        requireView().findViewById<FrameLayout>(R.id.flApp).visibility = if (showAppProgress) View.GONE else View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rvStatistic).visibility = if (showAppProgress) View.GONE else View.VISIBLE

        requireView().findViewById<FrameLayout>(R.id.flAppProgress).visibility = if (showAppProgress) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvStatisticProgress).visibility =
            if (showAppProgress) View.VISIBLE else View.GONE

        // The label names the view a tap will switch to, so it reads 数据 while the chart is
        // showing.
        requireView().findViewById<TextView>(R.id.tvAppIcon).text = if (showAppProgress) "数据" else "图表"
        val appList = appIdList?.map { target ->
            SummaryItemInfo.convertFromApp(target)
        }
        if (showAppProgress) {
            // A new progress adapter is needed on each call because it stores the total it divides
            // by.
            val mAdapter = AppProgressAdapter(chargeAmount,progressList)
            requireView().findViewById<RecyclerView>(R.id.rvStatisticProgress).apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = mAdapter
            }
            mAdapter.setNewData(appList)
        } else {
            val mAdapter = AppAdapter()
            requireView().findViewById<RecyclerView>(R.id.rvStatistic).apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = mAdapter
            }
            mAdapter.setNewData(appList)
        }



    }

    /**
     * Lazy because mContext is needed to resolve the colors; the ten start/end pairs are cycled
     * through by row position.
     */
    private val progressList: List<ProgressColors> by lazy {
        listOf(
                ProgressColors(ContextCompat.getColor(mContext, R.color.blue_0dbff2),ContextCompat.getColor(mContext, R.color.blue_0283f9)),
                ProgressColors(ContextCompat.getColor(mContext, R.color.orange_ffa21c),ContextCompat.getColor(mContext, R.color.orange_ff8300)),
                ProgressColors(ContextCompat.getColor(mContext, R.color.green_58d23c),ContextCompat.getColor(mContext, R.color.green_1db304)),
                ProgressColors(ContextCompat.getColor(mContext, R.color.purple_7b7bf5),ContextCompat.getColor(mContext, R.color.purple_5150eb)),
                ProgressColors(ContextCompat.getColor(mContext, R.color.green_00c9e5),ContextCompat.getColor(mContext, R.color.green_00a3b9)),
                ProgressColors(ContextCompat.getColor(mContext, R.color.red_ff4b71),ContextCompat.getColor(mContext, R.color.red_e42e55)),
                ProgressColors(ContextCompat.getColor(mContext, R.color.blue_5596ff),ContextCompat.getColor(mContext, R.color.blue_196ffa)),
                ProgressColors(ContextCompat.getColor(mContext, R.color.yellow_eed926),ContextCompat.getColor(mContext, R.color.yellow_f0bf17)),
                ProgressColors(ContextCompat.getColor(mContext, R.color.green_21ce8f),ContextCompat.getColor(mContext, R.color.green_0bac71)),
                ProgressColors(ContextCompat.getColor(mContext, R.color.red_fd6f57),ContextCompat.getColor(mContext, R.color.red_ef3938))
        )
    }

    /**
     * Start and end colors of one row's gradient bar.
     */
    data class ProgressColors(val startColor:Int,var endColor:Int)

    /**
     * Shows each item's share of totalChargeAmount as a percentage, a gradient bar and a colored
     * label.
     */
    class AppProgressAdapter(private val totalChargeAmount: BigDecimal, private val progressList:List<ProgressColors>) :
        BaseQuickAdapter<SummaryItemInfo, BaseViewHolder>(R.layout.item_summary_app_progress) {

        override fun convert(helper: BaseViewHolder, item: SummaryItemInfo) {
            // A zero total gives 0% instead of dividing by zero, which would give an infinite or
            // NaN percentage; an item of 25 out of a total of 200 gives 12.5.
            val totalChargePercent = if (totalChargeAmount.signum() == 0) 0.0
                else item.chargeAmount.toDouble() / totalChargeAmount.toDouble() * 100.0
            helper.setText(R.id.tvName, item.name)
                .setText(R.id.tvAppAmount, formatMoney(item.chargeAmount).toString())
                .setText(R.id.tvAppProgress, "${formatDot(totalChargePercent)}%")
            
            val pb = helper.getView<GradientProgress>(R.id.pbApp)

            // Colors repeat every ten rows, so row 12 gets the pair at index 2.
            val colors = progressList[helper.adapterPosition % progressList.size]
            pb.set(progressLength = totalChargePercent,progressStartColor = colors.startColor,progressEndColor = colors.endColor)
            // The percent text takes the gradient's end color, so it matches its bar.
            helper.getView<TextView>(R.id.tvAppProgress).setTextColor(colors.endColor)
        }
    }

    /**
     * Same flow as showAppList, but for the channel views and showChannelProgress; both adapter
     * classes are shared with the app breakdown.
     */
    private fun showChannelList(chargeAmount: BigDecimal, channelList: List<SummaryChannelInfo>) {
        requireView().findViewById<FrameLayout>(R.id.flChannel).visibility = if (showChannelProgress) View.GONE else View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rvStatisticChannel).visibility = if (showChannelProgress) View.GONE else View.VISIBLE

        requireView().findViewById<FrameLayout>(R.id.flChannelProgress).visibility = if (showChannelProgress) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvStatisticChannelProgress).visibility =
            if (showChannelProgress) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.tvChannelIcon).text = if (showChannelProgress) "数据" else "图表"

        val chargeList = channelList?.map { target ->
            SummaryItemInfo.convertFromChannel(target)
        }
        if (showChannelProgress) {
            val mAdapterProgress = AppProgressAdapter(chargeAmount,progressList)
            requireView().findViewById<RecyclerView>(R.id.rvStatisticChannelProgress).apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = mAdapterProgress
            }
            mAdapterProgress.setNewData(chargeList)
        } else {
            val mAdapterChannel = AppAdapter()
            requireView().findViewById<RecyclerView>(R.id.rvStatisticChannel).apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = mAdapterChannel
            }
            mAdapterChannel.setNewData(chargeList)
        }
    }

    /**
     * Table rows showing name, charge count and charge amount.
     */
    class AppAdapter : BaseQuickAdapter<SummaryItemInfo, BaseViewHolder>(R.layout.item_summary_app) {
        override fun convert(helper: BaseViewHolder, item: SummaryItemInfo) {
            // Alternate row backgrounds
            val bgColor = if (helper.adapterPosition % 2 == 0) R.color.white else R.color.gray_F9F9F9
            helper.itemView.run {
                setBackgroundColor(ContextCompat.getColor(context, bgColor))
            }
            // A null charge amount leaves the cell empty instead of formatting it.
            helper.setText(R.id.tvChargeAmountItem,item.chargeAmount?.let { formatMoney(it).toString() } ?: "")
                .setText(R.id.tvChargeNumItem,item.chargeNum.toString())
                .setText(R.id.tvName,item.name)
        }
    }


    /**
     * Both header blocks reuse the same child ids, so each lookup is scoped to its container
     * first; both show the same overall totals. A null summary leaves them unchanged.
     */
    private fun showCollectionInfo(summaryInfo: SummaryInfo?) {
        summaryInfo?.run {
            requireView().findViewById<View>(R.id.llCollectApp).findViewById<TextView>(R.id.tvChargeAmount2).apply {
                text = formatMoney(chargeAmount).toString()
            }
            requireView().findViewById<View>(R.id.llCollectApp).findViewById<TextView>(R.id.tvChargeNum2).apply {
                text = chargeNum.toString()
            }
            requireView().findViewById<View>(R.id.llCollectChannel).findViewById<TextView>(R.id.tvChargeAmount2).apply {
                text = formatMoney(chargeAmount).toString()
            }
            requireView().findViewById<View>(R.id.llCollectChannel).findViewById<TextView>(R.id.tvChargeNum2).apply {
                text = chargeNum.toString()
            }
        }
    }

    /**
     * The listener is replaced on every open; a selection overwrites both range fields, sends the
     * new range to the parent fragment and reloads with the loading indicator.
     */
    private fun showDateDialog() {
        if (calendarDialog == null) {
            calendarDialog = CalendarDialog()
        }
        calendarDialog?.mOnDateSelectedListener = object : CalendarDialog.OnDateSelectedListener {
            override fun onDateSelected(startDate: String, endDate: String) {
                // this@SummaryFragment is needed because the callback parameters shadow the
                // fragment's fields.
                this@SummaryFragment.startDate = startDate
                this@SummaryFragment.endDate = endDate
                (parentFragment as IFragment).setData(SelectedDate(startDate, endDate))
                loadData(true)
            }
        }
        calendarDialog?.show(activity)
    }


    /**
     * isPrepared makes this first load run only once, after the view exists and the fragment is
     * visible; later loads come from refresh or the dialogs.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        if (isViewCreated && isFragmentVisible && !isPrepared) {
            isPrepared = true
            loadData(true)
        }
    }

    /**
     * Called through the view contract once a load ends, so the pull-to-refresh spinner stops.
     */
    override fun completeLoad() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
    }

    /**
     * Wires the toggles, the app picker and refresh, and sends the default date range to the
     * parent fragment.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Before any summary has arrived mSummaryInfo is null, so taps on either toggle are
        // ignored and the flag does not change.
        requireView().findViewById<TextView>(R.id.tvAppIcon).setOnClickListener {
            mSummaryInfo?. let {
                showAppProgress = !showAppProgress
                showAppList(it.chargeAmount, it.appIdList)
            }
        }

        requireView().findViewById<TextView>(R.id.tvChannelIcon).setOnClickListener {
            mSummaryInfo?.let {
                showChannelProgress = !showChannelProgress
                showChannelList(it.chargeAmount, it.channelList)
            }
        }
        // The arrow and the picker are shown only when the user has more than one app; otherwise
        // the label shows the current app's name and has no click handler.
        if(UserHelper.getUserApps().size > 1) {
            requireView().findViewById<TextView>(R.id.tvAllApp).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
            requireView().findViewById<TextView>(R.id.tvAllApp).apply {
                text = "全部应用"
            }
            requireView().findViewById<TextView>(R.id.tvAllApp).setOnClickListener {
                showAppDialog()
            }
        }else{
            requireView().findViewById<TextView>(R.id.tvAllApp).apply {
                text = UserHelper.getCurrentApp()?.appName ?: ""
            }
        }
        (parentFragment as IFragment).setData(SelectedDate(startDate, endDate))
        // Refresh reloads with the current range and app but without the loading indicator.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            .setOnRefreshListener {
                loadData(false)
            }

    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_summary, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null result leaves the previous data and mSummaryInfo as they are; otherwise the result is
     * cached so the toggles can redraw from it later.
     */
    override fun onLoadSummarySuccess(summaryInfo: SummaryInfo?) {
        summaryInfo?.let {
            mSummaryInfo = summaryInfo
            requireView().findViewById<TextView>(R.id.tvAmount).run {
                text = formatMoney(summaryInfo.amount).toString()
            }
            requireView().findViewById<TextView>(R.id.tvChargeAmount).run {
                text = formatMoney(summaryInfo.chargeAmount).toString()
            }
            requireView().findViewById<TextView>(R.id.tvRefundAmount).run {
                // A null refund amount shows empty text.
                text = summaryInfo.refundAmount?.let { formatMoney(it).toString() } ?: ""
            }
            requireView().findViewById<TextView>(R.id.tvChargeNum).run {
                // Counts get the 笔 suffix; amounts go through formatMoney.
                text = "${summaryInfo.chargeNum}笔"
            }
            requireView().findViewById<TextView>(R.id.tvRefundNum).run {
                text = "${summaryInfo.refundNum}笔"
            }
            showCollectionInfo(summaryInfo)
            // Both breakdowns use the overall charge amount as the percentage base.
            showAppList(summaryInfo.chargeAmount,summaryInfo.appIdList)
            showChannelList(summaryInfo.chargeAmount, summaryInfo.channelList)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResumedddd")
    }

    /**
     * Any SelectedDate from the parent only opens the calendar dialog; its fields are not read
     * here, because the dialog supplies the new range.
     */
    override fun setData(data: Any?) {
        (data as? SelectedDate)?.run {
            showDateDialog()
        }

    }

    /**
     * Builds the Dagger component with SummaryModule holding this view, then injects the
     * presenter.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSummaryComponent
            .builder()
            .appComponent(appComponent)
            .summaryModule(SummaryModule(this))
            .build()
            .inject(this)
    }
}
