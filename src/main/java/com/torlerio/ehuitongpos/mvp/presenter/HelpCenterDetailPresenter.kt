/*
 * Presenter for the help center detail screen. It only receives its model, its view and the
 * injected image loader, app manager, error handler and application, and sends no requests of its
 * own.
 */
package com.torlerio.ehuitongpos.mvp.presenter

import android.app.Application

import com.torlerio.ehuitongpos.mvp.contract.HelpCenterDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class HelpCenterDetailPresenter @Inject constructor(model: HelpCenterDetailContract.Model, rootView: HelpCenterDetailContract.View)
    : BasePresenter<HelpCenterDetailContract.Model, HelpCenterDetailContract.View>(model, rootView) {

    @Inject
    lateinit var mImageLoader: ImageLoader
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application



    /**
     * Only delegates to BasePresenter's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
