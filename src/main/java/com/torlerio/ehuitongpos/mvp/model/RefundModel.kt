/*
 * Makes the two refund-flow server calls, a password check and the refund itself. Each one passes
 * the caller's parameter map unchanged to the matching ApiService method and returns its
 * Observable.
 */
package com.torlerio.ehuitongpos.mvp.model

import com.torlerio.ehuitongpos.mvp.contract.RefundContract
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.RefundResult
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class RefundModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    RefundContract.Model {

    /**
     * The response payload is a String; how it is judged is left to the subscriber.
     */
    override fun checkPassword(params: Map<String, Any>): Observable<BaseResponseEntity<String>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java)
            .checkPassword(params)
    }

    /**
     * This is independent of checkPassword here, so the caller decides whether the check must
     * succeed first.
     */
    override fun refund(params: Map<String, Any>): Observable<BaseResponseEntity<RefundResult>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java)
            .refund(params)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
