/*
 * Shows a system notification detail screen with a white toolbar, a black back arrow and a fixed
 * title. Callers open it through the Intent from getLauncherIntent, which carries a MessageEntity
 * under EXTRA_ENTITY. initView supplies the layout, and initData styles the status bar and the
 * toolbar.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.mvp.model.entity.MessageEntity
import com.torlerio.ehuitongpos.mvp.presenter.MessagePresenter
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent

/**
 * Top-level public key, so any class can put or read the message extra under the same name.
 */
const val EXTRA_ENTITY: String = "entity"

class SystemMessageDetailActivity : YhBaseActivity<MessagePresenter>() {


    companion object {
        fun getLauncherIntent(context: Context, entity: MessageEntity): Intent {
            val intent = Intent(context, SystemMessageDetailActivity::class.java)
            intent.putExtra(EXTRA_ENTITY, entity)
            return intent
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_message_sys_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        ToolbarCreator.Builder(this)
            .backgroundColor(R.color.white)
            .leftDraw(R.drawable.icon_arrow_left_black)
            .title("系统通知")
            .build().init()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }
}
