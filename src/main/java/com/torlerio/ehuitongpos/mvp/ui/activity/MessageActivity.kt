/*
 * Shows a message screen with five swipeable tabs, each a MessageListFragment instance that gets
 * its own msgType string in its arguments. Setup styles the status bar and toolbar, installs a
 * custom tab view that takes its label from titles, builds the five pages, attaches them to the
 * ViewPager through a FragmentPagerItemAdapter and then binds the tab strip to that pager. The
 * titles array and the page list are paired by index, so both must keep the same order and length.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Context
import android.content.Intent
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
import com.torlerio.ehuitongpos.mvp.contract.MessageContract
import com.torlerio.ehuitongpos.mvp.presenter.MessagePresenter
import com.torlerio.ehuitongpos.mvp.ui.fragment.MessageListFragment
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent
import com.torlerio.ehuitongpos.di.component.DaggerMessageComponent
import com.torlerio.ehuitongpos.di.module.MessageModule
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class MessageActivity : YhBaseActivity<MessagePresenter>(), MessageContract.View {

    /**
     * Indexed both by the custom tab view and by the page list, so a sixth page would make
     * createTabView read past the end of this array.
     */
    private val titles = arrayOf("全部", "系统", "业务", "活动", "其他")

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        ToolbarCreator.Builder(this)
                .backgroundColor(R.color.white)
                .leftDraw(R.drawable.icon_arrow_left_black)
                .title("消息中心")
                .build()
                .init()
        val tabLayout = findViewById<SmartTabLayout>(R.id.tabLayout)
        // Installed before setViewPager, because the tab strip is built from this provider when
        // the pager is bound.
        tabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {

            override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
                // Inflated with attachToRoot false, because the SmartTabLayout adds the returned
                // view to the container itself.
                val tab = LayoutInflater.from(container.context).inflate(R.layout.layout_tab_text, container, false)
                val tvTab = tab.findViewById<TextView>(R.id.tvTab)
                tvTab.text = titles[position]
                return tab
            }

        })

        // Each bundle becomes the arguments of one fragment: the first tab gets an empty msgType
        // and tabs two to five get "1" to "4" in order.
        val bundle1 = Bundle()
        bundle1.putString("msgType", "")

        val bundle2 = Bundle()
        bundle2.putString("msgType", "1")

        val bundle3 = Bundle()
        bundle3.putString("msgType", "2")

        val bundle4 = Bundle()
        bundle4.putString("msgType", "3")

        val bundle5 = Bundle()
        bundle5.putString("msgType", "4")


        val pages = FragmentPagerItems.with(this)
                .add(
                        titles[0],
                        MessageListFragment::class.java,
                        bundle1
                )
                .add(
                        titles[1],
                        MessageListFragment::class.java,
                        bundle2
                )
                .add(
                        titles[2],
                        MessageListFragment::class.java,
                        bundle3
                )
                .add(
                        titles[3],
                        MessageListFragment::class.java,
                        bundle4
                )
                .add(
                        titles[4],
                        MessageListFragment::class.java,
                        bundle5
                )
                .create()
        // Uses this activity's fragment manager, so the page fragments belong to this activity.
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter
        // Bound after the adapter is set, so the tab layout can build one tab per page and keep
        // the selected tab in step with swipes.
        findViewById<SmartTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    override fun initView(savedInstanceState: Bundle?): Int =
         R.layout.activity_message


    /**
     * Builds the Dagger graph with this activity passed to MessageModule as the view and injects
     * its presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).messageModule(MessageModule(this)).build().inject(this)
    }

    companion object {
        /**
         * A plain explicit intent, because this screen reads no extras.
         */
        fun getLauncherIntent(context: Context): Intent {
            return Intent(context, MessageActivity::class.java)
        }
    }
}
