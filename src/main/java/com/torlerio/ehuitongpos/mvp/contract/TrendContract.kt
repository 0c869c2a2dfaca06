/*
 * Declares a trend view with separate callbacks for rate data and trend data. Both receive the
 * same TrendInfo type, so one model loader serves both.
 */
package com.torlerio.ehuitongpos.mvp.contract

import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.TrendInfo
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable
import retrofit2.http.Body

interface TrendContract {
    interface View : IView {
        fun onLoadRateSuccess(trendInfo: TrendInfo?)
        fun onLoadTrendSuccess(trendInfo: TrendInfo?)
        fun completeRefresh()
    }

    interface Model : IModel {
        fun loadTrend(@Body params: Map<String, Any>): Observable<BaseResponseEntity<TrendInfo>>
    }
}
