/*
 * Lets the user choose which of their apps is current. The list is first drawn from the cached
 * apps in UserHelper, and then the presenter is asked for a fresh list. onLoadAppList writes that
 * list onto the cached user and redraws. The selection lives in two places, the isChecked flag on
 * each UserApp and mLastPosition, the index of the checked row; row taps move the flag and keep
 * the two in step. Submit hands the checked row's custId and appId to the presenter, and
 * onCurrentAppSelected posts a ChangeAppEvent and closes the screen.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.os.Bundle
import android.widget.TextView

import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.app.event.ChangeAppEvent
import com.torlerio.ehuitongpos.di.component.DaggerChangeAppComponent
import com.torlerio.ehuitongpos.di.module.ChangeAppModule
import com.torlerio.ehuitongpos.mvp.contract.ChangeAppContract
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.model.entity.UserApp
import com.torlerio.ehuitongpos.mvp.presenter.ChangeAppPresenter
import com.jess.arms.di.component.AppComponent
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import kotlinx.android.synthetic.main.activity_change_app.*

import org.greenrobot.eventbus.EventBus

class ChangeAppActivity : YhBaseActivity<ChangeAppPresenter>(), ChangeAppContract.View {

    private var mAdapterApp: BaseQuickAdapter<UserApp, BaseViewHolder>? = null
    /**
     * Index of the checked row in the adapter data; it stays 0 when no entry matches the current
     * app.
     */
    private var mLastPosition: Int = 0

    private fun initList(userAppList: List<UserApp>?) {
        // A null or empty list returns at once and leaves the adapter data and mLastPosition
        // unchanged.
        if (userAppList == null || userAppList.isEmpty()) {
            return
        }
        // If no current app is saved yet, the first entry becomes current and is saved.
        var currentApp: UserApp? = UserHelper.getCurrentApp()
        if (currentApp == null) {
            currentApp = userAppList[0]
            UserHelper.saveCurrentApp(currentApp)
        }
        val size = userAppList.size
        mLastPosition = 0
        for (i in 0 until size) {
            val app = userAppList[i]
            // Matching uses UserApp equality. For example, with three apps where the current one
            // equals the second, the flags become false, true, false and mLastPosition becomes 1.
            app.isChecked = app == currentApp
            if (app.isChecked) mLastPosition = i
        }
        mAdapterApp?.setNewData(userAppList)
    }

    private fun initSubmitButton() {
        btn_submit.setText(R.string.confirm)
        btn_submit.isEnabled = true
    }

    override fun initData(savedInstanceState: Bundle?) {
        ToolbarCreator.Builder(this@ChangeAppActivity)
                .backgroundColor(R.color.colorFF5554ED)
                .leftDraw(R.drawable.icon_arrow_left_white)
                .build()
                .init()
        initSubmitButton()
        rvApp.addItemDecoration(HorizontalDividerItemDecoration.Builder(this@ChangeAppActivity)
                .colorResId(R.color.colorFFF5F5F5)
                .sizeResId(R.dimen.dp_1)
                .marginResId(R.dimen.dp_24, R.dimen.dp_24)
                .build())
        // convert colors the app name and picks the checked or unchecked icon from the entry's
        // isChecked flag.
        mAdapterApp = object : BaseQuickAdapter<UserApp, BaseViewHolder>(R.layout.item_app) {
            override fun convert(helper: BaseViewHolder, app: UserApp?) {
                helper.setText(R.id.tv_app_name, app?.appName)
                if (app?.isChecked!!) {
                    // This is also set when the list is loaded, so it holds the checked row even
                    // before that row is drawn.
                    mLastPosition = helper.adapterPosition
                    helper.setTextColor(R.id.tv_app_name, resources.getColor(R.color.colorFF5554ED))
                    (helper.getView(R.id.tv_app_name) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checked, 0)
                } else {
                    helper.setTextColor(R.id.tv_app_name, resources.getColor(R.color.colorFF505F80))
                    (helper.getView(R.id.tv_app_name) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unchecked, 0)
                }
            }
        }
        // A tap on an unchecked row moves the check. For example, with row 0 checked, a tap on row
        // 2 sets data[2] true and data[0] false, rebinds both rows and sets mLastPosition to 2. A
        // tap on the row that is already checked does nothing, so a tap can never leave the list
        // without a checked row.
        mAdapterApp?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, i ->
            mAdapterApp?.let { adapter ->
                val app = adapter.data[i]
                if (!app?.isChecked!!) {
                    adapter.data[i].isChecked = true
                    adapter.data[mLastPosition].isChecked = false
                    // The non-null payload makes RecyclerView's default animator rebind the same
                    // holder in place rather than cross-fading two views.
                    adapter.notifyItemChanged(i, Any())
                    adapter.notifyItemChanged(mLastPosition, Any())
                    mLastPosition = i
                }
            }
        }
        // The adapter is attached before initList so that setNewData reaches it; the cached list
        // is drawn before the network request returns.
        rvApp.adapter = mAdapterApp
        // 加载缓存的数据
        initList(UserHelper.getUserApps())
        // 请求接口更新app列表
        mPresenter?.requestAppList()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_change_app
    }

    /**
     * The event is posted before finish, so subscribers learn of the change while this screen
     * closes.
     */
    override fun onCurrentAppSelected() {
        EventBus.getDefault().post(ChangeAppEvent())
        finish()
    }

    override fun onLoadAppList(userAppList: List<UserApp>) {
        // 更新缓存app list
        UserHelper.getUser()?.applications = userAppList
        // 更新列表数据
        initList(userAppList)
    }

    @OnClick(R.id.btn_submit)
    fun onViewClicked() {
        val appList = mAdapterApp?.data
        // Returns when mLastPosition is past the end of the list, for example index 0 on an empty
        // list.
        if (mLastPosition >= mAdapterApp?.data?.size!!) {
            return
        }
        val app = mAdapterApp?.data?.get(mLastPosition)

        if (app == null) {
            return
        }

        // Only the checked row's custId and appId go to the presenter.
        mPresenter?.changeApp(app.custId, app.appId)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerChangeAppComponent
                .builder()
                .appComponent(appComponent)
                .changeAppModule(ChangeAppModule(this))
                .build()
                .inject(this)
    }
}
