/*
 * Produces the HelpCenterDetailContract.View by calling
 * HelpCenterDetailModule.provideHelpCenterDetailView through get, provideInstance and
 * proxyProvideHelpCenterDetailView, each of which only forwards to the next.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.HelpCenterDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterDetailModule_ProvideHelpCenterDetailViewFactory
    implements Factory<HelpCenterDetailContract.View> {
  /**
   * The sole state; whatever view the module returns is what every get passes on.
   */
  private final HelpCenterDetailModule module;

  public HelpCenterDetailModule_ProvideHelpCenterDetailViewFactory(HelpCenterDetailModule module) {
    this.module = module;
  }

  @Override
  public HelpCenterDetailContract.View get() {
    return provideInstance(module);
  }

  public static HelpCenterDetailModule_ProvideHelpCenterDetailViewFactory create(
      HelpCenterDetailModule module) {
    return new HelpCenterDetailModule_ProvideHelpCenterDetailViewFactory(module);
  }

  public static HelpCenterDetailContract.View provideInstance(HelpCenterDetailModule module) {
    return proxyProvideHelpCenterDetailView(module);
  }

  public static HelpCenterDetailContract.View proxyProvideHelpCenterDetailView(
      HelpCenterDetailModule instance) {
    // A null view triggers a NullPointerException here with the message below, so no consumer is
    // injected with null.
    return Preconditions.checkNotNull(
        instance.provideHelpCenterDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
