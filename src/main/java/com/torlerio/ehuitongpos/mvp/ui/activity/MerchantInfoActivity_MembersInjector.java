/*
 * Gives a MerchantInfoActivity its presenter. Each injectMembers call asks the stored provider for
 * a MerchantInfoPresenter and sets it through the BaseActivity injection helper. create and the
 * constructor are equivalent ways to build the injector.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity;

import com.torlerio.ehuitongpos.mvp.presenter.MerchantInfoPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MerchantInfoActivity_MembersInjector implements MembersInjector<MerchantInfoActivity> {
  private final Provider<MerchantInfoPresenter> mPresenterProvider;

  public MerchantInfoActivity_MembersInjector(Provider<MerchantInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MerchantInfoActivity> create(
      Provider<MerchantInfoPresenter> mPresenterProvider) {
    return new MerchantInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MerchantInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
