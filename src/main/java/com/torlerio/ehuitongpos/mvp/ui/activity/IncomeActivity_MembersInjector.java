/*
 * Gives an IncomeActivity its presenter: each injectMembers call takes a value from the provider
 * fixed at construction and stores it through the shared BaseActivity injection helper. create is
 * a static shortcut for the constructor.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.IncomePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeActivity_MembersInjector implements MembersInjector<IncomeActivity> {
  private final Provider<IncomePresenter> mPresenterProvider;

  public IncomeActivity_MembersInjector(Provider<IncomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IncomeActivity> create(
      Provider<IncomePresenter> mPresenterProvider) {
    return new IncomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IncomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
