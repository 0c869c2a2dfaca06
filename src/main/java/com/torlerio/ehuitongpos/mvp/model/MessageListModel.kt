/*
 * Loads messages for a fragment-scoped list by passing the caller's parameters unchanged to the
 * ApiService message call. Gson and Application are injected fields but are not used by the shown
 * methods.
 */
package com.torlerio.ehuitongpos.mvp.model

import android.app.Application
import com.torlerio.ehuitongpos.mvp.contract.MessageListContract
import com.torlerio.ehuitongpos.mvp.model.api.service.ApiService
import com.torlerio.ehuitongpos.mvp.model.entity.BaseResponseEntity
import com.torlerio.ehuitongpos.mvp.model.entity.MessageListEntity
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Fragment scope ties this model's life to the hosting fragment, not to an activity.
 */
@FragmentScope
class MessageListModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MessageListContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The request is sent only when the returned Observable is subscribed.
     */
    override fun loadMessage(params: Map<String, Any>): Observable<BaseResponseEntity<MessageListEntity>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java)
                .loadMessage(params)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
