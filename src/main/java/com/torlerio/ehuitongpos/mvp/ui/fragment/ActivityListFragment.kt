/*
 * Shows a paged, pull-to-refresh list of messages requested from the presenter with the code "06",
 * and loads the first page once, when the fragment first becomes visible. The refresh and
 * load-more gestures both call the presenter's loadMessage. The presenter answers through
 * onMessageListSuccess, which replaces or appends rows based on the page number it returns, and
 * through onLoadComplete, which stops both spinners. mPage is shared between the load-more
 * listener and the success callback, so it only moves forward once a response arrives.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.di.component.DaggerMessageListComponent
import com.torlerio.ehuitongpos.di.module.MessageListModule
import com.torlerio.ehuitongpos.mvp.contract.MessageListContract
import com.torlerio.ehuitongpos.mvp.model.api.Api
import com.torlerio.ehuitongpos.mvp.model.entity.MessageEntity
import com.torlerio.ehuitongpos.mvp.model.entity.MessageList
import com.torlerio.ehuitongpos.mvp.presenter.MessageListPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.fragment_message_list.*

class ActivityListFragment : YhBaseFragment<MessageListPresenter>(), MessageListContract.View {
    lateinit var mActivityAdapter: ActivityAdapter
    // Last page number reported by the server; it starts at Api.PAGE_START and is the base for the
    // next load-more request.
    private var mPage: Int = Api.PAGE_START
    override fun initData(savedInstanceState: Bundle?) {
        mActivityAdapter = ActivityAdapter()
        rvMessage.adapter = mActivityAdapter
        mActivityAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, _ -> }
        smartRefresh.setOnRefreshListener {
            mPresenter?.loadMessage("06", Api.PAGE_START)
        }
        smartRefresh.setOnLoadMoreListener {
            // Requests the page after the last one received, e.g. mPage 2 asks for page 3; mPage
            // is not changed here, so repeated pulls before a reply ask for the same page.
            mPresenter?.loadMessage("06", mPage + 1)
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_message_list, container, false)

    override fun setData(data: Any?) {}
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        //将数据加载逻辑放到lazyLoad()方法中
        //这行代码是为了避免重复加载数据 不需要改动
        if (!isViewCreated || !isFragmentVisible || isPrepared) {
            return
        }
        // Set before autoRefresh so that later visibility changes do not start the first load
        // again.
        isPrepared = true
        smartRefresh.autoRefresh()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMessageListComponent
            .builder()
            .appComponent(appComponent)
            .messageListModule(MessageListModule(this))
            .build()
            .inject(this)
    }

    class ActivityAdapter : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_activity_list) {
        /**
         * Glide options with the same drawable as placeholder and error image, and corners rounded
         * by 30 px.
         */
        private val requestOption = RequestOptions()
            .error(R.drawable.ic_empty_dracula)
            .placeholder(R.drawable.ic_empty_dracula)
            .transform(RoundedCorners(30))
        override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        }
    }

    override fun onLoadComplete() {
        // Both indicators are finished because this callback does not say which request ended.
        smartRefresh.finishRefresh()
        smartRefresh.finishLoadMore()
    }


    override fun onMessageListSuccess(messageListEntity: MessageList) {
        messageListEntity.result?.let {
            // The page comes from the response rather than the request, and !! throws if
            // currentPageNo is null; when result is null, neither the page nor the list changes.
            mPage = messageListEntity.currentPageNo!!
            // A response for page PAGE_START means a refresh, so its rows replace the list; any
            // other page is appended, e.g. page 3 adds to pages 1 and 2.
            if (mPage == Api.PAGE_START) {
                mActivityAdapter.setNewData(it)
            } else {
                mActivityAdapter.addData(it)
            }
        }
    }
}
