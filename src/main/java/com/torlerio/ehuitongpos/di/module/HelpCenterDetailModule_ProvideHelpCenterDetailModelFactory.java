/*
 * Produces a HelpCenterDetailContract.Model. get passes the module and the HelpCenterDetailModel
 * provider to provideInstance, which obtains a concrete model and gives it to
 * proxyProvideHelpCenterDetailModel, where HelpCenterDetailModule.provideHelpCenterDetailModel
 * decides what is returned.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.HelpCenterDetailContract;
import com.torlerio.ehuitongpos.mvp.model.HelpCenterDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpCenterDetailModule_ProvideHelpCenterDetailModelFactory
    implements Factory<HelpCenterDetailContract.Model> {
  private final HelpCenterDetailModule module;

  /**
   * Consulted once per get, so this factory holds no model of its own and never caches one.
   */
  private final Provider<HelpCenterDetailModel> modelProvider;

  public HelpCenterDetailModule_ProvideHelpCenterDetailModelFactory(
      HelpCenterDetailModule module, Provider<HelpCenterDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HelpCenterDetailContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static HelpCenterDetailModule_ProvideHelpCenterDetailModelFactory create(
      HelpCenterDetailModule module, Provider<HelpCenterDetailModel> modelProvider) {
    return new HelpCenterDetailModule_ProvideHelpCenterDetailModelFactory(module, modelProvider);
  }

  public static HelpCenterDetailContract.Model provideInstance(
      HelpCenterDetailModule module, Provider<HelpCenterDetailModel> modelProvider) {
    // The dependency is resolved before the module is called, so a failure in the provider
    // surfaces before provideHelpCenterDetailModel runs.
    return proxyProvideHelpCenterDetailModel(module, modelProvider.get());
  }

  public static HelpCenterDetailContract.Model proxyProvideHelpCenterDetailModel(
      HelpCenterDetailModule instance, HelpCenterDetailModel model) {
    // A null result throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideHelpCenterDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
