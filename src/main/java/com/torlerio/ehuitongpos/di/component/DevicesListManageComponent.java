/*
 * Declares an activity-scoped injector for DevicesListManageActivity, combining
 * DevicesListManageModule with the bindings exposed by AppComponent.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.DevicesListManageModule;
import com.torlerio.ehuitongpos.mvp.contract.DevicesListManageContract;
import com.torlerio.ehuitongpos.mvp.ui.activity.DevicesListManageActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 *
 *
 * {@link DevicesListManageModule} 对应此module
 */
@ActivityScope
@Component(
    modules = DevicesListManageModule.class,
    dependencies = AppComponent.class
)
public interface DevicesListManageComponent {
    void inject(DevicesListManageActivity devicesListManageActivity);

    @Component.Builder
    interface Builder {

        /**
         * Binds this exact instance as DevicesListManageContract.View for the whole component; it
         * and appComponent are both needed before build creates the component.
         */
        @BindsInstance
        Builder view(DevicesListManageContract.View view);

        Builder appComponent(AppComponent appComponent);

        DevicesListManageComponent build();
    }
}
