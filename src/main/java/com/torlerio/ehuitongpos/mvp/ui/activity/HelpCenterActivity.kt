/*
 * Shows a help center whose tabs come from group items loaded by the presenter. initData asks the
 * presenter for the "module" groups, and the presenter calls back onHelpListSuccess, which builds
 * the pager. Each tab is labelled with a group's content and hosts a HelpCenterFragment that
 * receives the group's title as its type. The selected tab's text is enlarged. The toolbar's right
 * text opens the feedback screen, and the phone icon shows a reusable dialog that opens the dialer
 * with the hotline number.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.di.component.DaggerHelpCenterComponent
import com.torlerio.ehuitongpos.di.module.HelpCenterModule
import com.torlerio.ehuitongpos.mvp.contract.HelpCenterContract
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.model.entity.GroupItem
import com.torlerio.ehuitongpos.mvp.presenter.HelpCenterPresenter
import com.torlerio.ehuitongpos.mvp.ui.fragment.HelpCenterFragment
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.SweetAlertDialog
import com.jess.arms.di.component.AppComponent
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import kotlinx.android.synthetic.main.activity_help_center.*

class HelpCenterActivity : YhBaseActivity<HelpCenterPresenter>(), HelpCenterContract.View {

    // Created on the first showServiceCall and reused on later taps.
    internal var mSweetAlertDialog: SweetAlertDialog? = null

    private fun createBundle(groupType: String): Bundle {
        val bundle = Bundle()
        // Stored under the key "type"; the value passed in is the group's title, not its label.
        bundle.putString("type", groupType)
        return bundle
    }

    private fun setTabTextSize(position: Int, currentPosition: Int) {
        // getTabAt returns the view built by the custom tab provider, which contains tvTab; the
        // sizes are in sp, 18 for the selected tab and 14 for the others.
        this.tabLayout.getTabAt(position).findViewById<TextView>(R.id.tvTab).textSize =
                (if (position == currentPosition) 18 else 14).toFloat()
    }

    private fun showGroupResult(groupTypeInfoList: List<GroupItem>) {
        // A snapshot copy, so the tab provider and page listener index the same list that built
        // the pages.
        val list = ArrayList(groupTypeInfoList)
        // Registered before setViewPager, which creates one tab view per page through this
        // provider.
        tabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
                val view = LayoutInflater.from(container.context).inflate(R.layout.layout_tab_text_help, container, false)
                val tv = view.findViewById<TextView>(R.id.tvTab)
                tv.text = list[position].content
                return view
            }
        })
        tabLayout.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Every tab is reset on each change; for example, selecting page 2 of 4 makes tab
                // 2 use 18sp and tabs 0, 1 and 3 use 14sp.
                for (i in list.indices) {
                    setTabTextSize(i, position)
                }
            }
        })
        val pages = FragmentPagerItems.with(this)
        for (expandGroupItem in list)
            pages.add(expandGroupItem.content, HelpCenterFragment::class.java, createBundle(expandGroupItem.title))
        viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, pages.create())
        tabLayout.setViewPager(viewPager)
        // Attaching the pager does not report the first page as selected, so tab 0 is enlarged by
        // hand; the guard skips getTabAt when there are no tabs.
        if (list.isNotEmpty())
            setTabTextSize(0, 0)
    }

    override fun initData(savedInstanceState: Bundle?) {
        ToolbarCreator.Builder(this)
                .backgroundColor(R.color.colorFF5554ED)
                .leftDraw(R.drawable.icon_arrow_left_white)
                .title("")
                .rightText("反馈")
                .rightTextColor(R.color.white)
                .rightClick(View.OnClickListener {
                    startActivity(FeedbackActivity.getLauncherIntent(this))
                })
                .titleColor(R.color.white)
                .build().init()
        ivServicePhone.setOnClickListener {
            showServiceCall()
        }
        // The text stays null when no user is stored.
        tvHelloName.text = UserHelper.getUser()?.name
        mPresenter?.loadHelpGroup("module")
    }


    override fun onHelpListSuccess(groupTypeInfoList: MutableList<GroupItem>?, type: String) {
        // A null list leaves the screen without tabs.
        if (groupTypeInfoList != null) {
            showGroupResult(groupTypeInfoList)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_help_center
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHelpCenterComponent.builder().appComponent(appComponent)
                .helpCenterModule(HelpCenterModule(this)).build().inject(this)
    }

    fun showServiceCall() {
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = SweetAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .showCancelButton(true)
                    .setContentText(String.format(resources.getString(R.string.hot_line_tip), resources.getString(R.string.hotline_no)))
                    .setConfirmText("立即拨打")
                    .setCancelText("取消")
                    .setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
                        override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                            // ACTION_DIAL only pre-fills the dialer, so the user still confirms
                            // the call and the app does not place it.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + resources.getString(R.string.hotline_no)))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    })
                    .build()
        }
        mSweetAlertDialog?.show()
    }
}
