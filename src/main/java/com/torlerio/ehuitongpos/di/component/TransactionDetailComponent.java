/*
 * Declares an activity-scoped injector for TransactionDetailActivity, combining
 * TransactionDetailModule with AppComponent's bindings; an AppComponent must be given at build
 * time.
 */
package com.torlerio.ehuitongpos.di.component;

import com.torlerio.ehuitongpos.di.module.TransactionDetailModule;
import com.torlerio.ehuitongpos.mvp.ui.activity.TransactionDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 *
 *
 * {@link TransactionDetailModule} 对应此module
 */
@ActivityScope
@Component(
    modules = TransactionDetailModule.class,
    dependencies = AppComponent.class
)
public interface TransactionDetailComponent {
    void inject(TransactionDetailActivity transactionDetailActivity);
}
