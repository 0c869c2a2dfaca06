/*
 * Produces the LaunchContract.View from LaunchModule.provideLaunchView by chaining get,
 * provideInstance and proxyProvideLaunchView.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.LaunchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchModule_ProvideLaunchViewFactory implements Factory<LaunchContract.View> {
  /**
   * The only state held; every view handed out comes from this module.
   */
  private final LaunchModule module;

  public LaunchModule_ProvideLaunchViewFactory(LaunchModule module) {
    this.module = module;
  }

  @Override
  public LaunchContract.View get() {
    return provideInstance(module);
  }

  public static LaunchModule_ProvideLaunchViewFactory create(LaunchModule module) {
    return new LaunchModule_ProvideLaunchViewFactory(module);
  }

  public static LaunchContract.View provideInstance(LaunchModule module) {
    return proxyProvideLaunchView(module);
  }

  public static LaunchContract.View proxyProvideLaunchView(LaunchModule instance) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // injecting null.
    return Preconditions.checkNotNull(
        instance.provideLaunchView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
