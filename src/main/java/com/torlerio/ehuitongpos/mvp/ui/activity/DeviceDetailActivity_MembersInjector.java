/*
 * Supplies a DeviceDetailActivity with its presenter. The injector holds a DeviceDetailPresenter
 * provider. Each injectMembers call takes one instance from it and passes that instance to the
 * shared BaseActivity routine, which assigns the activity's presenter field.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.DeviceDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class DeviceDetailActivity_MembersInjector implements MembersInjector<DeviceDetailActivity> {
  private final Provider<DeviceDetailPresenter> mPresenterProvider;

  public DeviceDetailActivity_MembersInjector(Provider<DeviceDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceDetailActivity> create(
      Provider<DeviceDetailPresenter> mPresenterProvider) {
    return new DeviceDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceDetailActivity instance) {
    // get() runs on every injection; the provider's scope decides whether instances are reused.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
