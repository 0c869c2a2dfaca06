/*
 * Produces a HelpCenterContract.Model by fetching a HelpCenterModel from the provider and handing
 * it to HelpCenterModule.provideHelpCenterModel; get, provideInstance and
 * proxyProvideHelpCenterModel run in that order.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.HelpCenterContract;
import com.torlerio.ehuitongpos.mvp.model.HelpCenterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpCenterModule_ProvideHelpCenterModelFactory implements Factory<HelpCenterContract.Model> {
  private final HelpCenterModule module;

  /**
   * Read only inside provideInstance, on each get, so building the factory does not create a
   * model.
   */
  private final Provider<HelpCenterModel> modelProvider;

  public HelpCenterModule_ProvideHelpCenterModelFactory(
      HelpCenterModule module, Provider<HelpCenterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HelpCenterContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static HelpCenterModule_ProvideHelpCenterModelFactory create(
      HelpCenterModule module, Provider<HelpCenterModel> modelProvider) {
    return new HelpCenterModule_ProvideHelpCenterModelFactory(module, modelProvider);
  }

  public static HelpCenterContract.Model provideInstance(
      HelpCenterModule module, Provider<HelpCenterModel> modelProvider) {
    // The provider is called first, and its result is then passed through the module method.
    return proxyProvideHelpCenterModel(module, modelProvider.get());
  }

  public static HelpCenterContract.Model proxyProvideHelpCenterModel(
      HelpCenterModule instance, HelpCenterModel model) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHelpCenterModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
