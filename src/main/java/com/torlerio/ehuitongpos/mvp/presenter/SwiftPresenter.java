/*
 * Lets Dagger build a fragment-scoped presenter from the model and view; it adds no fields,
 * requests or teardown beyond BasePresenter.
 */
package com.torlerio.ehuitongpos.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.torlerio.ehuitongpos.mvp.contract.SwiftContract;

import javax.inject.Inject;


/**
 * 引导页没有请求, 只持有 Model 和 View
 */
@FragmentScope
public class SwiftPresenter extends BasePresenter<SwiftContract.Model, SwiftContract.View> {

    @Inject
    public SwiftPresenter(SwiftContract.Model model, SwiftContract.View rootView) {
        super(model, rootView);
    }
}
