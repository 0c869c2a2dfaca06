/*
 * Supplies a ChangeAppActivity with its presenter. The injector keeps a ChangeAppPresenter
 * provider. Each injectMembers call takes one instance from it and hands that instance to the
 * shared BaseActivity routine that sets the presenter field.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.ChangeAppPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ChangeAppActivity_MembersInjector implements MembersInjector<ChangeAppActivity> {
  private final Provider<ChangeAppPresenter> mPresenterProvider;

  public ChangeAppActivity_MembersInjector(Provider<ChangeAppPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeAppActivity> create(
      Provider<ChangeAppPresenter> mPresenterProvider) {
    return new ChangeAppActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeAppActivity instance) {
    // A new get() is made on every injection; the provider's scope decides whether the instance is
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
