/*
 * Shows a static rules dialog whose width is the screen width minus 50dp, with a single button
 * that only closes it.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.torlerio.ehuitongpos.R
import com.jess.arms.utils.ArmsUtils

class StatisticRuleDialog : BaseDialogFragment() {
    override fun configureBuilder(builder: Builder): Builder {
        return builder
            .setView(R.layout.dialog_statistic_rule)
            .width(ArmsUtils.getScreenWidth(mContext) - ArmsUtils.dip2px(mContext, 50f))
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // The button label is set in code, replacing whatever text the layout gives it.
        requireView().findViewById<Button>(R.id.btn_submit).text = "我知道了"
        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {
            dismiss()
        }
    }
}
