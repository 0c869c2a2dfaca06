/*
 * Shows the about screen: a toolbar, two links that open web pages in WebActivity, and the app
 * version. Taps on the WeChat item and the customer service row reach onViewClicked through
 * ButterKnife's @OnClick. A WeChat tap shows a QR code dialog and copies a string to the
 * clipboard. A customer service tap shows a confirm dialog that opens the phone dialer with the
 * hotline number. Both dialogs are built on first use and kept in fields, so later taps show the
 * same instance.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.app.utils.AppUtils
import com.torlerio.ehuitongpos.di.component.DaggerAboutComponent
import com.torlerio.ehuitongpos.di.module.AboutModule
import com.torlerio.ehuitongpos.mvp.contract.AboutContract
import com.torlerio.ehuitongpos.mvp.presenter.AboutPresenter
import com.torlerio.ehuitongpos.mvp.ui.web.WebActivity
import com.torlerio.ehuitongpos.mvp.ui.widget.AboutShowQrcodeDialog
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.SweetAlertDialog
import com.jess.arms.di.component.AppComponent

import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : YhBaseActivity<AboutPresenter>(), AboutContract.View {

    // Built on the first showQrCode call and reused after that; it stays null until the WeChat
    // item is tapped.
    private var mAboutShowQrCodeDialog: AboutShowQrcodeDialog? = null
    // Built once by showServiceCall, so its text and listener are fixed from the first build.
    internal var mSweetAlertDialog: SweetAlertDialog? = null

    /**
     * 将文本复制到剪切板
     */
    private fun copyTextToClipBoard() {
        val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // "copy text" is only the clip label; the copied content is the e_hui_tong_online string,
        // which replaces the current primary clip.
        val clipData = ClipData.newPlainText("copy text", resources.getString(R.string.e_hui_tong_online))
        manager.setPrimaryClip(clipData)
    }

    override fun initData(savedInstanceState: Bundle?) {

        ToolbarCreator.Builder(this)
                .backgroundColor(R.color.colorFF5554ED)
                .leftDraw(R.drawable.icon_arrow_left_white)
                .title(resources.getString(R.string.about))
                .titleColor(R.color.white)
                .build()
                .init()

        // Each tap builds a fresh intent through WebActivity.getLauncherIntent from a page title
        // and a page address.
        tv_agreement.setOnClickListener { startActivity(WebActivity.getLauncherIntent(this, "示例付平台服务协议", "https://www.pay.example/service-agreement.html")) }
        tv_privacy.setOnClickListener { startActivity(WebActivity.getLauncherIntent(this, "示例付隐私政策", "https://www.pay.example/privacy.html")) }

        val versionName = AppUtils.getVersionName(this)
        // For example, a versionName of "1.2.0" is shown as "V 1.2.0".
        tvAboutVersion.text = "V $versionName"
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_about
    }

    // Only the two ids listed here are routed to this method; any other view id falls through the
    // when and does nothing.
    @OnClick(R.id.tv_wechat, R.id.llyt_customer_service)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.llyt_customer_service -> showServiceCall()
            // Every WeChat tap does both steps: it shows the dialog and then copies the text
            // again.
            R.id.tv_wechat -> {
                showQrCode()
                copyTextToClipBoard()
            }
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAboutComponent
                .builder()
                .appComponent(appComponent)
                .aboutModule(AboutModule(this))
                .build()
                .inject(this)
    }

    /**
     * 弹出微信公众号二维码对话框
     */
    fun showQrCode() {
        if (mAboutShowQrCodeDialog == null) {
            mAboutShowQrCodeDialog = AboutShowQrcodeDialog(this)
        }
        mAboutShowQrCodeDialog?.show()
    }

    fun showServiceCall() {
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = SweetAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .showCancelButton(true)
                    .setContentText(String.format(resources.getString(R.string.hot_line_tip), resources.getString(R.string.hotline_no)))
                    .setConfirmText("立即拨打")
                    .setCancelText("取消")
                    .setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
                        override fun onClick(dialog: SweetAlertDialog) {
                            // ACTION_DIAL only opens the dialer with the number filled in and does
                            // not place the call, so no call permission is needed.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this@AboutActivity.resources.getString(R.string.hotline_no)))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    })
                    .build()
        }
        // On later taps this shows the existing dialog again without rebuilding it.
        mSweetAlertDialog?.show()
    }
}
