/*
 * Dagger members injector for ReceiveSuccessActivity. It stores a presenter provider and, on each
 * injection, passes one provider result to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.ReceiveSuccessPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ReceiveSuccessActivity_MembersInjector
    implements MembersInjector<ReceiveSuccessActivity> {
  private final Provider<ReceiveSuccessPresenter> mPresenterProvider;

  public ReceiveSuccessActivity_MembersInjector(
      Provider<ReceiveSuccessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ReceiveSuccessActivity> create(
      Provider<ReceiveSuccessPresenter> mPresenterProvider) {
    return new ReceiveSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceiveSuccessActivity instance) {
    // get() runs once per injection, so the provider's scope decides whether instances share a
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
