/*
 * Declares an activity-scoped injector for WelcomeGuideActivity that draws on WelcomeGuideModule
 * and on whatever AppComponent exposes; an AppComponent must be supplied.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.WelcomeGuideModule;
import com.torlerio.ehuitongpos.mvp.ui.activity.WelcomeGuideActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 *
 *
 * {@link WelcomeGuideModule} 对应此module
 */
@ActivityScope
@Component(
    modules = WelcomeGuideModule.class,
    dependencies = AppComponent.class
)
public interface WelcomeGuideComponent {
    void inject(WelcomeGuideActivity welcomeGuideActivity);
}
