/*
 * Gives a MessageListFragment its MessageListPresenter: a Provider is held from construction, and
 * injectMembers fetches from it and passes the result to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import com.torlerio.ehuitongpos.mvp.presenter.MessageListPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListFragment_MembersInjector implements MembersInjector<MessageListFragment> {
  private final Provider<MessageListPresenter> mPresenterProvider;

  public MessageListFragment_MembersInjector(Provider<MessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageListFragment> create(
      Provider<MessageListPresenter> mPresenterProvider) {
    return new MessageListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    // get() runs at injection time, not when the injector is created, so the provider only has to
    // be ready when a fragment is injected.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
