/*
 * Declares a summary view and a model that loads summary data from a parameter map.
 */
package com.torlerio.ehuitongpos.mvp.contract

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.SummaryInfo
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable

interface SummaryContract {
    interface View : IView {
        fun onLoadSummarySuccess(summaryInfo: SummaryInfo?)
        /**
         * Lets the view stop its loading indicator apart from the success callback.
         */
        fun completeLoad()
    }

    interface Model : IModel {
        fun loadSummary(map: Map<String, Any>): Observable<BaseResponseEntity<SummaryInfo>>
    }
}
