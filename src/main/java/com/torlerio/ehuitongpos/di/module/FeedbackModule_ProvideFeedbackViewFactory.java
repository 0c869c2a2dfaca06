/*
 * Produces the FeedbackContract.View from FeedbackModule.provideFeedbackView: get calls
 * provideInstance, which calls proxyProvideFeedbackView, and no other dependency is needed.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFeedbackViewFactory implements Factory<FeedbackContract.View> {
  /**
   * The only state; every view comes from this module, so all calls on one factory go to the same
   * module.
   */
  private final FeedbackModule module;

  public FeedbackModule_ProvideFeedbackViewFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public FeedbackContract.View get() {
    return provideInstance(module);
  }

  public static FeedbackModule_ProvideFeedbackViewFactory create(FeedbackModule module) {
    return new FeedbackModule_ProvideFeedbackViewFactory(module);
  }

  public static FeedbackContract.View provideInstance(FeedbackModule module) {
    return proxyProvideFeedbackView(module);
  }

  public static FeedbackContract.View proxyProvideFeedbackView(FeedbackModule instance) {
    // Throws a NullPointerException with the message below when the module yields null, so
    // consumers never receive a null view.
    return Preconditions.checkNotNull(
        instance.provideFeedbackView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
