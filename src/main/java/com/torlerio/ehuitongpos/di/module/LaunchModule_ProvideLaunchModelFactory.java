/*
 * Produces a LaunchContract.Model. get hands the module and the LaunchModel provider to
 * provideInstance, which obtains a LaunchModel and passes it to proxyProvideLaunchModel, where
 * LaunchModule.provideLaunchModel gives the result.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.LaunchContract;
import com.torlerio.ehuitongpos.mvp.model.LaunchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchModule_ProvideLaunchModelFactory implements Factory<LaunchContract.Model> {
  private final LaunchModule module;

  /**
   * Queried on every get, so no model is created before the first request and none is cached here.
   */
  private final Provider<LaunchModel> modelProvider;

  public LaunchModule_ProvideLaunchModelFactory(
      LaunchModule module, Provider<LaunchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LaunchContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static LaunchModule_ProvideLaunchModelFactory create(
      LaunchModule module, Provider<LaunchModel> modelProvider) {
    return new LaunchModule_ProvideLaunchModelFactory(module, modelProvider);
  }

  public static LaunchContract.Model provideInstance(
      LaunchModule module, Provider<LaunchModel> modelProvider) {
    return proxyProvideLaunchModel(module, modelProvider.get());
  }

  public static LaunchContract.Model proxyProvideLaunchModel(
      LaunchModule instance, LaunchModel model) {
    // Returning null from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideLaunchModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
