/*
 * Wraps WelcomeGuideModule as a Dagger Factory for the contract's View. get, provideInstance and
 * proxyProvideWelcomeGuideView form a chain of delegating calls that ends in the module's own
 * method. Whatever that method returns is what each get yields.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.WelcomeGuideContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies WelcomeGuideContract.View from the module's provideWelcomeGuideView and needs no other dependency.
 */
public final class WelcomeGuideModule_ProvideWelcomeGuideViewFactory implements Factory<WelcomeGuideContract.View> {
  /**
   * The module is the factory's only state: it is set once in the constructor and read on every
   * get.
   */
  private final WelcomeGuideModule module;

  public WelcomeGuideModule_ProvideWelcomeGuideViewFactory(WelcomeGuideModule module) {
    this.module = module;
  }

  /**
   * create is equivalent to calling the public constructor directly.
   */
  public static WelcomeGuideModule_ProvideWelcomeGuideViewFactory create(WelcomeGuideModule module) {
    return new WelcomeGuideModule_ProvideWelcomeGuideViewFactory(module);
  }

  public static WelcomeGuideContract.View provideInstance(WelcomeGuideModule module) {
    return proxyProvideWelcomeGuideView(module);
  }

  public static WelcomeGuideContract.View proxyProvideWelcomeGuideView(WelcomeGuideModule instance) {
    // A null from provideWelcomeGuideView throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideWelcomeGuideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WelcomeGuideContract.View get() {
    return provideInstance(module);
  }
}
