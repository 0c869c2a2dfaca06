/*
 * Dagger bindings for the merchant info screen: the View passed to the constructor, the Model
 * backed by an injected MerchantInfoModel, and a WaitDialog, each created once per ActivityScope
 * component.
 */
package com.torlerio.ehuitongpos.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.torlerio.ehuitongpos.mvp.contract.MerchantInfoContract;
import com.torlerio.ehuitongpos.mvp.model.MerchantInfoModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.Module;
import dagger.Provides;


@Module
public class MerchantInfoModule {
    /**
     * Set only by the constructor; provideMerchantInfoView returns this same instance.
     */
    private MerchantInfoContract.View view;

    /**
     * 构建MerchantInfoModule时,将View的实现类传进来
     */
    public MerchantInfoModule(MerchantInfoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MerchantInfoContract.View provideMerchantInfoView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    MerchantInfoContract.Model provideMerchantInfoModel(MerchantInfoModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    WaitDialog provideWaitDialog() {
        // A new WaitDialog, created once per component and kept apart from the one YhBaseActivity
        // creates.
        return new WaitDialog();
    }
}
