/*
 * Runs a full-screen onboarding pager of three SwiftFragment pages with three dot indicators.
 * initView removes the title and makes the window full screen before returning the layout.
 * initData builds the toolbar, fills swiftFragments with pages 0 to 2, and binds them to vpSplash
 * through an adapter that reads that list. A page-change listener then swaps the dot images so
 * that only the selected page's dot uses the theme shape.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.di.component.DaggerWelcomeGuideComponent
import com.torlerio.ehuitongpos.di.module.WelcomeGuideModule
import com.torlerio.ehuitongpos.mvp.contract.WelcomeGuideContract
import com.torlerio.ehuitongpos.mvp.presenter.WelcomeGuidePresenter
import com.torlerio.ehuitongpos.mvp.ui.fragment.SwiftFragment
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.activity_welcome_guide.*

class WelcomeGuideActivity : YhBaseActivity<WelcomeGuidePresenter>(), WelcomeGuideContract.View {
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerWelcomeGuideComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .welcomeGuideModule(WelcomeGuideModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // requestWindowFeature must run before the content view is set, which is why it comes
        // ahead of returning the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = this.getWindow()
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return R.layout.activity_welcome_guide
    }

    // Backs the adapter by index: the list order is the page order, and its size is the page
    // count.
    internal var swiftFragments: MutableList<SwiftFragment> = mutableListOf()

    override fun initData(savedInstanceState: Bundle?) {
        ToolbarCreator.Builder(this).apply {
            backgroundColor(R.color.white)
            leftDraw(R.drawable.icon_arrow_left_black)
            title(resources.getString(R.string.app_name))
        }.build().init()

        swiftFragments.add(SwiftFragment.newInstance(0))
        swiftFragments.add(SwiftFragment.newInstance(1))
        swiftFragments.add(SwiftFragment.newInstance(2))

        // getItem hands out the prebuilt instance for each position instead of creating a new
        // fragment, and getCount returns 3 once initData has filled the list.
        vpSplash.adapter=object :FragmentPagerAdapter(supportFragmentManager){
            override fun getItem(position: Int): Fragment {
                return swiftFragments[position]
            }

            override fun getCount(): Int {
                return swiftFragments.size
            }

        }
        vpSplash.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The selected position gets the theme dot and the other two get gray ones. For
            // example, swiping to position 1 grays ivFirst and ivThird. ViewPager does not call
            // this for the page shown at start, so the dots' first look comes from the layout.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 ->{ivFirst.setImageResource(R.drawable.shape_circle_theme_radius_2)
                        ivSecond.setImageResource(R.drawable.shape_gray_radius_2)
                        ivThird.setImageResource(R.drawable.shape_gray_radius_2)
                     }
                    1 -> {
                        ivFirst.setImageResource(R.drawable.shape_gray_radius_2)
                        ivSecond.setImageResource(R.drawable.shape_circle_theme_radius_2)
                        ivThird.setImageResource(R.drawable.shape_gray_radius_2)
                    }
                    2 ->{
                        ivFirst.setImageResource(R.drawable.shape_gray_radius_2)
                        ivSecond.setImageResource(R.drawable.shape_gray_radius_2)
                        ivThird.setImageResource(R.drawable.shape_circle_theme_radius_2)
                    }
                }

            }
        })
    }

}
