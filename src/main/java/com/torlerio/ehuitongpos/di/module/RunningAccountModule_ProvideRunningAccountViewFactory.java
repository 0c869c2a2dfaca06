/*
 * Supplies RunningAccountContract.View to a Dagger component by returning, on each get(), the view
 * held by RunningAccountModule, after a null check. The module is the factory's only input.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.RunningAccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RunningAccountModule_ProvideRunningAccountViewFactory implements Factory<RunningAccountContract.View> {
  private final RunningAccountModule module;

  public RunningAccountModule_ProvideRunningAccountViewFactory(RunningAccountModule module) {
    this.module = module;
  }

  @Override
  public RunningAccountContract.View get() {
    return provideInstance(module);
  }

  public static RunningAccountModule_ProvideRunningAccountViewFactory create(
      RunningAccountModule module) {
    return new RunningAccountModule_ProvideRunningAccountViewFactory(module);
  }

  public static RunningAccountContract.View provideInstance(RunningAccountModule module) {
    return proxyProvideRunningAccountView(module);
  }

  public static RunningAccountContract.View proxyProvideRunningAccountView(
      RunningAccountModule module) {
    // RunningAccountModule returns the view given to its constructor, so a module built with null
    // makes this throw NullPointerException on first injection.
    return Preconditions.checkNotNull(
        module.provideRunningAccountView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
