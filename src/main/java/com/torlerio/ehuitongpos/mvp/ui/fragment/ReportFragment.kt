/*
 * Shows per-channel report rows for a chosen date range and app, fetched through the injected
 * presenter. The fragment holds the range as yyyyMMdd strings and the selected app id as state.
 * The date and app dialogs update that state, refresh the header labels and call loadData, which
 * passes the state to the presenter. Results arrive in onLoadSuccess and go to the nested adapter.
 * The type radio group only changes which of each row's amount/count pairs the adapter draws, then
 * redraws without a new request.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.app.extention.formatMoney
import com.torlerio.ehuitongpos.app.utils.TimeUtil
import com.torlerio.ehuitongpos.di.component.DaggerReportComponent
import com.torlerio.ehuitongpos.di.module.ReportModule
import com.torlerio.ehuitongpos.mvp.contract.ReportContract
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.model.entity.ReportInfo
import com.torlerio.ehuitongpos.mvp.presenter.ReportPresenter
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.CalendarDialog
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.ChangeBottomDialog
import com.torlerio.ehuitongpos.mvp.ui.widget.recycle.RecyclerViewDivider
import com.jess.arms.di.component.AppComponent
import com.lorvivan.ehui.utils.TimeUtils

import kotlinx.android.synthetic.main.fragment_report.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 报表
 */
class ReportFragment : YhBaseFragment<ReportPresenter>(), ReportContract.View {
    /**
     * Created in initData, so it must not be used before initData has run.
     */
    lateinit var reportAdapter: ReportAdapter

    //应用选择框
    private var appSelectListDialog: ChangeBottomDialog? = null
    /**
     * Stays null until an app is picked, so the first request sends null, while picking the first
     * dialog entry later sends an empty string.
     */
    private var lastAppId: String? = null
    /**
     * Index into the dialog list, which counts the extra first entry, so the dialog reopens on the
     * last choice.
     */
    private var lastPosition = 0

    private var calendarDialog: CalendarDialog? = null
    /**
     * Both dates are kept as yyyyMMdd strings, because setStartEndDate parses them with that
     * pattern.
     */
    private var endDate: String
    private var startDate: String

    init {
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
        val today = Date()
        endDate = TimeUtils.date2String(today, simpleDateFormat)
        // Default range: the last 7 days up to today
        val calendar = Calendar.getInstance()
        calendar.time = today
        // Calendar.add rolls across month and year boundaries, so the start date is valid even
        // early in a month.
        calendar.add(Calendar.DATE, -7)
        startDate = TimeUtils.date2String(calendar.time, simpleDateFormat)
    }


    companion object {
        fun newInstance(): ReportFragment = ReportFragment().apply {

        }
    }


    private fun setStartEndDate() {
        val start = TimeUtil.formatDate(startDate, "yyyyMMdd", "yyyy/MM/dd")
        val end = TimeUtil.formatDate(endDate, "yyyyMMdd", "yyyy/MM/dd")
        val dateStr = "$start-$end"

        tvStartEndDate.text = dateStr
    }


    private fun showAppDialog() {
        val userAppList = UserHelper.getUserApps()
        // An extra entry is put at index 0, so every dialog position p above zero maps to
        // userAppList[p - 1]; position 2 selects userAppList[1].
        val list = userAppList.map { it.appName }.toMutableList()
        list.add(0, "全部应用")
        if (appSelectListDialog == null) {
            appSelectListDialog = ChangeBottomDialog()
        }
        // The listener is set again on each call, so it always uses the app list read in this
        // call.
        appSelectListDialog?.setTitle("选择应用")?.setData(list)?.setPosition(lastPosition)
            ?.setOnSelectListener(object : ChangeBottomDialog.OnSelectListener {
                override fun onSelect(position: Int) {
                    val appId = if (position == 0) {
                        ""
                    } else {
                        userAppList[position - 1].appId
                    }
                    tvAllApp.text = list[position]
                    lastPosition = position
                    lastAppId = appId
                    loadData()
                }
            })?.show(activity)
    }

    /**
     * The dialog is reused, but its listener is replaced on every open; dates it returns must be
     * in yyyyMMdd form for the label and the request.
     */
    private fun showDateDialog() {
        if (calendarDialog == null) {
            calendarDialog = CalendarDialog()
        }
        calendarDialog?.mOnDateSelectedListener = object : CalendarDialog.OnDateSelectedListener {
            override fun onDateSelected(startDate: String, endDate: String) {
                this@ReportFragment.startDate = startDate
                this@ReportFragment.endDate = endDate
                setStartEndDate()
                loadData()

            }
        }
        calendarDialog?.show(activity)
    }

