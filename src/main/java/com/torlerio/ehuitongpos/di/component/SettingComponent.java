/*
 * Declares an activity-scoped injector for SettingActivity that draws on SettingModule and on
 * AppComponent's bindings; an AppComponent must be supplied when building it.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.SettingModule;
import com.torlerio.ehuitongpos.mvp.ui.activity.SettingActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 *
 *
 * {@link SettingModule} 对应此module
 */
@ActivityScope
@Component(
    modules = SettingModule.class,
    dependencies = AppComponent.class
)
public interface SettingComponent {
    void inject(SettingActivity settingActivity);
}
