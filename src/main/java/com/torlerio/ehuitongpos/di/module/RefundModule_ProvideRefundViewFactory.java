/*
 * Supplies RefundContract.View to a Dagger component by asking the held RefundModule for its view
 * on each get() and rejecting null. The static proxy lets a component run the same step without
 * building a factory.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.RefundContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefundModule_ProvideRefundViewFactory implements Factory<RefundContract.View> {
  private final RefundModule module;

  public RefundModule_ProvideRefundViewFactory(RefundModule module) {
    this.module = module;
  }

  @Override
  public RefundContract.View get() {
    return provideInstance(module);
  }

  public static RefundModule_ProvideRefundViewFactory create(RefundModule module) {
    return new RefundModule_ProvideRefundViewFactory(module);
  }

  public static RefundContract.View provideInstance(RefundModule module) {
    return proxyProvideRefundView(module);
  }

  public static RefundContract.View proxyProvideRefundView(RefundModule module) {
    // A null view from the module makes injection throw NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideRefundView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
