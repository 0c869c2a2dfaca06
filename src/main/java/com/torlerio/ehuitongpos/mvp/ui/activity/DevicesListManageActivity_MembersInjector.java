/*
 * Gives a DevicesListManageActivity its presenter. create wraps a Provider, and injectMembers
 * takes a presenter from it and stores it through the base activity's injector, so the activity
 * has a presenter before its own code uses it.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.DevicesListManagePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesListManageActivity_MembersInjector implements MembersInjector<DevicesListManageActivity> {
  private final Provider<DevicesListManagePresenter> mPresenterProvider;

  public DevicesListManageActivity_MembersInjector(
      Provider<DevicesListManagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DevicesListManageActivity> create(
      Provider<DevicesListManagePresenter> mPresenterProvider) {
    return new DevicesListManageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DevicesListManageActivity instance) {
    // The provider is queried on every call, so whether activities share one presenter depends on
    // how its binding is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
