/*
 * Shows the current app name, user name and role name from UserHelper, and opens a separate screen
 * for each tapped row. The labels are filled once in initData and again each time a ChangeAppEvent
 * is delivered. Delivery happens on the main thread, so the handler can write to the views
 * directly.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.app.event.ChangeAppEvent
import com.torlerio.ehuitongpos.di.component.DaggerMineComponent
import com.torlerio.ehuitongpos.di.module.MineModule
import com.torlerio.ehuitongpos.mvp.contract.MineContract
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.presenter.MinePresenter
import com.torlerio.ehuitongpos.mvp.ui.activity.AboutActivity
import com.torlerio.ehuitongpos.mvp.ui.activity.ChangeAppActivity
import com.torlerio.ehuitongpos.mvp.ui.activity.HelpCenterActivity
import com.torlerio.ehuitongpos.mvp.ui.activity.MerchantInfoActivity
import com.torlerio.ehuitongpos.mvp.ui.activity.SettingActivity
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : YhBaseFragment<MinePresenter>(), MineContract.View {

    companion object {
        /**
         * Takes no arguments, so the fragment carries no Bundle state and reads everything from
         * UserHelper.
         */
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Each lookup may be null. The empty-string fallback clears a stale label instead of leaving
     * the previous user's or app's value on screen.
     */
    private fun showUserInfo() {
        tvAppName.text = UserHelper.getCurrentApp()?.appName ?: ""
        tvUserName.text = UserHelper.getUser()?.name ?: ""
        tvRoleName.text = UserHelper.getRole()?.name ?: ""
    }

    override fun initData(savedInstanceState: Bundle?) {
        showUserInfo()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setData(data: Any?) {
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent.builder().appComponent(appComponent).mineModule(MineModule(this)).build().inject(this)
    }

    /**
     * ThreadMode.MAIN is needed because showUserInfo sets TextView text, which must happen on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppChanged(event: ChangeAppEvent) {
        showUserInfo()
    }

    /**
     * ButterKnife binds these handlers by view id, so each id must exist in fragment_mine or the
     * binding fails.
     */
    @OnClick(R.id.tvSetting)
    fun onSetting() {
        startActivity(Intent(activity, SettingActivity::class.java))
    }

    @OnClick(R.id.layoutAbout)
    fun onAbout() {
        startActivity(Intent(activity, AboutActivity::class.java))
    }

    @OnClick(R.id.tvMerchantInfo)
    fun onMerchantInfo() {
        startActivity(Intent(activity, MerchantInfoActivity::class.java))
    }

    @OnClick(R.id.tvAppList)
    fun onAppList() {
        // The labels do not update when the user returns from this screen; they change only when a
        // ChangeAppEvent is posted.
        startActivity(Intent(activity, ChangeAppActivity::class.java))
    }

    @OnClick(R.id.tvHelp)
    fun onHelp() {
        startActivity(Intent(activity, HelpCenterActivity::class.java))
    }

}
