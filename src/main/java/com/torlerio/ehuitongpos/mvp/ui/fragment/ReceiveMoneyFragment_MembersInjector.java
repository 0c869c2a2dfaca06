/*
 * Gives a ReceiveMoneyFragment its ReceiveMoneyPresenter: the constructor keeps a Provider, and
 * injectMembers fetches a presenter from it and forwards it to the base fragment's injector.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import com.torlerio.ehuitongpos.mvp.presenter.ReceiveMoneyPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMoneyFragment_MembersInjector implements MembersInjector<ReceiveMoneyFragment> {
  private final Provider<ReceiveMoneyPresenter> mPresenterProvider;

  public ReceiveMoneyFragment_MembersInjector(
      Provider<ReceiveMoneyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReceiveMoneyFragment> create(
      Provider<ReceiveMoneyPresenter> mPresenterProvider) {
    return new ReceiveMoneyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyFragment instance) {
    // A fresh get() on each injection means presenter sharing between fragments is decided by the
    // provider's scope, not here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
