/*
 * Declares a fragment-scoped injector for StatisticsFragment, combining StatisticsModule with the
 * bindings AppComponent exposes; scoped objects are shared within one component instance.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.StatisticsModule;
import com.torlerio.ehuitongpos.mvp.ui.fragment.StatisticsFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 *
 *
 * {@link StatisticsModule} 对应此module
 */
@FragmentScope
@Component(
    modules = StatisticsModule.class,
    dependencies = AppComponent.class
)
public interface StatisticsComponent {
    void inject(StatisticsFragment statisticsFragment);
}
