/*
 * Declares an activity-scoped injector for MerchantInfoActivity, drawing on MerchantInfoModule and
 * on AppComponent's bindings; scoped objects are shared only within one component instance.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.MerchantInfoModule;
import com.torlerio.ehuitongpos.mvp.ui.activity.MerchantInfoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 *
 *
 * {@link MerchantInfoModule} 对应此module
 */
@ActivityScope
@Component(
    modules = MerchantInfoModule.class,
    dependencies = AppComponent.class
)
public interface MerchantInfoComponent {
    void inject(MerchantInfoActivity merchantInfoActivity);
}
