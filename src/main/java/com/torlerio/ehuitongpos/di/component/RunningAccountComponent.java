/*
 * Declares the fragment-scoped injector for RunningAccountFragment; DaggerRunningAccountComponent
 * implements it, requires both a RunningAccountModule and an AppComponent, and keeps one presenter
 * per component.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.RunningAccountModule;
import com.torlerio.ehuitongpos.mvp.ui.fragment.RunningAccountFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 *
 *
 * {@link RunningAccountModule} 对应此module
 */
@FragmentScope
@Component(
    modules = RunningAccountModule.class,
    dependencies = AppComponent.class
)
public interface RunningAccountComponent {
    void inject(RunningAccountFragment runningAccountFragment);
}
