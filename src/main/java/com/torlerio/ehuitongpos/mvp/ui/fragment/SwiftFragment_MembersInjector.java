/*
 * Gives a SwiftFragment its SwiftPresenter: the stored Provider is asked for a presenter in
 * injectMembers, and the result goes to the base fragment's injector.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import com.torlerio.ehuitongpos.mvp.presenter.SwiftPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwiftFragment_MembersInjector implements MembersInjector<SwiftFragment> {
  private final Provider<SwiftPresenter> mPresenterProvider;

  public SwiftFragment_MembersInjector(Provider<SwiftPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SwiftFragment> create(
      Provider<SwiftPresenter> mPresenterProvider) {
    return new SwiftFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwiftFragment instance) {
    // get() runs per injection, so whether fragments share a presenter follows the provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
