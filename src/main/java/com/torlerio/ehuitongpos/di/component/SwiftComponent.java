/*
 * Declares a fragment-scoped injector for SwiftFragment whose graph draws on SwiftModule and
 * AppComponent; an AppComponent must be supplied when building it.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.SwiftModule;
import com.torlerio.ehuitongpos.mvp.ui.fragment.SwiftFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 *
 *
 * {@link SwiftModule} 对应此module
 */
@FragmentScope
@Component(
    modules = SwiftModule.class,
    dependencies = AppComponent.class
)
public interface SwiftComponent {
    void inject(SwiftFragment swiftFragment);
}
