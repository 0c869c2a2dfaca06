/*
 * Gives a HelpCenterFragment its HelpCenterPresenter: the injector stores a Provider when it is
 * built, and injectMembers pulls a presenter from it and hands it to the base fragment's injector.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import com.torlerio.ehuitongpos.mvp.presenter.HelpCenterPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpCenterFragment_MembersInjector implements MembersInjector<HelpCenterFragment> {
  private final Provider<HelpCenterPresenter> mPresenterProvider;

  public HelpCenterFragment_MembersInjector(Provider<HelpCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HelpCenterFragment> create(
      Provider<HelpCenterPresenter> mPresenterProvider) {
    return new HelpCenterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HelpCenterFragment instance) {
    // Each call fetches from the provider anew, so calling this twice on one fragment may set a
    // different presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
