/*
 * Declares an activity-scoped injector for MainActivity, combining MainModule with the bindings
 * exposed by AppComponent.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.MainModule;
import com.torlerio.ehuitongpos.mvp.contract.MainContract;
import com.torlerio.ehuitongpos.mvp.ui.activity.MainActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 *
 *
 * {@link MainModule} 对应此module
 */
@ActivityScope
@Component(
    modules = MainModule.class,
    dependencies = AppComponent.class
)
public interface MainComponent {
    void inject(MainActivity mainActivity);

    @Component.Builder
    interface Builder {

        /**
         * Binds the given instance as MainContract.View inside this component, so it is what any
         * dependency on that view receives; set it and appComponent before build.
         */
        @BindsInstance
        Builder view(MainContract.View view);

        Builder appComponent(AppComponent appComponent);

        MainComponent build();
    }
}
