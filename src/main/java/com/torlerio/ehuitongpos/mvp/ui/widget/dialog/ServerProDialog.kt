/*
 * Shows the service agreement prompt, which cannot be dismissed by back press or outside touch, so
 * the user must choose one of its two buttons. Two text links open the agreement and privacy pages
 * in WebActivity. Cancel exits the whole app, while confirm records acceptance through SPHelper
 * and closes the dialog. onActivityCreated then reshapes the window to be centered and as wide as
 * the screen, with 20dp side padding.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.mvp.ui.web.WebActivity
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.ArmsUtils
import com.fenbetor.ylzpay.utils.DensityUtil

class ServerProDialog : BaseDialogFragment() {

    override fun configureBuilder(builder: Builder): Builder {
        // Both flags are off, so leaving the dialog requires an explicit button choice.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setView(R.layout.dialog_server_pro)
            .width(ArmsUtils.getScreenWidth(mContext))
            .setGravity(Gravity.BOTTOM)
        return builder
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            startActivity(WebActivity.getLauncherIntent(mContext, null, "https://pay.example/service-agreement.html"))
        }
        view.findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            startActivity(WebActivity.getLauncherIntent(mContext, null, "https://pay.example/privacy.html"))
        }
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            // Exits every activity through AppManager; dismiss then runs while the app is already
            // shutting down.
            AppManager.getAppManager().appExit()
            dismiss()
        }
        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // Acceptance is recorded before the dialog closes.
            SPHelper.setShowServicePro(true)
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        val window = dialog!!.window
        // The 20dp horizontal padding on a window as wide as the screen leaves a margin on each
        // side. For example, on a 1080px screen at 3x density the content is 1080 - 2*60 = 960px
        // wide.
        window?.decorView?.setPadding(DensityUtil.dip2px(context, 20f), 0, DensityUtil.dip2px(context, 20f),0)

        //获得window的属性
        val lp = window?.attributes
        // Overrides the bottom gravity set in the builder, so the dialog appears centered.
        lp?.gravity = Gravity.CENTER
        lp?.width = ArmsUtils.getScreenWidth(mContext)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //重新设置dialog的宽和高
        if (window != null && lp != null) {
            window.attributes = lp
        }
        this.dialog?.window?.setWindowAnimations(R.style.ToastAnimation)
    }
}
