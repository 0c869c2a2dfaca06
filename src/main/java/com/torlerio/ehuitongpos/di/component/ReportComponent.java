/*
 * Declares a fragment-scoped injector for ReportFragment, combining ReportModule with
 * AppComponent's bindings; an AppComponent must be given when the component is built.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.ReportModule;
import com.torlerio.ehuitongpos.mvp.ui.fragment.ReportFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 *
 *
 * {@link ReportModule} 对应此module
 */
@FragmentScope
@Component(
    modules = ReportModule.class,
    dependencies = AppComponent.class
)
public interface ReportComponent {
    void inject(ReportFragment reportFragment);
}
