/*
 * Shows one type of message as a paged list, with pull-to-refresh and load-more passed to the
 * presenter. initData reads the type from the arguments, sets up the adapter and the divider, and
 * registers both listeners. lazyLoad then starts the first refresh. The presenter returns each
 * page through onMessageListSuccess, which replaces the list for the first page and appends any
 * later page. onLoadComplete stops the spinners. mPage is shared between the load-more listener
 * and the success handler, so the next page asked for always follows the last page the server
 * confirmed.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.app.utils.TimeUtil
import com.torlerio.ehuitongpos.di.component.DaggerMessageListComponent
import com.torlerio.ehuitongpos.di.module.MessageListModule
import com.torlerio.ehuitongpos.mvp.contract.MessageListContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.entity.MessageEntity
import com.torlerio.ehuitongpos.mvp.model.entity.MessageList
import com.torlerio.ehuitongpos.mvp.presenter.MessageListPresenter
import com.torlerio.ehuitongpos.mvp.ui.activity.MessageDetailActivity
import com.torlerio.ehuitongpos.mvp.ui.widget.recycle.RecyclerViewDivider
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.fragment_message_list.*

class MessageListFragment : YhBaseFragment<MessageListPresenter>(), MessageListContract.View {

    // Moves only when a response arrives, so a failed load-more leaves it unchanged and the same
    // page is requested again on the next try.
    var mPage = Api.PAGE_START
    var mMsgType = ""
    lateinit var messageAdapter: MessageAdapter

    override fun lazyLoad() {
        super.lazyLoad()
        // Refresh automatically the first time the fragment becomes visible
        if (isViewCreated && isFragmentVisible && !isPrepared) {
            isPrepared = true
            smartRefresh.autoRefresh()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The type read here is sent unchanged with every refresh and load-more request.
        mMsgType = arguments?.getString("msgType").toString()
        messageAdapter = MessageAdapter()
        // The clicked MessageEntity itself is handed to the detail screen's intent builder.
        messageAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MessageEntity
            startActivity(
                context?.let {
                    MessageDetailActivity.getLauncherIntent(
                        it,
                        item
                    )
                }
            )
        }
        rvMessage.adapter = messageAdapter

        // The divider is kept in the RecyclerView's tag, so if initData runs again on the same
        // view, a second divider is not stacked on the first.
        val decoration = if (rvMessage.tag != null) rvMessage.tag as RecyclerView.ItemDecoration else null
        if (decoration == null) {
            val itemDecoration = RecyclerViewDivider.Builder(mContext)
                .setColorRes(R.color.gray_E8E8E8)
                .setSize(1f)
                .setMarginLeft(82f)
                .setMarginRight(27f)
                .setStyle(RecyclerViewDivider.STYLE_BOTH)
                .setStartSkipCount(1)
                .build()
            rvMessage.tag = itemDecoration
            rvMessage.addItemDecoration(itemDecoration)
        }
        smartRefresh.setOnRefreshListener {
            // Refresh always asks for Api.PAGE_START whatever mPage holds; mPage is reset only
            // when that response comes back.
            mPresenter?.loadMessage(mMsgType, Api.PAGE_START)
        }
        smartRefresh.setOnLoadMoreListener {
            mPresenter?.loadMessage(mMsgType, mPage + 1)
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_message_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Called after either kind of request ends; the fragment does not track which one was active,
    // so it finishes both.
    override fun onLoadComplete() {
        smartRefresh.finishRefresh()
        smartRefresh.finishLoadMore()
    }

    override fun onMessageListSuccess(messageList: MessageList) {
        messageList.result?.let {
            // Example: a refresh returns page PAGE_START, so the list is replaced. Load-more then
            // asks for PAGE_START + 1, and its response sets mPage to that number and appends. A
            // null result changes neither the list nor mPage.
            mPage = messageList.currentPageNo!!
            if (mPage == Api.PAGE_START) {
                messageAdapter.setNewData(it)
            } else {
                messageAdapter.addData(it)
            }
        }
    }

    override fun setData(data: Any?) {

    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMessageListComponent.builder()
            .appComponent(appComponent)
            .messageListModule(MessageListModule(this))
            .build()
            .inject(this)
    }

    class MessageAdapter : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_message_list) {

        override fun convert(helper: BaseViewHolder, item: MessageEntity) {

            // The read check comes first: an item with readFlag "0" gets the read icon and grey
            // text even when noticeFlag is "1". Only unread items can get the notice color.
            val color = when {
                "0" == item.readFlag -> {
                    helper.getView<ImageView>(R.id.ivMessageType).setImageResource(R.drawable.ic_message_readed)
                    "#AFB3BF"
                }
                "1" == item.noticeFlag -> {
                    helper.getView<ImageView>(R.id.ivMessageType).setImageResource(R.drawable.ic_message_normal)
                    "#4D4BE9"
                }
                else -> {
                    helper.getView<ImageView>(R.id.ivMessageType).setImageResource(R.drawable.ic_message_normal)
                    "#4F5F7F"
                }
            }
            helper.setTextColor(R.id.tvMessageType, Color.parseColor(color))
            // A msgType of "1" to "4" adds a bracketed category label in front of the title; null
            // or any other value keeps the bare title.
            var msgTitle = item.msgTitle
            item.msgType?.let {
                when (it) {
                    "1" -> msgTitle = "[系统]" + item.msgTitle
                    "2" -> msgTitle = "[业务]" + item.msgTitle
                    "3" -> msgTitle = "[活动]" + item.msgTitle
                    "4" -> msgTitle = "[其他]" + item.msgTitle
                }
            }
            // The prefixed title goes into tvMessageType, the same view whose color was set above.
            helper.setText(R.id.tvMessageType, msgTitle)
                .setText(R.id.tvMessageTime, TimeUtil.formatDate(item.crtTime))
        }
    }

}
