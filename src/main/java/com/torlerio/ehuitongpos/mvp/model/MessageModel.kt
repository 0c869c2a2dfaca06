/*
 * Message screen model that holds injected Gson and Application and defines no data calls.
 */
package com.torlerio.ehuitongpos.mvp.model

import android.app.Application
import com.torlerio.ehuitongpos.mvp.contract.MessageContract
import com.google.gson.Gson
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

/**
 * Has no scope annotation, unlike the other models shown, so it is not bound to one activity or
 * fragment scope.
 */
class MessageModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MessageContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
    override fun onDestroy() {
        super.onDestroy()
    }

}
