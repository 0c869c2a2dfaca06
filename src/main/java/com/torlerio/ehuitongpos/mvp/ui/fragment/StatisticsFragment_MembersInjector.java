/*
 * Gives a StatisticsFragment its StatisticsPresenter: the Provider stored at construction is asked
 * for a presenter in injectMembers, which forwards it to the base fragment's injector.
 */
package com.torlerio.ehuitongpos.mvp.ui.fragment;

import com.torlerio.ehuitongpos.mvp.presenter.StatisticsPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticsFragment_MembersInjector implements MembersInjector<StatisticsFragment> {
  private final Provider<StatisticsPresenter> mPresenterProvider;

  public StatisticsFragment_MembersInjector(Provider<StatisticsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StatisticsFragment> create(
      Provider<StatisticsPresenter> mPresenterProvider) {
    return new StatisticsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StatisticsFragment instance) {
    // Because get() runs on every call, reinjecting a fragment may replace its presenter with
    // another instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
