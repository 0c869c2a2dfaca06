/*
 * Shows one page of the guide sequence, chosen by a position that newInstance stores in the
 * fragment arguments. Once the activity exists, positions 0 and 1 show their image with the submit
 * button hidden, and position 2 shows the last image with a visible button. The skip link on any
 * page and the button on the last page both go through gotoLogin. It marks the guide as seen,
 * opens the main or login screen depending on login state, and closes the host activity.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SPUtils
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.di.component.DaggerSwiftComponent
import com.torlerio.ehuitongpos.di.module.SwiftModule
import com.torlerio.ehuitongpos.mvp.contract.SwiftContract
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.presenter.SwiftPresenter
import com.torlerio.ehuitongpos.mvp.ui.activity.LoginActivity
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.fragment_swift.*

private const val EXTRA_POSITION = "position"

class SwiftFragment : YhBaseFragment<SwiftPresenter>(), SwiftContract.View {

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_swift, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The skip link works on every page, unlike the submit button, which is wired only for
        // position 2.
        tvSkip.setOnClickListener { gotoLogin() }
    }

    override fun setData(data: Any?) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing key yields 0, so the first page is shown. Null arguments, or a value outside 0
        // to 2, leave the layout as inflated.
        val position: Int? = arguments?.getInt(EXTRA_POSITION)
        when (position) {
            0 -> {
                ivSwift.setImageResource(R.drawable.swift_image_1)
                btnSubmit.visibility = View.INVISIBLE
            }
            1 -> {
                ivSwift.setImageResource(R.drawable.swift_image_2)
                btnSubmit.visibility = View.INVISIBLE
            }
            2 -> {
                ivSwift.setImageResource(R.drawable.swift_image_3)
                btnSubmit.visibility = View.VISIBLE
                btnSubmit.setOnClickListener { gotoLogin() }
            }
        }
    }

    /**
     * 跳转
     */
    private fun gotoLogin(){
        //标志已经查看过欢迎页了
        SPUtils.getInstance().put("IS_SHOW_GUIDE_PAGE", false)
        //根据是否登陆，跳转到主页或登录页
        startActivity(if (UserHelper.isLogin())  Intent(context, MainActivity::class.java) else Intent(context, LoginActivity::class.java))
        // Closes the hosting activity so the guide is not left behind the next screen.
        activity?.finish()
    }


    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSwiftComponent
            .builder()
            .appComponent(appComponent)
            .swiftModule(SwiftModule(this))
            .build()
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * The position is read back in onActivityCreated to pick the image and the button state.
         */
        fun newInstance(position: Int): SwiftFragment {
            val fragment = SwiftFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }

}
