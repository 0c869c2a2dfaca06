/*
 * Declares an activity-scoped injector for DeviceDetailActivity whose graph combines
 * DeviceDetailModule with the bindings that AppComponent exposes.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.DeviceDetailModule;
import com.torlerio.ehuitongpos.mvp.contract.DeviceDetailContract;
import com.torlerio.ehuitongpos.mvp.ui.activity.DeviceDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 *
 *
 * {@link DeviceDetailModule} 对应此module
 */
@ActivityScope
@Component(
    modules = DeviceDetailModule.class,
    dependencies = AppComponent.class
)
public interface DeviceDetailComponent {
    void inject(DeviceDetailActivity deviceDetailActivity);

    @Component.Builder
    interface Builder {

        /**
         * The view passed here is bound directly into the graph, so anything requiring
         * DeviceDetailContract.View receives this exact instance; both it and appComponent must be
         * supplied before build.
         */
        @BindsInstance
        Builder view(DeviceDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        DeviceDetailComponent build();
    }
}
