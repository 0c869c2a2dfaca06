/*
 * Fragment-scoped model for the trend comparison page: it passes the caller's parameter map
 * directly to the loadTrend call of the Retrofit ApiService obtained from the repository manager.
 */
package com.torlerio.ehuitongpos.mvp.model

import com.torlerio.ehuitongpos.mvp.contract.TrendContract
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.TrendInfo
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * <pre>
 *     desc  : 趋势对比页相关
 * </pre>
 */
@FragmentScope
class TrendModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), TrendContract.Model {

    override fun loadTrend(params: Map<String, Any>): Observable<BaseResponseEntity<TrendInfo>> {
        // The Observable is returned unsubscribed, so the caller decides scheduling and error
        // handling, and the service is fetched from the repository manager on each call.
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java).loadTrend(params)
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
