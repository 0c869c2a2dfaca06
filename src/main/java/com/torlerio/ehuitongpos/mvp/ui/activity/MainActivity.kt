/*
 * Hosts the main screen as a ViewPager of role-specific fragments kept in step with a
 * BottomNavigationView. initNavigationView picks the fragment list, menu resource and menuIds from
 * UserHelper's role. Page index and menuIds index are the shared key between the two widgets.
 * Tapping a tab moves the pager, and swiping the pager selects the tab. Both paths end in
 * updateStatusBar for the page now showing.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.di.component.DaggerMainComponent
import com.torlerio.ehuitongpos.mvp.contract.MainContract
import com.torlerio.ehuitongpos.mvp.model.api.data.CASHIER
import com.torlerio.ehuitongpos.mvp.model.api.data.FINANCE
import com.torlerio.ehuitongpos.mvp.model.api.data.MANAGER
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.presenter.MainPresenter
import com.torlerio.ehuitongpos.mvp.ui.adapter.MainViewPagerAdapter
import com.torlerio.ehuitongpos.mvp.ui.fragment.MineFragment
import com.torlerio.ehuitongpos.mvp.ui.fragment.ReceiveMoneyFragment
import com.torlerio.ehuitongpos.mvp.ui.fragment.ReportFragment
import com.torlerio.ehuitongpos.mvp.ui.fragment.RunningAccountFragment
import com.torlerio.ehuitongpos.mvp.ui.fragment.StatisticsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : YhBaseActivity<MainPresenter>(), MainContract.View,
    BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * 收银员 总管理
     */
    lateinit var menuIds: Array<Int>
    // Order matches the CASHIER fragment list: page 0 receive money, page 1 mine.
    private val cashesMenus =
        arrayOf(R.id.receive_money_item, R.id.mine_item)

    // Order matches the FINANCE fragment list; there is no receive-money page here.
    private val financeMenus =
        arrayOf(R.id.running_account_item, R.id.statistics_item, R.id.report_item, R.id.mine_item)

    // Used for every role that is neither CASHIER nor FINANCE; it has five entries in the same
    // order as that role's fragment list.
    private val managerMenus = arrayOf(R.id.receive_money_item, R.id.running_account_item, R.id.statistics_item, R.id.report_item, R.id.mine_item)


    // Chooses status-bar colour and icon mode per role and tab. MANAGER (five tabs): 0 and 4 get
    // the dark-mode theme bar, 1 to 3 a light-mode white bar. FINANCE (four tabs): 0 to 2 white, 3
    // theme. Any other role: 0 and 1 theme. Positions outside those ranges return without touching
    // the bar.
    private fun updateStatusBar(position: Int){
        // Assigned on every branch that does not return early, so the single setColor call at the
        // end always has a value.
        val color: Int
        //管理员
        if (UserHelper.getRoleRight() == MANAGER){
            if (position == 0 || position == 4){
                if (UserHelper.getRoleRight() == FINANCE && position == 0){
                    StatusBarUtil.setLightMode(this)
                    color = ContextCompat.getColor(this, R.color.white)
                }else{
                    StatusBarUtil.setDarkMode(this)
                    color = ContextCompat.getColor(this, R.color.theme)
                }
            }else if (position == 1 || position == 2 || position == 3){
                StatusBarUtil.setLightMode(this)
                color = ContextCompat.getColor(this, R.color.white)
            }else{
                return
            }
        }else if (UserHelper.getRoleRight() == FINANCE){
            if (position == 0 || position == 3){
                if (UserHelper.getRoleRight() == FINANCE && position == 0){
                    StatusBarUtil.setLightMode(this)
                    color = ContextCompat.getColor(this, R.color.white)
                }else{
                    StatusBarUtil.setDarkMode(this)
                    color = ContextCompat.getColor(this, R.color.theme)
                }
            }else if (position == 1 || position == 2){
                StatusBarUtil.setLightMode(this)
                color = ContextCompat.getColor(this, R.color.white)
            }else{
                return
            }
        }else{
            if (position == 0 || position == 1){
                if (UserHelper.getRoleRight() == FINANCE && position == 0){
                    StatusBarUtil.setLightMode(this)
                    color = ContextCompat.getColor(this, R.color.white)
                }else{
                    StatusBarUtil.setDarkMode(this)
                    color = ContextCompat.getColor(this, R.color.theme)
                }
            }else{
                return
            }
        }
        // The 0 is the alpha StatusBarUtil uses for its overlay, so the bar shows the chosen
        // colour as is.
        StatusBarUtil.setColor(this, color, 0)
    }

    // The bar is styled for page 0 first because the pager opens there. Navigation setup must come
    // before any page or tab event, since those read menuIds. The device-token update is skipped
    // if no presenter was injected.
    override fun initData(savedInstanceState: Bundle?) {
        updateStatusBar(0)
        checkCurrentApp()
        initNavigationView()
        mPresenter?.upDateDeviceToken()
    }

    private fun checkCurrentApp() {
        // A CASHIER user with no current app is sent to pick one. This activity is not finished, so
        // it stays underneath.
        if (UserHelper.getRoleRight() == CASHIER && UserHelper.getCurrentApp() == null)
            startActivity(Intent(this, ChangeAppActivity::class.java))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    // Builds the Dagger component with this activity as the view and injects mPresenter.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    // Assigned in every branch of initNavigationView before the pager reads it.
    internal lateinit var mMainViewPagerAdapter: MainViewPagerAdapter
    internal lateinit var mReceiveMoneyFragment: ReceiveMoneyFragment
    internal lateinit var mRunningAccountFragment: RunningAccountFragment
    internal lateinit var mStatisticsFragment: StatisticsFragment
    internal lateinit var mReportFragment: ReportFragment
    internal lateinit var mMineFragment: MineFragment
    private fun initNavigationView() {
        // CASHIER gets two tabs, FINANCE four, and every other role five. menuIds must list the menu
        // ids in the same order as the fragment list: index i is both pager page i and that page's
        // menu item.
        if (UserHelper.getRoleRight() == CASHIER) {
            val list = listOf<Fragment>(
                    ReceiveMoneyFragment.newInstance(),
                    MineFragment.newInstance()
            )
            mMainViewPagerAdapter = MainViewPagerAdapter(supportFragmentManager, list)
            navigation.inflateMenu(R.menu.navigation_cashier)
            menuIds = cashesMenus
        } else if (UserHelper.getRoleRight() == FINANCE) {
            val list = listOf<Fragment>(
                    RunningAccountFragment.newInstance(), StatisticsFragment.newInstance(),
                    ReportFragment.newInstance(),
                    MineFragment.newInstance()
            )
            mReportFragment = ReportFragment.newInstance()
            mMainViewPagerAdapter = MainViewPagerAdapter(supportFragmentManager, list)
            navigation.inflateMenu(R.menu.navigation_other_role)
            menuIds = financeMenus
        } else {
            val list = listOf<Fragment>(
                    ReceiveMoneyFragment.newInstance(),
                    RunningAccountFragment.newInstance(),
                    StatisticsFragment.newInstance(),
                    ReportFragment.newInstance(),
                    MineFragment.newInstance()
            )
            mReportFragment = ReportFragment.newInstance()
            mMainViewPagerAdapter = MainViewPagerAdapter(supportFragmentManager, list)
            navigation.inflateMenu(R.menu.navigation_manager)
            menuIds = managerMenus
        }
        // A null tint list lets the menu icons keep their own drawable colours instead of a shared
        // tint.
        navigation.itemIconTintList = null
        // Registered before the pager gets its adapter, so taps are handled as soon as the view is
        // set up.
        navigation.setOnNavigationItemSelectedListener(this)
        viewPager.adapter = mMainViewPagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Setting selectedItemId goes through the selected-item listener, so a swipe also
                // runs onNavigationItemSelected. For example, a FINANCE swipe to page 3 selects
                // mine_item. The listener then finds index 3, which is already the current page,
                // and calls updateStatusBar(3).
                navigation.selectedItemId = menuIds[position]
            }

        })
    }

    // Looks up the tapped id in menuIds to get its page index. For example, MANAGER tapping
    // statistics_item gives index 2, which shows page 2 with a white light-mode bar. If the id is
    // not found, the page stays the same and the bar is reapplied for it. Returning true marks the
    // item as selected.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        for (i in menuIds.indices) {
            if (item.itemId == menuIds[i]) {
                // Passing false jumps straight to the page with no scroll animation.
                viewPager.setCurrentItem(i, false)
                break
            }
        }
        // Reads the pager's index after the switch, so the bar matches the page actually shown.
        updateStatusBar(viewPager.currentItem)
        return true
    }

    override fun onBackPressed() {
        // When this is the root of the task, Back sends the whole task to the background instead
        // of finishing, so the screen survives. Otherwise the normal back behaviour applies.
        if (isTaskRoot) {
            moveTaskToBack(false)
        } else {
            super.onBackPressed()
        }
    }

}
