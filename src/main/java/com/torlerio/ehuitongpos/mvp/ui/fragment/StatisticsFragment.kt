/*
 * Shows a two-tab statistics screen whose pager hosts SummaryFragment and TrendFragment, with tab
 * titles taken from mTitles. The pager, tabs and listeners are built only once, from lazyLoad,
 * when the view exists and the fragment first becomes visible. Each page change resizes the tab
 * labels and swaps the visible control: the date-range label goes with the first page and the time
 * radio group with the second. Choices in those controls reach the matching page through its
 * setData, while setData on this fragment accepts a SelectedDate and shows it in the date-range
 * label.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.app.utils.TimeUtil
import com.torlerio.ehuitongpos.di.component.DaggerStatisticsComponent
import com.torlerio.ehuitongpos.di.module.StatisticsModule
import com.torlerio.ehuitongpos.mvp.contract.StatisticsContract
import com.torlerio.ehuitongpos.mvp.model.entity.SelectedDate
import com.torlerio.ehuitongpos.mvp.presenter.StatisticsPresenter
import com.jess.arms.base.delegate.IFragment
import com.jess.arms.di.component.AppComponent
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import kotlinx.android.synthetic.main.fragment_statistics.*

/**
 * ================================================
 * Describe: 统计
 * ================================================
 */
class StatisticsFragment : YhBaseFragment<StatisticsPresenter>(), StatisticsContract.View {

    // Order matters here: index 0 names the summary page and index 1 the trend page, and pager
    // positions index straight into this array.
    var mTitles = arrayOf("汇总", "走势")

    companion object {
        fun newInstance(): StatisticsFragment {
            return StatisticsFragment()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_statistics, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    // Anything other than a SelectedDate is ignored. The update is posted to the label's queue so
    // it runs on the main thread, turning both yyyyMMdd values into yyyy/MM/dd joined by a dash.
    override fun setData(data: Any?) {
        if(data is SelectedDate){
            tvStartEndDate.post {
                val formatStartDate = TimeUtil.formatDate(data.startDate, "yyyyMMdd", "yyyy/MM/dd")
                val formatEndDate = TimeUtil.formatDate(data.endDate, "yyyyMMdd", "yyyy/MM/dd")
                tvStartEndDate.setText("$formatStartDate-$formatEndDate")
                tvStartEndDate.visibility = View.VISIBLE
            }
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerStatisticsComponent
            .builder()
            .appComponent(appComponent)
            .statisticsModule(StatisticsModule(this))
            .build()
            .inject(this)
    }

    // The tab at index i gets 20sp text when it is the selected position and 15sp otherwise. The
    // tabs must already exist, which setViewPager ensures.
    private fun setTabTextSize(i: Int, position: Int) {
        tabLayout.getTabAt(i).findViewById<TextView>(R.id.tvTab).textSize = if (i == position) {
            20f
        } else {
            15f
        }
    }

    private fun showContentView() {
        // This is registered before setViewPager, which builds each tab from layout_tab_text and
        // fills in its title.
        tabLayout.setCustomTabView { container, position, adapter ->
            val view = LayoutInflater.from(container.context).inflate(R.layout.layout_tab_text, container, false)
            val tvTab = view.findViewById<TextView>(R.id.tvTab)
            tvTab.text = mTitles[position]
            return@setCustomTabView view
        }
        tabLayout.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                for (i in mTitles.indices) {
                    setTabTextSize(i, position)
                }
                tvStartEndDate.visibility = if (position == 0) View.VISIBLE else View.GONE
                rgTime.visibility = if (position == 1) View.VISIBLE else View.GONE
            }
        })
        val itemAdapter = FragmentPagerItemAdapter(
            childFragmentManager, FragmentPagerItems.with(mContext)
            .add(mTitles[0], SummaryFragment::class.java)
            .add(mTitles[1], TrendFragment::class.java)
            .create())
        viewPager.adapter = itemAdapter
        tabLayout.setViewPager(viewPager)
        // Page 0 is shown without any selection event, so its tab is enlarged here by hand.
        setTabTextSize(0, 0)
        // Clicking the range label sends an empty SelectedDate to the summary page.
        tvStartEndDate.setOnClickListener {
            val fragment = itemAdapter.getPage(0) as IFragment
            fragment.setData(SelectedDate("",""))
        }
        rgTime.setOnCheckedChangeListener { group, checkedId ->
            val msg = Message()
            msg.what = 0
            var time = "week"
            // Any other checked button maps to week, rbLastMonth maps to month and rbSixMonth to
            // halfYear. The chosen period is sent as msg.obj, with what set to 0, to the trend
            // page.
            if (checkedId == R.id.rbLastMonth) {
                time = "month"
            } else if (checkedId == R.id.rbSixMonth) {
                time = "halfYear"
            }
            msg.obj = time
            val fragment = itemAdapter.getPage(1) as IFragment
            fragment.setData(msg)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The isPrepared flag makes the build run once, so later visibility changes skip it.
        if (isViewCreated && isFragmentVisible && !isPrepared) {
            isPrepared = true
            showContentView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
