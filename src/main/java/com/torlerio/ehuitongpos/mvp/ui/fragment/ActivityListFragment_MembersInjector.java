/*
 * Gives an ActivityListFragment its presenter: create or the constructor keeps a Provider of
 * MessageListPresenter, and injectMembers later fetches one and passes it on to the base
 * fragment's injector.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import com.torlerio.ehuitongpos.mvp.presenter.MessageListPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityListFragment_MembersInjector implements MembersInjector<ActivityListFragment> {
  private final Provider<MessageListPresenter> mPresenterProvider;

  public ActivityListFragment_MembersInjector(Provider<MessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ActivityListFragment> create(
      Provider<MessageListPresenter> mPresenterProvider) {
    return new ActivityListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ActivityListFragment instance) {
    // The provider is asked again on every injection, so whether fragments share a presenter
    // depends on how that provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
