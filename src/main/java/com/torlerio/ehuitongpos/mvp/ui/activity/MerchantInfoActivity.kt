/*
 * Shows the logged-in user's current merchant record read from UserHelper. It sets up a light,
 * transparent status bar and a white toolbar, then fills the views once in initData. Type and
 * authorisation codes are turned into labels and joined into one line. Optional text fields are
 * written only when non-empty, and the presenter is injected through Dagger with a module bound to
 * this view.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.os.Bundle
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.app.utils.StringUtil
import com.torlerio.ehuitongpos.di.component.DaggerMerchantInfoComponent
import com.torlerio.ehuitongpos.di.module.MerchantInfoModule
import com.torlerio.ehuitongpos.mvp.contract.MerchantInfoContract
import com.torlerio.ehuitongpos.mvp.model.api.ApiUtil
import com.torlerio.ehuitongpos.mvp.model.api.data.UserHelper
import com.torlerio.ehuitongpos.mvp.presenter.MerchantInfoPresenter
import com.jaeger.library.StatusBarUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.glide.GlideArms
import kotlinx.android.synthetic.main.activity_merchant_info.*

class MerchantInfoActivity : YhBaseActivity<MerchantInfoPresenter>(), MerchantInfoContract.View {
    override fun initData(savedInstanceState: Bundle?) {
        // Transparent is applied first and light mode second, so the dark status-bar icons stay
        // visible over the white toolbar.
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setLightMode(this)
        ToolbarCreator.Builder(this)
                .backgroundColor(R.color.white)
                .leftDraw(R.drawable.icon_arrow_left_black)
                .title(resources.getString(R.string.merchant_info))
                .build()
                .init()
        // If there is no user or no current merchant, every view keeps its layout default.
        val custInfo = UserHelper.getUser()?.currentCust
        if (custInfo != null) {
            // The logo path is turned into a full URL by ApiUtil.getRootUrl. If loading fails, the
            // default avatar is shown in the same circular crop.
            GlideArms.with(this)
                    .load( ApiUtil.getRootUrl(custInfo.logo) )
                    .error(R.drawable.icon_default_avatar)
                    .circleCrop()
                    .centerInside()
                    .into(ivAvatar)
            tvMerchantName.text = custInfo.name
            // Only the codes "1", "2" and "3" have labels; any other value gives an empty string.
            val merchantType = when(custInfo.custType) {
                "1" -> resources.getString(R.string.personal)
                "2" -> resources.getString(R.string.enterprise)
                "3" -> resources.getString(R.string.group_company)
                else -> ""
            }
            var auditStatus = ""
            // Level codes "0" to "3" map to status labels; anything else gives an empty status.
            auditStatus = if (custInfo.auLevel == "0") {
                resources.getString(R.string.not_authorized)
            } else if (custInfo.auLevel == "1") {
                resources.getString(R.string.to_be_confirmed)
            } else if (custInfo.auLevel == "2") {
                resources.getString(R.string.authorized)
            } else if (custInfo.auLevel == "3") {
                resources.getString(R.string.authorize_fail)
            } else {
                ""
            }
            var merchantTypeStr = merchantType
            // The status is added in brackets only when present. For example, custType "2" and
            // auLevel "1" give the enterprise label followed by the to-be-confirmed label in
            // brackets. An unknown level shows only the type label, and if both codes are unknown
            // the text is empty.
            if (!StringUtil.isEmpty(auditStatus)) {
                merchantTypeStr = "$merchantType($auditStatus)"
            }
            tvMerchantType.text = merchantTypeStr
            // Empty values are skipped, so these views keep whatever text the layout gives them.
            if (!StringUtil.isEmpty(custInfo.groupName)) {
                tvGroupName.text = custInfo.groupName
            }
            if (!StringUtil.isEmpty(custInfo.address)) {
                tvMerchantAddress.text = custInfo.address
            }
            if (!StringUtil.isEmpty(custInfo.contractor)) {
                tvContact.text = custInfo.contractor
            }
            if (!StringUtil.isEmpty(custInfo.contractTel)) {
                tvPhone.text = custInfo.contractTel
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_merchant_info
    }

    // The module is given this activity so the presenter can be built with it as its view.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMerchantInfoComponent
                .builder()
                .appComponent(appComponent)
                .merchantInfoModule(MerchantInfoModule(this))
                .build()
                .inject(this)
    }
}
