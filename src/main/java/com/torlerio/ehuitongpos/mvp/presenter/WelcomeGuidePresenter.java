/*
 * Lets Dagger build an activity-scoped presenter from the model and view; it declares no fields,
 * requests or teardown of its own beyond BasePresenter.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.torlerio.ehuitongpos.mvp.contract.WelcomeGuideContract;

import javax.inject.Inject;


/**
 * 引导页没有请求, 只持有 Model 和 View
 */
@ActivityScope
public class WelcomeGuidePresenter extends BasePresenter<WelcomeGuideContract.Model, WelcomeGuideContract.View> {

    @Inject
    public WelcomeGuidePresenter(WelcomeGuideContract.Model model, WelcomeGuideContract.View rootView) {
        super(model, rootView);
    }
}
