/*
 * Declares an activity-scoped injector for DevicesAppManageListActivity, combining
 * DevicesAppManageListModule with what AppComponent exposes.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.DevicesAppManageListModule;
import com.torlerio.ehuitongpos.mvp.contract.DevicesAppManageListContract;
import com.torlerio.ehuitongpos.mvp.ui.activity.DevicesAppManageListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 *
 *
 * {@link DevicesAppManageListModule} 对应此module
 */
@ActivityScope
@Component(
    modules = DevicesAppManageListModule.class,
    dependencies = AppComponent.class
)
public interface DevicesAppManageListComponent {
    void inject(DevicesAppManageListActivity devicesAppManageListActivity);

    @Component.Builder
    interface Builder {

        /**
         * The caller's view object becomes the binding for DevicesAppManageListContract.View, so
         * no module method is needed to provide it; set both this and appComponent before calling
         * build.
         */
        @BindsInstance
        Builder view(DevicesAppManageListContract.View view);

        Builder appComponent(AppComponent appComponent);

        DevicesAppManageListComponent build();
    }
}
