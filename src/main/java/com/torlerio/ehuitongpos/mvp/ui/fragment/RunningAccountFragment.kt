/*
 * Shows a paged list of payment transactions for a date range, with a filter dialog and a keyword
 * search. Each trigger calls the presenter with a page number and `selectedWatcher`:
 * pull-to-refresh, load-more, the date or filter dialog, the keyboard search action, or a
 * `RefundEvent`. The results come back through `onLoadSuccess` or `onSearchByKeySuccess`, which
 * add the page to a list and hand it to the adapter. List mode and search mode keep separate page
 * counters and has-more flags. Which mode a request uses depends only on whether the search box is
 * empty.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.app.event.RefundEvent
import com.torlerio.ehuitongpos.app.utils.CalendarHelper
import com.torlerio.ehuitongpos.app.utils.TimeUtil
import com.torlerio.ehuitongpos.di.component.DaggerRunningAccountComponent
import com.torlerio.ehuitongpos.di.module.RunningAccountModule
import com.torlerio.ehuitongpos.mvp.contract.RunningAccountContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.api.data.MerchantConfigHelper
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCount
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionCountLimit
import com.torlerio.ehuitongpos.mvp.model.entity.TransactionUnit
import com.torlerio.ehuitongpos.mvp.presenter.RunningAccountPresenter
import com.torlerio.ehuitongpos.mvp.ui.activity.MessageActivity
import com.torlerio.ehuitongpos.mvp.ui.activity.TransactionDetailActivity
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.CalendarDialog
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.FilterRunningDialog
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.glide.GlideArms
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lorvivan.ehui.utils.TimeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every handler here finds its views through requireView, which throws if no view exists, so these
 * handlers and the presenter callbacks only work while the fragment's view is alive.
 */
class RunningAccountFragment : YhBaseFragment<RunningAccountPresenter>(), RunningAccountContract.View {
    private var mTransactionAdapter: TransListAdapter? = null
    private var calendarDialog: CalendarDialog? = null
    private var filterDialog: FilterRunningDialog? = null

    /**
     * Each flag is set when a page arrives: true if that page held at least Api.PAGE_SIZE items.
     * It then turns the load-more gesture on or off for its mode.
     */
    private var hasMoreSearch = true
    private var hasMoreList = true
    /**
     * Holds the last page number received in each mode; load-more asks for this value plus one.
     */
    private var mSearchPage = Api.PAGE_START
    private var mCurrentPage = Api.PAGE_START

    /**
     * Holds per-day totals from the first onLoadSuccess overload; refreshWithHeader uses them to
     * group units by day.
     */
    private val mTransCountList: MutableList<TransactionCount> = mutableListOf()
    private val mTransUnitList: MutableList<TransactionUnit> = mutableListOf()
    /**
     * Holds search-mode results, kept apart from mTransUnitList so clearing the search can show
     * list mode again without a request.
     */
    private val mTransactionUnitListByKey: MutableList<TransactionUnit> = mutableListOf()
    /**流水筛选项*/
    private var selectedWatcher = FilterRunningDialog.SelectedWrapper(0.0, 0.0, "", "", "", "", "", "")
    /**
     * Read fresh from the edit text on every access and trimmed, so a box holding only spaces
     * counts as empty and selects list mode.
     */
    private val searchKey get() = requireView().findViewById<EditText>(R.id.etOrderQuery).text.toString().trim()

    /**
     * Sets the range to today only, as both start and end in yyyyMMdd, and keeps every filter
     * field. It then shows the range in yyyy/MM/dd form.
     */
    private fun initCheckData() {
        val oldFormat = SimpleDateFormat("yyyyMMdd")
        val date = Date()
        val startDate = TimeUtils.date2String(date,oldFormat)
        val endDate = TimeUtils.date2String(date,oldFormat)
        // Builds a new wrapper instead of changing the old one, copying across every field except
        // the two dates.
        selectedWatcher = FilterRunningDialog.SelectedWrapper(
            selectedWatcher.min,
            selectedWatcher.max,
            startDate,
            endDate,
            selectedWatcher.appIds,
            selectedWatcher.channelIds,
            selectedWatcher.collectionIds,
            selectedWatcher.refundIds
        )
        val checkStart = TimeUtil.formatDate(startDate, "yyyyMMdd", "yyyy/MM/dd")
        val checkEnd = TimeUtil.formatDate(endDate, "yyyyMMdd", "yyyy/MM/dd")
        requireView().findViewById<TextView>(R.id.tvCheckDate).text = "$checkStart - $checkEnd"
    }

