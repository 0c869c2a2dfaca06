/*
 * Declares an activity-scoped injector for ReceiveMoneyPayCodeActivity, combining
 * ReceiveMoneyPayCodeModule with the bindings exposed by AppComponent; objects under the activity
 * scope are shared within one component instance.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.ReceiveMoneyPayCodeModule;
import com.torlerio.ehuitongpos.mvp.ui.activity.ReceiveMoneyPayCodeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 *
 *
 * {@link ReceiveMoneyPayCodeModule} 对应此module
 */
@ActivityScope
@Component(
    modules = ReceiveMoneyPayCodeModule.class,
    dependencies = AppComponent.class
)
public interface ReceiveMoneyPayCodeComponent {
    void inject(ReceiveMoneyPayCodeActivity receiveMoneyPayCodeActivity);
}
