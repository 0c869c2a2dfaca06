/*
 * Shows one help item, passed in as a Parcelable extra, and closes once the reader answers the
 * helpful question. getLauncherIntent stores the item under the key "groupItem", and initData
 * reads it back under the same key. initData also builds the toolbar and fills the title and
 * content views. Selecting an option in the helpful radio group opens a dialog that cannot be
 * cancelled, whose confirm button finishes the activity. Dagger injection runs in
 * setupActivityComponent, and the layout comes from initView.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.widget.RadioGroup
import android.widget.TextView

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.di.component.DaggerHelpCenterDetailComponent
import com.torlerio.ehuitongpos.di.module.HelpCenterDetailModule
import com.torlerio.ehuitongpos.mvp.contract.HelpCenterDetailContract
import com.torlerio.ehuitongpos.mvp.model.entity.GroupItem
import com.torlerio.ehuitongpos.mvp.presenter.HelpCenterDetailPresenter
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.SweetAlertDialog
import com.jess.arms.di.component.AppComponent

class HelpCenterDetailActivity : YhBaseActivity<HelpCenterDetailPresenter>(), HelpCenterDetailContract.View {

    companion object {
        fun getLauncherIntent(context: Context, groupItem: GroupItem): Intent {
            val intent = Intent(context, HelpCenterDetailActivity::class.java)
            // The key "groupItem" must match the lookup in initData, or the detail screen finds no
            // item.
            intent.putExtra("groupItem", groupItem)
            return intent
        }
    }

    /**
     * Assigned only in initData from the launching intent; it stays null until then.
     */
    var groupItem: GroupItem? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHelpCenterDetailComponent
                .builder()
                .appComponent(appComponent)
                .helpCenterDetailModule(HelpCenterDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_help_center_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        //初始化头部
        ToolbarCreator.Builder(this)
                .backgroundColor(R.color.colorFF5554ED)
                .leftDraw(R.drawable.icon_arrow_left_white)
                .title("")
                .build()
                .init()


        // The cast to the non-null GroupItem throws if the extra is absent, so this activity must
        // be started with an intent that carries the item, such as the one from getLauncherIntent.
        groupItem = intent.getParcelableExtra<Parcelable>("groupItem") as GroupItem
        findViewById<TextView>(R.id.tvTitleValue).text = groupItem?.title ?: ""
        findViewById<TextView>(R.id.tvContent).text = groupItem?.content ?: ""

        // The same dialog appears whichever button is checked; neither the group nor the checked
        // id is read.
        findViewById<RadioGroup>(R.id.rgHelpful).setOnCheckedChangeListener { radioGroup, i ->
            SweetAlertDialog.Builder(this@HelpCenterDetailActivity)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .showCancelButton(false)
                    .setContentText("感谢反馈")
                    .setContentTextGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                    .setConfirmText("确定")
                    .setConfirmClickListener {
                        // Because the dialog cannot be cancelled and has no cancel button, this
                        // confirm click is its only exit, and it closes the detail screen as well.
                        finish()
                    }
                    .build()
                    .show()
        }
    }
}
