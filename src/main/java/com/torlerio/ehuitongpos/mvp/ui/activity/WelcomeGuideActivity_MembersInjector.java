/*
 * Sets a WelcomeGuideActivity's presenter field to a WelcomeGuidePresenter from the provider,
 * writing it via the base activity's injector. Construction only stores the provider. Presenters
 * are fetched later, one get() per injectMembers call.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.WelcomeGuidePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeGuideActivity_MembersInjector implements MembersInjector<WelcomeGuideActivity> {
  private final Provider<WelcomeGuidePresenter> mPresenterProvider;

  public WelcomeGuideActivity_MembersInjector(
      Provider<WelcomeGuidePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WelcomeGuideActivity> create(
      Provider<WelcomeGuidePresenter> mPresenterProvider) {
    // Static factory that does the same as calling the constructor.
    return new WelcomeGuideActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WelcomeGuideActivity instance) {
    // Any exception from the provider's get() propagates, and the field stays unset.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
