/*
 * Sets a TransactionDetailActivity's presenter field to a TransactionDetailPresenter drawn from
 * the provider. It writes the field through the base activity's injector. The provider is stored
 * once at construction, either directly or via create. Each later injectMembers call pulls a
 * presenter from it.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.TransactionDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionDetailActivity_MembersInjector implements MembersInjector<TransactionDetailActivity> {
  private final Provider<TransactionDetailPresenter> mPresenterProvider;

  public TransactionDetailActivity_MembersInjector(
      Provider<TransactionDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransactionDetailActivity> create(
      Provider<TransactionDetailPresenter> mPresenterProvider) {
    return new TransactionDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransactionDetailActivity instance) {
    // The activity must already exist, and its presenter is not set until this runs.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
