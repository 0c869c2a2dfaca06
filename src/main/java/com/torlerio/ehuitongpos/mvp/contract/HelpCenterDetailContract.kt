/*
 * Empty view and model roles for a help detail screen.
 */
package com.torlerio.ehuitongpos.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

interface HelpCenterDetailContract {
    interface View : IView

    interface Model : IModel
}
