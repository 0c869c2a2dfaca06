/*
 * Fills DeviceScanActivity's presenter. Each injectMembers call takes a presenter from the
 * provider held since construction and passes it to BaseActivity_MembersInjector.injectMPresenter
 * to store on the activity. create is a static factory that does the same as the constructor.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.DeviceScanPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceScanActivity_MembersInjector implements MembersInjector<DeviceScanActivity> {
  private final Provider<DeviceScanPresenter> mPresenterProvider;

  public DeviceScanActivity_MembersInjector(Provider<DeviceScanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceScanActivity> create(
      Provider<DeviceScanPresenter> mPresenterProvider) {
    return new DeviceScanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceScanActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
