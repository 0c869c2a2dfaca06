/*
 * Declares an activity-scoped injector for LaunchActivity whose graph draws on LaunchModule and on
 * whatever AppComponent exposes, so an AppComponent must be given when building it.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.LaunchModule;
import com.torlerio.ehuitongpos.mvp.ui.activity.LaunchActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 *
 *
 * {@link LaunchModule} 对应此module
 */
@ActivityScope
@Component(
    modules = LaunchModule.class,
    dependencies = AppComponent.class
)
public interface LaunchComponent {
    void inject(LaunchActivity launchActivity);
}
