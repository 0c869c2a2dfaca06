/*
 * Loads help center items by passing the caller's parameters unchanged to the ApiService help list
 * call, with one model per activity scope.
 */
package com.torlerio.ehuitongpos.mvp.model

import com.torlerio.ehuitongpos.mvp.contract.HelpCenterContract
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.GroupItem
import com.torlerio.ehuitongpos.mvp.model.entity.PageResult
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class HelpCenterModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HelpCenterContract.Model {
    /**
     * Returns the Retrofit Observable as is, so paging and error handling are left to whoever
     * subscribes.
     */
    override fun loadHelpList(params: Map<String, Any>): Observable<BaseResponseEntity<PageResult<GroupItem>>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java)
                .loadHelpList(params)
    }
}
