/*
 * Shows a receive-money screen for an amount passed in the launching intent, asks the presenter
 * for a payment code for that amount, and draws the returned string as a QR image. The amount is
 * kept in mAmount so the refresh button can repeat the same request without reading the intent
 * again.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.di.component.DaggerReceiveMoneyPayCodeComponent
import com.torlerio.ehuitongpos.di.module.ReceiveMoneyPayCodeModule
import com.torlerio.ehuitongpos.mvp.contract.ReceiveMoneyPayCodeContract
import com.torlerio.ehuitongpos.mvp.presenter.ReceiveMoneyPayCodePresenter
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent

class ReceiveMoneyPayCodeActivity : YhBaseActivity<ReceiveMoneyPayCodePresenter>(), ReceiveMoneyPayCodeContract.View {

    /**
     * Read once in initData from the "amount" extra and reused by each refresh; it stays null if
     * the extra is missing.
     */
    private var mAmount: String? = null

    private fun requestPayCode(amount: String?) {
        // Does nothing when mPresenter is null.
        mPresenter?.requestPayCode(amount)
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        ToolbarCreator.Builder(this)
            .backgroundColor(R.color.colorFF4D4BEA)
            .leftDraw(R.drawable.icon_arrow_left_white)
            .title(resources.getString(R.string.receive_money))
            .titleColor(R.color.colorFFFFFFFF)
            .build()
            .init()

        mAmount = intent.getStringExtra("amount")

        // Shown as the currency symbol resource followed by the raw amount text, with no number
        // formatting.
        findViewById<TextView>(R.id.tvAmount).text =
            resources.getString(R.string.yuan_symbol)+mAmount

        requestPayCode(mAmount)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.include_receive_money_pay_code

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerReceiveMoneyPayCodeComponent
            .builder()
            .appComponent(appComponent)
            .receiveMoneyPayCodeModule(ReceiveMoneyPayCodeModule(this))
            .build()
            .inject(this)
    }

    /**
     * Encodes on the calling thread into a square bitmap 140dp wide converted to pixels, then
     * replaces the previous image.
     */
    override fun onLoadPayCodeSuccess(qrCode: String) {
        // 生成二维码图片
        val bitmap = QRCodeEncoder.syncEncodeQRCode(qrCode, BGAQRCodeUtil.dp2px(this, 140f))
        findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(bitmap)
    }

    @OnClick(R.id.btn_refresh)
    fun refreshQrCode(){
        requestPayCode(mAmount)
    }

}
