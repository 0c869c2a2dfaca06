/*
 * Dagger members injector for YhBaseFragment. create wraps a presenter provider. Each
 * injectMembers call takes a fresh presenter from that provider and passes it to the framework's
 * BaseFragment_MembersInjector.injectMPresenter, which stores it on the fragment.
 */
package com.torlerio.ehuitongpos.app.base;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YhBaseFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<YhBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public YhBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<YhBaseFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new YhBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(YhBaseFragment<P> instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
