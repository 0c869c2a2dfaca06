/*
 * Declares an activity-scoped injector for DeviceScanActivity, built from DeviceScanModule plus
 * the bindings exposed by AppComponent.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.DeviceScanModule;
import com.torlerio.ehuitongpos.mvp.contract.DeviceScanContract;
import com.torlerio.ehuitongpos.mvp.ui.activity.DeviceScanActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 *
 *
 * {@link DeviceScanModule} 对应此module
 */
@ActivityScope
@Component(
    modules = DeviceScanModule.class,
    dependencies = AppComponent.class
)
public interface DeviceScanComponent {
    void inject(DeviceScanActivity deviceScanActivity);

    @Component.Builder
    interface Builder {

        /**
         * Binds the given view instance itself into the graph, so dependencies on
         * DeviceScanContract.View receive it; call this and appComponent before build.
         */
        @BindsInstance
        Builder view(DeviceScanContract.View view);

        Builder appComponent(AppComponent appComponent);

        DeviceScanComponent build();
    }
}
