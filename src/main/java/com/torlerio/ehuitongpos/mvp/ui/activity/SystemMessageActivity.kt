/*
 * Lists system messages page by page, with pull-to-refresh and load-more. mPage holds the page
 * number the last response reported. Refresh asks for Api.PAGE_START and load-more asks for mPage
 * + 1. A response for the start page replaces the adapter data, and any other page is appended.
 * autoRefresh starts the first load, and onLoadComplete ends both loading indicators however the
 * request finished.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.di.component.DaggerMessageListComponent
import com.torlerio.ehuitongpos.di.module.MessageListModule
import com.torlerio.ehuitongpos.mvp.contract.MessageListContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.entity.MessageEntity
import com.torlerio.ehuitongpos.mvp.model.entity.MessageList
import com.torlerio.ehuitongpos.mvp.presenter.MessageListPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.activity_message_sys.*
import java.text.SimpleDateFormat

class SystemMessageActivity : YhBaseActivity<MessageListPresenter>(),
        MessageListContract.View {

    companion object {
        fun getLauncherIntent(context: Context): Intent = Intent(context, SystemMessageActivity::class.java)
    }

    private lateinit var sysMessageAdapter: SysMessageAdapter
    /**
     * mPage is updated only from server responses, never when a request is sent.
     */
    private var mPage: Int = Api.PAGE_START

    override fun initData(savedInstanceState: Bundle?) {

        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)

        ToolbarCreator.Builder(this)
                .backgroundColor(R.color.white)
                .leftDraw(R.drawable.icon_arrow_left_black)
                .title("系统通知")
                .build()
                .init()

        sysMessageAdapter = SysMessageAdapter()
        rvMessage.adapter = sysMessageAdapter

        sysMessageAdapter.setOnItemClickListener { _, _, _ ->
        }

        smartRefresh.setOnRefreshListener {
            mPresenter?.loadMessage("04", Api.PAGE_START)
        }

        smartRefresh.setOnLoadMoreListener {
            // For example, if the last response reported page 3, this requests page 4. A failed
            // request leaves mPage unchanged, so the next attempt asks for page 4 again.
            mPresenter?.loadMessage("04", mPage + 1)
        }

        // This fires the refresh listener, which performs the initial load.
        smartRefresh.autoRefresh()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_message_sys
    }

    override fun onLoadComplete() {

        // Both indicators are finished because the callback does not say which kind of request
        // ended.
        smartRefresh.finishRefresh()
        smartRefresh.finishLoadMore()
    }

    override fun onMessageListSuccess(messageListEntity: MessageList) {

        // A null result leaves both the list and mPage untouched. When a result is present,
        // currentPageNo must be non-null, or the !! throws.
        messageListEntity.result?.also { list ->

            mPage = messageListEntity.currentPageNo!!

            // A response for the start page replaces the list, as after a refresh. Any other page
            // is added to the end.
            if (mPage == Api.PAGE_START) {
                sysMessageAdapter.setNewData(list)
            } else {
                sysMessageAdapter.addData(list)
            }
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

        // This injects mPresenter, which the refresh and load-more listeners call.
        DaggerMessageListComponent.builder()
                .appComponent(appComponent)
                .messageListModule(MessageListModule(this))
                .build()
                .inject(this)
    }

    class SysMessageAdapter : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_message_system) {

        private val sdf = SimpleDateFormat("yyyyMMddHHmmss")

        override fun convert(helper: BaseViewHolder, item: MessageEntity) {

        }
    }
}
