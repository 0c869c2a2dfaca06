/*
 * Fills DevicesAppManageListActivity's presenter. The provider given to the constructor or to
 * create is kept in a final field. Each injectMembers call takes a presenter from it and passes it
 * to BaseActivity_MembersInjector.injectMPresenter, which stores it on the activity for the
 * onClick calls to use.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.DevicesAppManageListPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesAppManageListActivity_MembersInjector implements MembersInjector<DevicesAppManageListActivity> {
  private final Provider<DevicesAppManageListPresenter> mPresenterProvider;

  public DevicesAppManageListActivity_MembersInjector(
      Provider<DevicesAppManageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DevicesAppManageListActivity> create(
      Provider<DevicesAppManageListPresenter> mPresenterProvider) {
    return new DevicesAppManageListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DevicesAppManageListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
