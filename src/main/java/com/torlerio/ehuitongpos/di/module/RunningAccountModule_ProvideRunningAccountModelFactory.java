/*
 * Supplies RunningAccountContract.Model to a Dagger component. Each get() obtains a
 * RunningAccountModel from the provider and passes it to
 * RunningAccountModule.provideRunningAccountModel, which returns the same object typed as the
 * contract. The result is then checked for null. The static create and proxy methods expose the
 * same two steps separately.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.RunningAccountContract;
import com.torlerio.ehuitongpos.mvp.model.RunningAccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RunningAccountModule_ProvideRunningAccountModelFactory implements Factory<RunningAccountContract.Model> {
  private final RunningAccountModule module;

  private final Provider<RunningAccountModel> modelProvider;

  public RunningAccountModule_ProvideRunningAccountModelFactory(
      RunningAccountModule module,
      Provider<RunningAccountModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RunningAccountContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static RunningAccountModule_ProvideRunningAccountModelFactory create(
      RunningAccountModule module,
      Provider<RunningAccountModel> modelProvider) {
    return new RunningAccountModule_ProvideRunningAccountModelFactory(module, modelProvider);
  }

  public static RunningAccountContract.Model provideInstance(
      RunningAccountModule module,
      Provider<RunningAccountModel> modelProvider) {
    // The provider is resolved first, so a failure building the model itself surfaces from this
    // call.
    return proxyProvideRunningAccountModel(module, modelProvider.get());
  }

  public static RunningAccountContract.Model proxyProvideRunningAccountModel(
      RunningAccountModule module, RunningAccountModel model) {
    // Since the module returns its argument, this throws NullPointerException only if the provider
    // yields null.
    return Preconditions.checkNotNull(
        module.provideRunningAccountModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
