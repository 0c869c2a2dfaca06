/*
 * Shows a payments trend screen: three selectable totals (keys "consume", "refund", "profit") with
 * growth rates, a headline amount and count for the selected key, three period rate labels, and a
 * combined chart with count bars on the right axis and an amount line on the left. Loads start
 * from lazyLoad or pull-to-refresh through the presenter, which answers through
 * onLoadTrendSuccess, onLoadRateSuccess and completeRefresh. The last TrendInfo is cached in
 * mTrendInfo, so a selection change redraws from it at once. The chart builders and the X-axis
 * label formatter all read lastChargeType and lastDateType when they run, so those two fields
 * decide which figures and labels appear.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.app.extention.formatDot
import com.torlerio.ehuitongpos.app.extention.formatMoney
import com.torlerio.ehuitongpos.di.component.DaggerTrendComponent
import com.torlerio.ehuitongpos.di.module.TrendModule
import com.torlerio.ehuitongpos.mvp.contract.TrendContract
import com.torlerio.ehuitongpos.mvp.model.entity.TransInfo
import com.torlerio.ehuitongpos.mvp.model.entity.TrendInfo
import com.torlerio.ehuitongpos.mvp.presenter.TrendPresenter
import com.torlerio.ehuitongpos.mvp.ui.widget.chart.TrendMarkView
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.StatisticRuleDialog
import com.torlerio.ehuitongpos.app.utils.TimeUtil
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.fragment_trend.*

import java.math.BigDecimal

class TrendFragment : YhBaseFragment<TrendPresenter>(), TrendContract.View {

    /**
     * Builds the Dagger component that injects mPresenter, so it must run before any presenter
     * call in this fragment.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerTrendComponent
            .builder()
            .appComponent(appComponent)
            .trendModule(TrendModule(this))
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_trend, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Does nothing until onLoadTrendSuccess has created typeAdapter. Otherwise it switches the
        // selected key, asks the presenter for rates under the new key, and redraws the header and
        // chart from the cached mTrendInfo without waiting for a new trend load.
        recycler.setItemSelectedListener {
            typeAdapter?.getItem(it)?.run {
                lastChargeType = chargeType
                mPresenter?.loadTrendRate(lastChargeType, lastDateType, true)
                showTrendInfo(mTrendInfo)
            }
        }
        // Refresh reloads with the current key and date type but passes false, where lazyLoad
        // passes true; completeRefresh ends the spinner.
        smartRefresh.setOnRefreshListener {
            mPresenter?.load(lastChargeType, lastDateType, false)
        }
        tvTip.setOnClickListener {
            StatisticRuleDialog().show(activity)
        }
        initChartView()
    }

    /**
     * Last trend result, reused when the selected key changes; a null result stored here makes
     * later key switches leave the header and chart as they are.
     */
    private var mTrendInfo: TrendInfo? = null
    private var typeAdapter: TypeAdapter? = null
    /**
     * Starts as "consume", which matches the first adapter item, so the initial header and chart
     * show that key.
     */
    private var lastChargeType: String = "consume"
    /**
     * Changed only through setData; the axis formatter reads it to choose the label format
     * ("week", "month" or "halfYear").
     */
    var lastDateType: String = "week"

    /**
     * The first non-null result creates the adapter with three items in a fixed order. Later
     * results update those items in place, matched by chargeType, so the list and its selection
     * survive reloads.
     */
    override fun onLoadTrendSuccess(trendInfo: TrendInfo?) {
        mTrendInfo = trendInfo
        trendInfo?.run {
            if (typeAdapter == null) {
                typeAdapter = TypeAdapter(
                    arrayListOf(
                        TypeItem("收款", this.chargeAmount, this.chargeAddRate, "consume"),
                        TypeItem("退款", this.refundAmount, this.refundAddRate, "refund"),
                        TypeItem("收入", this.amount, this.amountAddRate, "profit")
                    )
                )
                recycler.setAdapter(typeAdapter)
                // Item clicks only move the recycler's current index; the key change itself is
                // handled in the selection listener set in initData.
                typeAdapter?.setOnItemClickListener { _, _, position ->
                    recycler.setCurrentIndex(position)
                }
            } else {
                typeAdapter?.data?.forEach {
                    when (it.chargeType) {
                        "consume" -> {
                            it.amount = this.chargeAmount
                            it.rate = this.chargeAddRate
                        }
                        "refund" -> {
                            it.amount = this.refundAmount
                            it.rate = this.refundAddRate
                        }
                        "profit" -> {
                            it.amount = this.amount
                            it.rate = this.amountAddRate
                        }
                    }
                }
                typeAdapter?.notifyDataSetChanged()
            }
            showTrendInfo(this)
        }
    }

    /**
     * A null result leaves all three labels unchanged; yearAddRate is shown in the six-month
     * label.
     */
    override fun onLoadRateSuccess(trendInfo: TrendInfo?) {
        trendInfo?.run {
            showRateItem(this.weekAddRate, tvLastWeekRate)
            showRateItem(this.monthAddRate, tvLastMonthRate)
            showRateItem(this.yearAddRate, tvLastSixMonthRate)
        }
    }

    override fun completeRefresh() {
        smartRefresh.finishRefresh()
    }

    /**
     * Reacts only to a Message whose what is 0. Its obj must be a String, otherwise the cast
     * throws. The new date type is stored before loading so the axis formatter and later reloads
     * use it.
     */
    override fun setData(data: Any?) {
        if(data is Message){
            if(data.what == 0x0){
                lastDateType = data.obj as String
                mPresenter?.loadTrendInfo(lastDateType,true)
            }
        }
    }

    //设置类型数据显示框-类
    data class TypeItem(val typeName: String, var amount: BigDecimal, var rate: Double, val chargeType: String)
    //设置类型数据显示框
    class TypeAdapter(data: MutableList<TypeItem>) :
        BaseQuickAdapter<TypeItem, BaseViewHolder>(R.layout.item_trend_type, data) {
        /**
         * The rate is a fraction scaled by 100 for display, so 0.125 is passed to formatDot as
         * 12.5 before the percent sign. A rate of exactly zero counts as growth and gets the
         * orange colour and up arrow.
         */
        override fun convert(helper: BaseViewHolder, item: TypeItem?) {
            item?.run {
                helper.setText(R.id.tvType, typeName)
                    .setText(R.id.tvTotalCharge, amount.formatMoney().toString())
                    .setText(R.id.tvRate, "${formatDot(rate * 100)}%")
                val tvRate = helper.getView<TextView>(R.id.tvRate)
                if (item.rate >= 0) {
                    tvRate?.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.orange_ff8300))
                    tvRate?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_rate_up, 0)
                } else {
                    tvRate?.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.green_09CA74))
                    tvRate?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_rate_down, 0)
                }
            }
        }
    }
    //处理增长率的显示类型
    private fun showRateItem(rate: Double, textView: TextView?) {
        // Uses the same scaling and colour rule as TypeAdapter.convert: zero or above is orange,
        // below zero is green.
        textView?.text = "${formatDot(rate * 100)}%"
        if (rate >= 0) {
            textView?.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff8300))
        } else {
            textView?.setTextColor(ContextCompat.getColor(mContext, R.color.green_09CA74))
        }
    }
    //根据类型显示总额和笔数
    private fun showTrendInfo(trendInfo: TrendInfo?) {
        // An unknown key leaves the header texts unchanged but still redraws the chart. A null
        // amount shows as an empty string.
        trendInfo?.run {
            //点击类型变化标题数据
            when (lastChargeType) {
                "consume" -> {
                    tvTotalCharge.text = this.chargeAmount?.formatMoney()?.toDouble()?.toString() ?: ""
                    tvTotalNum.text = this.chargeNum.toString()
                    tvTotalTip.text = "总收款"
                }
                "refund" -> {
                    tvTotalCharge.text = this.refundAmount?.formatMoney()?.toDouble()?.toString() ?: ""
                    tvTotalNum.text = this.refundNum.toString()
                    tvTotalTip.text = "总退款"
                }
                "profit" -> {
                    tvTotalCharge.text = this.amount?.formatMoney()?.toDouble()?.toString() ?: ""
                    tvTotalNum.text = this.num.toString()
                    tvTotalTip.text = "总收入"
                }
            }
            showLineBarData(this)
        }
    }
    //懒加载数据
    override fun lazyLoad() {
        super.lazyLoad()
        // isPrepared makes this load happen only once, the first time the view exists and is
        // visible; later loads come from refresh, selection or setData.
        if (this.isViewCreated && this.isFragmentVisible && !isPrepared) {
            isPrepared = true
            mPresenter?.load(lastChargeType, lastDateType,true)
        }
    }
    //显示笔数趋势图
    private fun showLineBarData(trendInfo: TrendInfo?) {
        // The X-axis formatter is set before the chart data so labels follow the same dataList.
        // Bars and line are both built for the current key.
        trendInfo?.run {
            showXAxis(this)
            val data = CombinedData()
            data.setHighlightEnabled(false)
            data.clearValues()
            data.setData(generateBarData(this))
            data.setData(generateLineData(this))
            // set data
            combinedChart.data = data
            //柱状图的统计
            //右侧y轴(设置最大值)
            val barMax = data.getYMax(YAxis.AxisDependency.RIGHT)
            // The maximum is raised to the next multiple of 4 and always adds headroom: 10 gives
            // 10 % 4 = 2, then 2 + 10 = 12, while an exact 12 gives 4 + 12 = 16. Values under 4
            // get 4. With the five forced labels, a range that is a multiple of 4 splits into four
            // equal steps.
            when {
                barMax < 4 -> combinedChart.axisRight.axisMaximum = 4f
                else -> combinedChart.axisRight.axisMaximum = (4 - barMax % 4) + barMax
            }
            //最小值处理
            val barMin = data.getYMin(YAxis.AxisDependency.RIGHT)
            when {
                // Negative minima round down to a multiple of 4 with extra room. Kotlin's % keeps
                // the sign, so -10 gives -2, then -10 - (4 - 2) = -12, and an exact -8 gives -12.
                // Any value between 0 and -4 becomes -4.
                barMin < 0 && barMin > -4 -> combinedChart.axisRight.axisMinimum = -4f
                barMin < 0 -> combinedChart.axisRight.axisMinimum = barMin - (4 + barMin % 4)
                else -> combinedChart.axisRight.axisMinimum = 0f
            }
            //线性图的统计
            val lineMax = data.getYMax(YAxis.AxisDependency.LEFT)
            // A line maximum under 2 is fixed at 2. Above that it uses the same rounding as the
            // bars, so 2.5 gives 1.5 + 2.5 = 4.
            if (lineMax < 2) {
                combinedChart.axisLeft.axisMaximum = 2f
            } else {
                combinedChart.axisLeft.axisMaximum = (4 - lineMax % 4) + lineMax
            }
            val lineMin = data.getYMin(YAxis.AxisDependency.LEFT)
            when {
                // A small negative line minimum, between 0 and -2, is floored at -2. Below that it
                // rounds down past the next multiple of 4, so -30 becomes -32.
                lineMin < 0 && lineMin > -2 -> combinedChart.axisLeft.axisMinimum = -2f
                lineMin < 0 -> combinedChart.axisLeft.axisMinimum = lineMin - (4 + lineMin % 4)
                else -> combinedChart.axisLeft.axisMinimum = 0f
            }
            val xAxis = combinedChart.xAxis
            // Points sit at index + 0.5, so with n points the last is at n - 0.5. Extending to
            // xMax + 0.3 keeps the last half-width bar, which ends at n - 0.25, inside the axis.
            xAxis.axisMaximum = data.xMax + 0.3f
            // 设置Y轴方向的动画
            combinedChart.animateY(300)
        }
    }
    //根据日期类型设置X轴标签
    private fun showXAxis(it: TrendInfo?) {
        it?.run {
            val xAxis = combinedChart.xAxis
            // One label per data point.
            xAxis.setLabelCount(dataList.size)
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Negative axis values are clamped to 0 and the modulo keeps the index inside
                    // dataList; with seven points, a value of 2.0 reads dataList[2].
                    var position = value
                    if (position < 0) {
                        position = 0f
                    }
                    val index = (position % dataList.size).toInt()
                    val transInfo = this@run.dataList[index]
                    var result = transInfo.transDate
                    // Week dates are reformatted from yyyyMMdd to M/dd and half-year dates from
                    // yyyyMM to yyyy/M. Month dates are shown as received, and any other date type
                    // gives a blank label.
                    when (lastDateType) {
                        "week" -> {
                            result =
                                TimeUtil.formatDate(result, "yyyyMMdd", "M/dd")
                        }
                        "month" -> {
                            result = transInfo.transDate
                        }
                        "halfYear" -> {
                            result =
                                TimeUtil.formatDate(result, "yyyyMM", "yyyy/M")
                        }
                        else -> {
                            result = ""
                        }
                    }
                    return result
                }
            }
        }
    }
    //设置折线图属性
    private fun generateLineData(trendInfo: TrendInfo?): LineData? {
        // Each point is placed at index + 0.5, the same x as its bar, so the line passes through
        // the bar centres. The y value is the amount for the current key. A null trendInfo gives
        // an empty data set.
        val d = LineData()
        val entries = mutableListOf<Entry>()
        trendInfo?.run {
            for (index in dataList.indices) {
                val chargeValue = getChargeValue(dataList[index]).toFloat()
                entries.add(Entry(index + 0.5f, chargeValue))
            }
        }
        val set = LineDataSet(entries, "")
        set.color = ContextCompat.getColor(mContext, R.color.theme)
        set.lineWidth = 1f
        set.setCircleColor(ContextCompat.getColor(mContext, R.color.theme))
        set.circleRadius = 4f
        set.fillColor = ContextCompat.getColor(mContext, R.color.white)
        set.mode = LineDataSet.Mode.LINEAR
        //不绘制数据点的数值
        set.setDrawValues(false)
        set.valueTextColor = Color.TRANSPARENT

        // Highlighting stays on but the highlight colour is transparent, so a tap shows no
        // indicator lines.
        set.setDrawHighlightIndicators(true)
        set.setDrawVerticalHighlightIndicator(true)

        set.circleHoleRadius = 2f
        set.highLightColor = Color.TRANSPARENT

        set.isHighlightEnabled = true

        // Amounts use the left axis, whose range showLineBarData sets after each draw.
        set.axisDependency = YAxis.AxisDependency.LEFT
        d.addDataSet(set)

        return d
    }
    //设置柱状图的属性
    private fun generateBarData(trendInfo: TrendInfo?): BarData {
        // Each bar holds the transaction count for the current key at index + 0.5. With width 0.5
        // it spans index + 0.25 to index + 0.75, centred under the matching line point.
        val entries = mutableListOf<BarEntry>()
        trendInfo?.run {
            for (index in dataList.indices) {
                val floatValue = getChargeNumValue(dataList[index])
                entries.add(BarEntry(index + 0.5f, floatValue))
            }
        }
        val set = BarDataSet(entries, "笔数")
        set.color = ContextCompat.getColor(mContext, R.color.orange_FF8604)
        set.valueTextSize = 10f
        set.axisDependency = YAxis.AxisDependency.RIGHT
        set.setDrawValues(false)
        set.isHighlightEnabled = false
        val barWidth = 0.5f
        val bd = BarData(set)
        bd.barWidth = barWidth
        return bd
    }

        //设置图表的一些样式
    private fun initChartView() {
        // Sets the chart style once. The axis minima and maxima set here are only starting values,
        // because showLineBarData replaces them on every draw.
        combinedChart.run {
            setNoDataText("暂无数据")
            setBackgroundColor(Color.WHITE)
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            setDrawValueAboveBar(false)
            isDoubleTapToZoomEnabled = false
            isScaleEnabled = false
            //设置描述信息
            description.isEnabled = false
            //设置位置
            description.setPosition(0f, 0f)
            isHighlightFullBarEnabled = false
            // draw bars behind lines
            drawOrder = arrayOf(
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
            )
            //可以绘制标记
            setDrawMarkers(true)
            //设置markview
            val markView = TrendMarkView(mContext)
            // The marker also gets a reference to this chart.
            marker = markView
            markView.chartView = this
            val l = legend
            //是否显示图例
            l.isEnabled = false
            //是否绘制在图表里面
            l.setDrawInside(false)
            //设置图例位置
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            //设置一些样式
            l.setForm(Legend.LegendForm.LINE)
            l.setWordWrapEnabled(true)

            axisRight.setDrawGridLines(true)
            axisRight.gridColor = ContextCompat.getColor(mContext, R.color.gray_F2F2F2)
            axisRight.axisMinimum = 0f
            // Forces exactly five evenly spaced labels, which is why showLineBarData rounds axis
            // ranges to multiples of 4.
            axisRight.setLabelCount(5, true)
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawLabels(true)
            axisRight.spaceTop = 60f
            axisRight.textColor = ContextCompat.getColor(mContext, R.color.gray_AFB4BF)

            axisLeft.setDrawGridLines(false)
            axisLeft.axisMinimum = 0f
            axisLeft.setLabelCount(5, true)
            axisLeft.setDrawAxisLine(false)
            axisLeft.spaceTop = 60f
            axisLeft.textColor = ContextCompat.getColor(mContext, R.color.gray_AFB4BF)

            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisMinimum = 0f
            xAxis.setDrawGridLines(false)
            xAxis.granularity = 1f // only intervals of 1 are needed
            // Centred labels fall between whole-number grid positions, where the bars at index +
            // 0.5 are drawn.
            xAxis.isCenterAxisLabels = true
            xAxis.axisLineColor = ContextCompat.getColor(mContext, R.color.gray_AFB4BF)
            xAxis.textColor = ContextCompat.getColor(mContext, R.color.gray_AFB4BF)
            xAxis.isAvoidFirstLastClippingEnabled = true
            xAxis.setDrawAxisLine(true)
        }
    }
        //根据不同的选择类型返回值
    private fun getChargeValue(transInfo: TransInfo): Float {
        // Picks the amount field that matches the selected key; any other key plots 0. Values are
        // converted to Float for the chart.
        return when (lastChargeType) {
            "consume" -> transInfo.chargeAmt.toFloat()
            "refund" -> transInfo.refundAmt.toFloat()
            "profit" -> transInfo.amount.toFloat()
            else -> 0f
        }
    }
    //根据不同的选择类型返回笔数
    private fun getChargeNumValue(transInfo: TransInfo): Float {
        // Same key mapping as getChargeValue, but for transaction counts.
        return when (lastChargeType) {
            "consume" -> transInfo.chargeNum.toFloat()
            "refund" -> transInfo.refundNum.toFloat()
            "profit" -> transInfo.num.toFloat()
            else -> 0f
        }
    }

    /**
     * Only delegates to the base class; no chart or adapter state is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
