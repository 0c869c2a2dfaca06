/*
 * Loads the details of one refund by passing the caller's parameters to the ApiService refund
 * detail call.
 */
package com.torlerio.ehuitongpos.mvp.model

import com.torlerio.ehuitongpos.mvp.contract.RefundResultContract
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.RefundDetailEntity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class RefundResultModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    RefundResultContract.Model {

    /**
     * Maps the contract's loadRefundDetail onto the service's refundDetail method and returns the
     * unsubscribed Observable.
     */
    override fun loadRefundDetail(params: Map<String, Any>): Observable<BaseResponseEntity<RefundDetailEntity>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java)
                .refundDetail(params)
    }
}
