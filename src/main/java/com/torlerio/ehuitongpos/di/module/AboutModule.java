/*
 * Dagger bindings for the About screen: the View given to the constructor, the Model from the
 * injected AboutModel, and a WaitDialog. Each is created once per ActivityScope component.
 */
package com.torlerio.ehuitongpos.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.torlerio.ehuitongpos.mvp.contract.AboutContract;
import com.torlerio.ehuitongpos.mvp.model.AboutModel;
import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.Module;
import dagger.Provides;


@Module
public class AboutModule {
    /**
     * Set only by the constructor and handed to the presenter through provideAboutView.
     */
    private AboutContract.View view;

    /**
     * 构建AboutModule时,将View的实现类传进来
     */
    public AboutModule(AboutContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AboutContract.View provideAboutView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    AboutContract.Model provideAboutModel(AboutModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    WaitDialog provideWaitDialog() {
        // One WaitDialog per component, separate from the dialog YhBaseActivity creates for
        // itself.
        return new WaitDialog();
    }
}
