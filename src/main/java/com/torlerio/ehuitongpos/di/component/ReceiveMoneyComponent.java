/*
 * Declares a fragment-scoped injector for ReceiveMoneyFragment whose graph draws on
 * ReceiveMoneyModule and on the bindings AppComponent exposes, so an AppComponent is needed to
 * build it.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.ReceiveMoneyModule;
import com.torlerio.ehuitongpos.mvp.ui.fragment.ReceiveMoneyFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 *
 *
 * {@link ReceiveMoneyModule} 对应此module
 */
@FragmentScope
@Component(
    modules = ReceiveMoneyModule.class,
    dependencies = AppComponent.class
)
public interface ReceiveMoneyComponent {
    void inject(ReceiveMoneyFragment receiveMoneyFragment);
}
