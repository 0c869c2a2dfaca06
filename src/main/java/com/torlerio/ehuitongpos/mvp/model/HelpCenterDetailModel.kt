/*
 * Model for the help detail screen. It has Gson and Application injected but adds no data calls of
 * its own, so it only holds the activity-scoped dependencies.
 */
package com.torlerio.ehuitongpos.mvp.model

import android.app.Application
import com.torlerio.ehuitongpos.mvp.contract.HelpCenterDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class HelpCenterDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HelpCenterDetailContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application


    override fun onDestroy() {
        super.onDestroy()
    }
}
