/*
 * Gives a TrendFragment its TrendPresenter: a Provider kept from construction is queried in
 * injectMembers, and the presenter is handed to the base fragment's injector.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import com.torlerio.ehuitongpos.mvp.presenter.TrendPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrendFragment_MembersInjector implements MembersInjector<TrendFragment> {
  private final Provider<TrendPresenter> mPresenterProvider;

  public TrendFragment_MembersInjector(Provider<TrendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TrendFragment> create(
      Provider<TrendPresenter> mPresenterProvider) {
    return new TrendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TrendFragment instance) {
    // Each injection calls get() again, so presenter sharing is set by how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
