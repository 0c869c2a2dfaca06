/*
 * Gives a LaunchActivity its presenter. injectMembers pulls a LaunchPresenter from the provider
 * passed in at construction and hands it to the BaseActivity helper, which stores it in the
 * activity's mPresenter field.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.LaunchPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<LaunchPresenter> mPresenterProvider;

  public LaunchActivity_MembersInjector(Provider<LaunchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<LaunchPresenter> mPresenterProvider) {
    return new LaunchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