    override fun initData(savedInstanceState: Bundle?) {
        reportAdapter = ReportAdapter()
        rvCollection.run {
            adapter = reportAdapter
            // The divider is kept in the tag so it is only added once
            val decoration = if (rvCollection.tag != null) rvCollection.tag as RecyclerView.ItemDecoration else null
            if (decoration == null) {
                val itemDecoration = RecyclerViewDivider.Builder(mContext)
                    .setColorRes(R.color.gray_E8E8E8).setSize(1f).setMarginLeft(18f)
                    .setMarginRight(18f).setStyle(RecyclerViewDivider.STYLE_BETWEEN).build()
                rvCollection.tag = itemDecoration
                rvCollection.addItemDecoration(itemDecoration)
            }
        }
        setStartEndDate()
        tvStartEndDate.setOnClickListener { showDateDialog() }
        // The app picker and its arrow are offered only when the user has more than one app;
        // otherwise the label shows the current app's name, or is empty if there is none.
        if (UserHelper.getUserApps().size > 1) {
            tvAllApp.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_arrow_down, 0
            )
            tvAllApp.text = "全部应用"
            tvAllApp.setOnClickListener { showAppDialog() }
        } else {
            tvAllApp.text = UserHelper.getCurrentApp()?.appName ?: ""
        }
        rgType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbProfile -> {
                    reportAdapter.curType = "profit"
                    tvTitleType.text = "收入"
                    tvTitleCount.text = "收入笔数"
                }
                R.id.rbRefund -> {
                    tvTitleType.text = "退款"
                    tvTitleCount.text = "退款笔数"
                    reportAdapter.curType = "refund"
                }
                else -> {
                    tvTitleType.text = "收款"
                    tvTitleCount.text = "收款笔数"
                    reportAdapter.curType = "consume"
                }
            }
            // Each row already holds all three figures, so a redraw is enough and no new request
            // is made.
            reportAdapter.notifyDataSetChanged()
        }
        loadData()
    }


    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_report, container, false)
    }

    /**
     * Does nothing while mPresenter is null. It runs once from initData and again after each
     * dialog selection.
     */
    fun loadData() {
        mPresenter?.loadReportList(lastAppId, startDate, endDate)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    override fun setData(data: Any?) {

    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerReportComponent.builder().appComponent(appComponent)
            .reportModule(ReportModule(this)).build().inject(this)
    }

    /**
     * A null list leaves the rows that are already shown in place.
     */
    override fun onLoadSuccess(reportList: MutableList<ReportInfo>?) {
        reportList?.let { reportAdapter.setNewData(it) }
    }

    class ReportAdapter() : BaseQuickAdapter<ReportInfo, BaseViewHolder>(R.layout.item_report) {
        /**
         * Must match one of the three branches in convert; any other value hides the dot and
         * leaves the money and count views unset.
         */
        var curType = "profit"
        /**
         * A row's dot is shown only when the status field for the current type equals this value.
         */
        private val stat = "1"
        override fun convert(helper: BaseViewHolder, item: ReportInfo) {
            when (curType) {
                "profit" -> {
                    helper.setVisible(R.id.ivDot, stat == item.incomeStat).setText(
                        R.id.tvMoney, item.inCome?.let { formatMoney(it).toDouble() }?.toString() ?: ""
                    ).setText(R.id.tvCount, item.inComeNum.toString())
                }
                "refund" -> {
                    helper.setVisible(R.id.ivDot, stat == item.refundStat).setText(
                        R.id.tvMoney, item.refundAmount?.let { formatMoney(it).toDouble() }?.toString() ?: ""
                    ).setText(R.id.tvCount, item.refundNum.toString())
                }
                "consume" -> {
                    helper.setVisible(R.id.ivDot, stat == item.chargeStat).setText(
                        R.id.tvMoney, item.chargeAmount?.let { formatMoney(it).toDouble() }?.toString() ?: ""
                    ).setText(R.id.tvCount, item.chargeNum.toString())
                }
                else -> {
                    helper.setVisible(R.id.ivDot, false)
                }
            }
            // The channel name is set for every row, whatever the type.
            helper.setText(R.id.tvAccount, item.channelName)
        }

    }


}
