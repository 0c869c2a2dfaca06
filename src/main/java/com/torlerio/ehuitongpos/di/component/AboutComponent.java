/*
 * Activity-scoped Dagger component for the About screen. It takes AppComponent as a dependency and
 * AboutModule for screen bindings; inject fills AboutActivity's injected fields.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.AboutModule;
import com.torlerio.ehuitongpos.mvp.ui.activity.AboutActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 *
 *
 * {@link AboutModule} 对应此module
 */
@ActivityScope
@Component(
    modules = AboutModule.class,
    dependencies = AppComponent.class
)
public interface AboutComponent {
    void inject(AboutActivity aboutActivity);
}
