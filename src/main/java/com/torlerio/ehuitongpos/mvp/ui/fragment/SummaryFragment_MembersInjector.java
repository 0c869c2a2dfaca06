/*
 * Gives a SummaryFragment its SummaryPresenter: a Provider is held from construction, and
 * injectMembers fetches a presenter and hands it to the base fragment's injector.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import com.torlerio.ehuitongpos.mvp.presenter.SummaryPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryFragment_MembersInjector implements MembersInjector<SummaryFragment> {
  private final Provider<SummaryPresenter> mPresenterProvider;

  public SummaryFragment_MembersInjector(Provider<SummaryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SummaryFragment> create(
      Provider<SummaryPresenter> mPresenterProvider) {
    return new SummaryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SummaryFragment instance) {
    // The provider is consulted on each injection, so its scope decides whether fragments share a
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
