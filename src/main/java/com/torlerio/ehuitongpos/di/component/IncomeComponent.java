/*
 * Declares an activity-scoped injector for IncomeActivity, combining IncomeModule with the
 * bindings exposed by AppComponent.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.IncomeModule;
import com.torlerio.ehuitongpos.mvp.contract.IncomeContract;
import com.torlerio.ehuitongpos.mvp.ui.activity.IncomeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 *
 *
 * {@link IncomeModule} 对应此module
 */
@ActivityScope
@Component(
    modules = IncomeModule.class,
    dependencies = AppComponent.class
)
public interface IncomeComponent {
    void inject(IncomeActivity incomeActivity);

    @Component.Builder
    interface Builder {

        /**
         * The instance passed in is what every IncomeContract.View dependency receives; supply it
         * together with appComponent before build.
         */
        @BindsInstance
        Builder view(IncomeContract.View view);

        Builder appComponent(AppComponent appComponent);

        IncomeComponent build();
    }
}
