/*
 * Supplies RefundResultContract.View to a Dagger component. Each get() returns what the held
 * RefundResultModule's provideRefundResultView gives back, after a null check. No other bindings
 * are involved, so the module instance is its only input.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.RefundResultContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefundResultModule_ProvideRefundResultViewFactory implements Factory<RefundResultContract.View> {
  private final RefundResultModule module;

  public RefundResultModule_ProvideRefundResultViewFactory(RefundResultModule module) {
    this.module = module;
  }

  @Override
  public RefundResultContract.View get() {
    return provideInstance(module);
  }

  public static RefundResultModule_ProvideRefundResultViewFactory create(
      RefundResultModule module) {
    return new RefundResultModule_ProvideRefundResultViewFactory(module);
  }

  public static RefundResultContract.View provideInstance(RefundResultModule module) {
    return proxyProvideRefundResultView(module);
  }

  public static RefundResultContract.View proxyProvideRefundResultView(RefundResultModule module) {
    // A null view from the module throws NullPointerException here at injection time, rather than
    // failing later when the view is used.
    return Preconditions.checkNotNull(
        module.provideRefundResultView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
