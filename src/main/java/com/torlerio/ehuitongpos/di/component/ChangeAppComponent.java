/*
 * Activity-scoped Dagger component that combines AppComponent with ChangeAppModule's bindings;
 * inject fills the fields that ChangeAppActivity marks for injection.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.ChangeAppModule;
import com.torlerio.ehuitongpos.mvp.ui.activity.ChangeAppActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 *
 *
 * {@link ChangeAppModule} 对应此module
 */
@ActivityScope
@Component(
    modules = ChangeAppModule.class,
    dependencies = AppComponent.class
)
public interface ChangeAppComponent {
    void inject(ChangeAppActivity changeAppActivity);
}
