/*
 * Fragment-scoped model for the transaction summary page: it passes the caller's parameter map
 * straight to the loadSummary call of the Retrofit ApiService that the repository manager
 * provides.
 */
package com.torlerio.ehuitongpos.mvp.model

import com.torlerio.ehuitongpos.mvp.contract.SummaryContract
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.SummaryInfo
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * <pre>
 *     desc  : 交易汇总页相关
 * </pre>
 */
@FragmentScope
class SummaryModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SummaryContract.Model {


    override fun loadSummary(map: Map<String, Any>): Observable<BaseResponseEntity<SummaryInfo>> {
        // The service is looked up through the repository manager on every call rather than kept
        // in a field, and nothing subscribes here, so threading and error handling are left to the
        // caller.
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java).loadSummary(map)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
