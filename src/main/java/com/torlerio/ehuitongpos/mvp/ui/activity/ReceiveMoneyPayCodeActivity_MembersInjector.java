/*
 * Gives a ReceiveMoneyPayCodeActivity its presenter. Each injectMembers call gets a
 * ReceiveMoneyPayCodePresenter from the provider supplied to the constructor or to create, and
 * assigns it to the activity's mPresenter field through the shared BaseActivity injection helper.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.ReceiveMoneyPayCodePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMoneyPayCodeActivity_MembersInjector implements MembersInjector<ReceiveMoneyPayCodeActivity> {
  private final Provider<ReceiveMoneyPayCodePresenter> mPresenterProvider;

  public ReceiveMoneyPayCodeActivity_MembersInjector(
      Provider<ReceiveMoneyPayCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReceiveMoneyPayCodeActivity> create(
      Provider<ReceiveMoneyPayCodePresenter> mPresenterProvider) {
    return new ReceiveMoneyPayCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyPayCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
