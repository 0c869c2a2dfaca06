/*
 * Declares a fragment-scoped injector for MineFragment, combining MineModule with AppComponent's
 * bindings; fragment-scoped objects live as long as one component instance.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.MineModule;
import com.torlerio.ehuitongpos.mvp.ui.fragment.MineFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 *
 *
 * {@link MineModule} 对应此module
 */
@FragmentScope
@Component(
    modules = MineModule.class,
    dependencies = AppComponent.class
)
public interface MineComponent {
    void inject(MineFragment mineFragment);
}
