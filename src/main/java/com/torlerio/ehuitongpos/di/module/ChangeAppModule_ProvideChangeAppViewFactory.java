/*
 * Produces the ChangeAppContract.View by chaining get, provideInstance and
 * proxyProvideChangeAppView down to ChangeAppModule.provideChangeAppView, which returns the view
 * stored in the module.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ChangeAppContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeAppModule_ProvideChangeAppViewFactory implements Factory<ChangeAppContract.View> {
  private final ChangeAppModule module;

  public ChangeAppModule_ProvideChangeAppViewFactory(ChangeAppModule module) {
    this.module = module;
  }

  @Override
  public ChangeAppContract.View get() {
    return provideInstance(module);
  }

  public static ChangeAppModule_ProvideChangeAppViewFactory create(ChangeAppModule module) {
    return new ChangeAppModule_ProvideChangeAppViewFactory(module);
  }

  public static ChangeAppContract.View provideInstance(ChangeAppModule module) {
    return proxyProvideChangeAppView(module);
  }

  public static ChangeAppContract.View proxyProvideChangeAppView(ChangeAppModule instance) {
    // The module stores whatever view its constructor received, so a module built with null fails
    // here with a NullPointerException and the message below.
    return Preconditions.checkNotNull(
        instance.provideChangeAppView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
