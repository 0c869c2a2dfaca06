/*
 * Lists help topics for one category, given by the fragment's "type" argument, and opens a detail
 * screen for a tapped topic. initData builds the adapter, wires the click handler and asks the
 * presenter to load the group for that type. The presenter replies through onHelpListSuccess,
 * which fills the adapter. A missing argument is treated as an empty type string both when loading
 * and when checking the reply.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.base.YhBaseFragment
import com.torlerio.ehuitongpos.di.component.DaggerHelpCenterComponent
import com.torlerio.ehuitongpos.di.module.HelpCenterModule
import com.torlerio.ehuitongpos.mvp.contract.HelpCenterContract
import com.torlerio.ehuitongpos.mvp.model.entity.GroupItem
import com.torlerio.ehuitongpos.mvp.presenter.HelpCenterPresenter
import com.torlerio.ehuitongpos.mvp.ui.activity.HelpCenterDetailActivity
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.fragment_help_center.*

class HelpCenterFragment : YhBaseFragment<HelpCenterPresenter>(), HelpCenterContract.View {
    lateinit var mHelpAdapter: HelpAdapter
    override fun initData(savedInstanceState: Bundle?) {
        // Falls back to an empty string so the presenter always receives a non-null type.
        val type = arguments?.getString("type") ?: ""
        mHelpAdapter = HelpAdapter()
        rvHelpList.adapter = mHelpAdapter
        // Casts the tapped row back to GroupItem, the adapter's item type, and hands it to the
        // detail activity's intent builder.
        mHelpAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                startActivity(
                    HelpCenterDetailActivity.getLauncherIntent(
                        mContext,
                        adapter.getItem(
                            position
                        ) as GroupItem
                    )
                )
            }
        mPresenter?.loadHelpGroup(type)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_help_center, container, false)

    override fun setData(data: Any?) {}
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerHelpCenterComponent
            .builder()
            .appComponent(appComponent)
            .helpCenterModule(HelpCenterModule(this))
            .build()
            .injectFragment(this)
    }

    class HelpAdapter : BaseQuickAdapter<GroupItem, BaseViewHolder>(R.layout.item_help_list) {
        /**
         * Both parameters are nullable and handled with safe calls, so a null item sets a null
         * title and a null holder does nothing.
         */
        override fun convert(helper: BaseViewHolder?, item: GroupItem?) {
            helper?.setText(R.id.tvHelpTitle, item?.title)
        }
    }

    override fun onHelpListSuccess(groupTypeInfoList: MutableList<GroupItem>?, type: String) {
        // A reply whose type differs from this fragment's argument is ignored, so another
        // category's list never fills this adapter; a matching reply replaces all existing rows.
        if ((arguments?.getString("type") ?: "") == type) {
            mHelpAdapter.setNewData(groupTypeInfoList)
        }
    }
}
