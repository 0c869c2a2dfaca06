/*
 * Declares an activity-scoped injector for ReceiveSuccessActivity, combining ReceiveSuccessModule
 * with the bindings exposed by AppComponent.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.ReceiveSuccessModule;
import com.torlerio.ehuitongpos.mvp.contract.ReceiveSuccessContract;
import com.torlerio.ehuitongpos.mvp.ui.activity.ReceiveSuccessActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 *
 *
 * {@link ReceiveSuccessModule} 对应此module
 */
@ActivityScope
@Component(
    modules = ReceiveSuccessModule.class,
    dependencies = AppComponent.class
)
public interface ReceiveSuccessComponent {
    void inject(ReceiveSuccessActivity receiveSuccessActivity);

    @Component.Builder
    interface Builder {

        /**
         * Binds the caller's instance as ReceiveSuccessContract.View, so every dependency on that
         * view receives it; both this and appComponent must be called before build.
         */
        @BindsInstance
        Builder view(ReceiveSuccessContract.View view);

        Builder appComponent(AppComponent appComponent);

        ReceiveSuccessComponent build();
    }
}
