/*
 * Produces the HelpCenterContract.View supplied by HelpCenterModule.provideHelpCenterView, going
 * through get, provideInstance and proxyProvideHelpCenterView with no further dependencies.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.HelpCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterModule_ProvideHelpCenterViewFactory implements Factory<HelpCenterContract.View> {
  private final HelpCenterModule module;

  public HelpCenterModule_ProvideHelpCenterViewFactory(HelpCenterModule module) {
    this.module = module;
  }

  @Override
  public HelpCenterContract.View get() {
    return provideInstance(module);
  }

  /**
   * Builds a factory bound to one module; the static provideInstance can be used instead when no
   * factory object is wanted.
   */
  public static HelpCenterModule_ProvideHelpCenterViewFactory create(HelpCenterModule module) {
    return new HelpCenterModule_ProvideHelpCenterViewFactory(module);
  }

  public static HelpCenterContract.View provideInstance(HelpCenterModule module) {
    return proxyProvideHelpCenterView(module);
  }

  public static HelpCenterContract.View proxyProvideHelpCenterView(HelpCenterModule instance) {
    // A null from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHelpCenterView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
