/*
 * Gives a RunningAccountFragment its RunningAccountPresenter: the injector keeps a Provider from
 * its constructor or create, and injectMembers fetches a presenter and forwards it to
 * BaseFragment_MembersInjector.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import com.torlerio.ehuitongpos.mvp.presenter.RunningAccountPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RunningAccountFragment_MembersInjector implements MembersInjector<RunningAccountFragment> {
  private final Provider<RunningAccountPresenter> mPresenterProvider;

  public RunningAccountFragment_MembersInjector(
      Provider<RunningAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RunningAccountFragment> create(
      Provider<RunningAccountPresenter> mPresenterProvider) {
    return new RunningAccountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RunningAccountFragment instance) {
    // get() is called each time a fragment is injected, so presenter reuse depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