    /**
     * Stops both indicators because the view cannot tell whether a refresh or a load-more just
     * finished.
     */
    override fun completeLoad() {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishLoadMore()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initCheckData()

        requireView().findViewById<TextView>(R.id.transactionChannelName).text = UserHelper.getUser()?.name

        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvTransaction).layoutManager = layoutManager
        mTransactionAdapter = TransListAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvTransaction).adapter = mTransactionAdapter

        mTransactionAdapter?.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvTransaction))
        // When the list is empty, its placeholder offers its own link to the date picker.
        mTransactionAdapter?.setEmptyView(R.layout.base_layout_empty_running, requireView().findViewById<RecyclerView>(R.id.rvTransaction))
        //选择日期
        mTransactionAdapter?.emptyView?.findViewById<TextView>(R.id.tvChooseTime)?.setOnClickListener {
            showDateDialog()
        }
        //条目点击
        mTransactionAdapter?.setOnItemClickListener { adapter, view, i ->
            val item = mTransactionAdapter?.getItem(i) ?: return@setOnItemClickListener
            startActivity(TransactionDetailActivity.getLauncherIntent(mContext,item))
        }

        //选择日期
        requireView().findViewById<TextView>(R.id.tvCheckDate).setOnClickListener {
            showDateDialog()
        }

        //筛选
        requireView().findViewById<TextView>(R.id.tvFilter).setOnClickListener {
            // The dialog and its listener are created only on the first tap and reused after that,
            // so earlier choices stay in the dialog.
            if (filterDialog == null) {
                filterDialog = FilterRunningDialog()
                filterDialog?.onSelectedListener = object : FilterRunningDialog.OnSelectedListener {
                    override fun onSelected(selectedWrapper: FilterRunningDialog.SelectedWrapper) {
                        // The filter dialog's wrapper replaces the whole state, so the current
                        // date range is saved first. It is then written back onto that same
                        // object, so changing filters never changes the dates.
                        val startDate = this@RunningAccountFragment.selectedWatcher.startDate
                        val endDate = this@RunningAccountFragment.selectedWatcher.endDate
                        this@RunningAccountFragment.selectedWatcher = selectedWrapper

                        this@RunningAccountFragment.selectedWatcher.startDate = startDate
                        this@RunningAccountFragment.selectedWatcher.endDate = endDate
                        val key = this@RunningAccountFragment.searchKey
                        // A filter change always restarts from Api.PAGE_START in whichever mode
                        // the search box selects.
                        if (TextUtils.isEmpty(key)) {
                            mPresenter?.getTransactionLimit(Api.PAGE_START,this@RunningAccountFragment.selectedWatcher,false)
                        } else {
                            mPresenter?.searchKey(Api.PAGE_START, key,false,this@RunningAccountFragment.selectedWatcher)
                        }
                    }
                }
            }
            filterDialog?.show(this@RunningAccountFragment.activity)
        }
        //搜索
        requireView().findViewById<EditText>(R.id.etOrderQuery).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = searchKey
                if (!TextUtils.isEmpty(key)) {
                    // Shows the refresh header while the search runs.
                    requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).autoRefresh()
                    mPresenter?.searchKey(Api.PAGE_START, key,true,selectedWatcher)

                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        requireView().findViewById<EditText>(R.id.etOrderQuery).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box redraws list-mode data that is already held, without going back
                // to the presenter.
                if (TextUtils.isEmpty(s)) {
                    refreshWithHeader()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        //下拉刷新，会重置自己的状态
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            if (TextUtils.isEmpty(searchKey)) {
                mPresenter?.getTransactionLimit(Api.PAGE_START,selectedWatcher,false)
            } else {
                mPresenter?.searchKey(Api.PAGE_START, searchKey,false,selectedWatcher)
            }
        }
        // Requests the next page in the current mode. If the last list page was n, this asks for
        // n+1; search mode counts from mSearchPage instead.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setOnLoadMoreListener {
            val key = searchKey
            if (TextUtils.isEmpty(key)) {
                mPresenter?.getTransactionLimit(mCurrentPage+1,selectedWatcher,false)
            } else {
                mPresenter?.searchKey(mSearchPage + 1,key,false,selectedWatcher)
            }
        }

        requireView().findViewById<ImageView>(R.id.ivSysMessage).setOnClickListener {
            activity?.let {
                startActivity(MessageActivity.getLauncherIntent(it))
            }
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Starts the first load only once the base class reports the view created, visible and not
        // yet prepared.
        if (isViewCreated && isFragmentVisible && !isPrepared) {
            requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout)?.autoRefresh()
        }
    }

    companion object {
        fun newInstance(): RunningAccountFragment {
            return RunningAccountFragment()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_running_account, container, false)
    }

    override fun setData(data: Any?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerRunningAccountComponent
                .builder()
                .appComponent(appComponent)
                .runningAccountModule(RunningAccountModule(this))
                .build()
                .inject(this)
    }

    /**
     * A page equal to Api.PAGE_START clears both lists before adding, while later pages add to
     * what is already there. If the unit list is null, hasMoreList keeps its earlier value.
     */
    override fun onLoadSuccess(transactionCountList: List<TransactionCount>?, transactionUnitList: List<TransactionUnit>?, newPage: Int) {
        if (Api.PAGE_START == newPage) {
            mTransCountList.clear()
            mTransUnitList.clear()
        }
        mCurrentPage = newPage
        transactionCountList?.let { mTransCountList.addAll(it) }
        transactionUnitList?.let { mTransUnitList.addAll(it) }

        // For example, with a PAGE_SIZE of 20, a page of 20 items keeps load-more on and a page of
        // 12 turns it off.
        transactionUnitList?.let { hasMoreList = transactionUnitList.size >= Api.PAGE_SIZE }
        refreshWithHeader()
    }

    /**
     * Fills one transaction row from a TransactionUnit, using merchant config maps for the channel
     * icon and status labels.
     */
    class TransListAdapter : BaseQuickAdapter<TransactionUnit,BaseViewHolder>(R.layout.item_transaction){

        override fun convert(helper: BaseViewHolder, item: TransactionUnit) {

            // If no channel entry exists for this channelId, the row shows the default avatar.
            val channel = channelBeans[item.channelId]
            val icIcon = helper.getView<ImageView>(R.id.icon_pay)
            if (channel != null) {
                GlideArms.with(helper.itemView.context)
                        .load(Api.BASE_URL + channel.channelImg)
                        .placeholder(R.drawable.icon_default_avatar)
                        .into(icIcon)
            } else {
                // Rows are recycled, so a load still pending from an earlier item is cleared;
                // without this it could overwrite the default icon.
                GlideArms.with(helper.itemView.context).clear(icIcon)
                icIcon.setImageResource(R.drawable.icon_default_avatar)
            }

            helper.setText(R.id.transactionName, item.appName)
            helper.setText(R.id.transaction_date, CalendarHelper.formatRowDateTime(item.transDate + item.transTime))

            val tvCash = helper.getView<TextView>(R.id.transactionCash)
            val tvStatus = helper.getView<TextView>(R.id.transaction_status)

            // The status map is chosen by reserve1: "CHARGE" uses the charge map, and any other
            // value uses the refund map.
            val chargeBean = if ("CHARGE" == item.reserve1) {
                chargeBeans[item.chargeStat]
            } else {
                refundBeans[item.chargeStat]
            }
            val status = MerchantConfigHelper.getInstance().getChangeStatus(item.chargeStat, item.reserve1)
            // A config code of "2" shows the fixed failure text; otherwise the config name shows.
            // A missing config leaves the text null.
            tvStatus.text = if ("2" == status?.configCode) "失败" else status?.configName
            // Refunds show a minus sign and refundedAmt; every other type shows a plus sign and
            // chargeAmt.
            tvCash.text = if ("REFUND" == item.reserve1) {
                "-" + item.refundedAmt
            } else {
                "+" + item.chargeAmt
            }
            // The colour check uses chargeBean from the map chosen above, not the status used for
            // the label. A failure code takes the resource colour; otherwise refunds and charges
            // each get a fixed ARGB constant.
            tvStatus.setTextColor(if ("2" == chargeBean?.configCode) {
                ContextCompat.getColor(mContext, R.color.orange_FD6F57)
            } else {
                if ("REFUND" == item.reserve1) {
                    0xffff8300.toInt()
                } else {
                    0xff33b062.toInt()
                }
            })
        }
        /**
         * These maps are read once, when the adapter is created, and every later convert call
         * reuses them.
         */
        private val channelBeans = MerchantConfigHelper.getInstance().channelBeanMap

        private val chargeBeans = MerchantConfigHelper.getInstance().chargeStatusMap

        private val refundBeans = MerchantConfigHelper.getInstance().refundStatusMap
    }

    /**
     * Runs on the main thread when a RefundEvent is posted, and reloads by triggering the refresh
     * listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAccount(event: RefundEvent) {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).autoRefresh()
    }

    /**搜索关键字*/
    override fun onSearchByKeySuccess(transactionUnits: List<TransactionUnit>?, newPage: Int) {
        // Works like the list-mode callback but only touches the search list and its own page and
        // has-more state.
        if (newPage == Api.PAGE_START) {
            mTransactionUnitListByKey.clear()
        }
        mSearchPage = newPage
        transactionUnits?.let { mTransactionUnitListByKey.addAll(it) }
        transactionUnits?.let { hasMoreSearch = transactionUnits.size >= Api.PAGE_SIZE }
        refreshSearchKey()
    }

    /**
     * This overload gets totals as one TransactionCountLimit and shows the charge and refund sums
     * with a yuan suffix. It clears mTransCountList on the first page but adds no day counts to
     * it.
     */
    override fun onLoadSuccess(transactionCountLimit: TransactionCountLimit?, transactionUnitList: List<TransactionUnit>?, newPage: Int) {
        if (Api.PAGE_START == newPage) {
            mTransCountList.clear()
            mTransUnitList.clear()
        }
        mCurrentPage = newPage
        requireView().findViewById<TextView>(R.id.tvCharge).text = "${transactionCountLimit?.chargeAmount}元"
        requireView().findViewById<TextView>(R.id.tvRefund).text = "${transactionCountLimit?.refundAmount}元"

        transactionUnitList?.let { mTransUnitList.addAll(it) }

        transactionUnitList?.let { hasMoreList = transactionUnitList.size >= Api.PAGE_SIZE }
        refreshWithHeader()
    }

    /**
     * Shows the search results and lets load-more follow hasMoreSearch.
     */
    private fun refreshSearchKey() {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(hasMoreSearch)
        mTransactionAdapter?.setNewData(mTransactionUnitListByKey)
    }

    /**
     * First maps each day's formatGroupDate key to its first TransactionCount and empties that
     * count's unit list. Then each unit is added to the count for its day. For example, two units
     * whose dates share one key both go into that day's list.
     */
    private fun refreshWithHeader(){
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(hasMoreList)
        val map = mutableMapOf<String, TransactionCount>()
        mTransCountList.forEach {
            val formatDate = CalendarHelper.formatGroupDate(it.transDate)
            // If two counts share a day key, the first one wins and the later one receives no
            // units.
            if (map.get(formatDate) == null) {
                map[formatDate] = it
            }
            it.transactionUnitList = null
        }
        mTransUnitList.forEach {
            val dayCount = map[CalendarHelper.formatGroupDate(it.transDate)]
            // A unit with no matching day is left out of the grouping but still appears in the
            // adapter list below.
            if (dayCount != null) {
                // The day's unit list is created on first use and stored back onto the count.
                val units = dayCount.transactionUnitList ?: mutableListOf<TransactionUnit>()
                dayCount.transactionUnitList = units
                units.add(it)
            }
        }
        //展示列表
        mTransactionAdapter?.setNewData(mTransUnitList)
    }

    /**
     * 显示时间选择框
     */
    private fun showDateDialog() {
        // The dialog instance is reused, but its listener is set again on every open.
        if (calendarDialog == null) {
            calendarDialog = CalendarDialog()
        }
        calendarDialog?.mOnDateSelectedListener = object : CalendarDialog.OnDateSelectedListener {
            override fun onDateSelected(startDate: String, endDate: String) {
                // Picking new dates replaces only the start and end and keeps every filter field.
                // The range label is then updated and the current mode reloads from
                // Api.PAGE_START.
                selectedWatcher = FilterRunningDialog.SelectedWrapper(
                        selectedWatcher.min,
                        selectedWatcher.max,
                        startDate,
                        endDate,
                        selectedWatcher.appIds,
                        selectedWatcher.channelIds,
                        selectedWatcher.collectionIds,
                        selectedWatcher.refundIds
                )
                val checkStart = TimeUtil.formatDate(startDate, "yyyyMMdd", "yyyy/MM/dd")
                val checkEnd = TimeUtil
                        .formatDate(endDate, "yyyyMMdd", "yyyy/MM/dd")
                requireView().findViewById<TextView>(R.id.tvCheckDate).text = "$checkStart - $checkEnd"
                val key = this@RunningAccountFragment.searchKey
                if (TextUtils.isEmpty(key)) {
                    mPresenter?.getTransactionLimit(Api.PAGE_START, selectedWatcher,false)
                } else {
                    mPresenter?.searchKey(Api.PAGE_START, key,false,selectedWatcher)
                }
            }
        }
        calendarDialog?.show(activity)
    }

}
