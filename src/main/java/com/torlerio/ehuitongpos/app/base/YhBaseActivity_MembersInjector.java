/*
 * Dagger members injector for YhBaseActivity. create wraps a presenter provider. Each
 * injectMembers call takes a fresh presenter from that provider and passes it to the framework's
 * BaseActivity_MembersInjector.injectMPresenter, which stores it on the activity.
 */
package com.torlerio.ehuitongpos.app.base;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YhBaseActivity_MembersInjector<P extends IPresenter>
    implements MembersInjector<YhBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public YhBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<YhBaseActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new YhBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(YhBaseActivity<P> instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
