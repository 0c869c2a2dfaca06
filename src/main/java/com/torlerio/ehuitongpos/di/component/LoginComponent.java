/*
 * Declares an activity-scoped injector for LoginActivity that combines LoginModule with
 * AppComponent's bindings; an AppComponent must be provided when the component is built.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.LoginModule;
import com.torlerio.ehuitongpos.mvp.ui.activity.LoginActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 *
 *
 * {@link LoginModule} 对应此module
 */
@ActivityScope
@Component(
    modules = LoginModule.class,
    dependencies = AppComponent.class
)
public interface LoginComponent {
    void inject(LoginActivity loginActivity);
}
