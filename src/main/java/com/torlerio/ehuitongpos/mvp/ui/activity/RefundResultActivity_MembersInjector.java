/*
 * Fills RefundResultActivity's presenter. The provider given at construction is asked for a
 * RefundResultPresenter on each injectMembers call, and the result is handed to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.RefundResultPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class RefundResultActivity_MembersInjector
    implements MembersInjector<RefundResultActivity> {
  private final Provider<RefundResultPresenter> mPresenterProvider;

  public RefundResultActivity_MembersInjector(
      Provider<RefundResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry point returning a new injector around the given provider.
   */
  public static MembersInjector<RefundResultActivity> create(
      Provider<RefundResultPresenter> mPresenterProvider) {
    return new RefundResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RefundResultActivity instance) {
    // A fresh get() per injection leaves instance sharing to the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
