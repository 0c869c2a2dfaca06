/*
 * Supplies a HelpCenterDetailActivity with its presenter. create wraps a Provider, and
 * injectMembers fetches a presenter from it and stores it on the activity through the base
 * activity's injector.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.HelpCenterDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpCenterDetailActivity_MembersInjector implements MembersInjector<HelpCenterDetailActivity> {
  private final Provider<HelpCenterDetailPresenter> mPresenterProvider;

  public HelpCenterDetailActivity_MembersInjector(
      Provider<HelpCenterDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HelpCenterDetailActivity> create(
      Provider<HelpCenterDetailPresenter> mPresenterProvider) {
    return new HelpCenterDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HelpCenterDetailActivity instance) {
    // Calling get() per injection means a scoped binding hands back a shared presenter and an
    // unscoped one builds a new presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
