/*
 * Supplies SettingContract.Model to a Dagger component. get() fetches a SettingModel from the
 * injected provider, passes it to the module's provideSettingModel, and rejects a null result.
 * create() builds the factory, and the static proxy lets a caller run the provide step on a model
 * it already holds.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.SettingContract;
import com.torlerio.ehuitongpos.mvp.model.SettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideSettingModelFactory implements Factory<SettingContract.Model> {
  private final SettingModule module;

  /**
   * Queried once per get(). Any sharing of one model across injections depends on the provider's
   * scoping, since this factory caches nothing.
   */
  private final Provider<SettingModel> modelProvider;

  public SettingModule_ProvideSettingModelFactory(
      SettingModule module,
      Provider<SettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static SettingModule_ProvideSettingModelFactory create(
      SettingModule module,
      Provider<SettingModel> modelProvider) {
    return new SettingModule_ProvideSettingModelFactory(module, modelProvider);
  }

  public static SettingContract.Model provideInstance(
      SettingModule module,
      Provider<SettingModel> modelProvider) {
    return proxyProvideSettingModel(module, modelProvider.get());
  }

  public static SettingContract.Model proxyProvideSettingModel(SettingModule module,
      SettingModel model) {
    // Throws NullPointerException with this message if provideSettingModel returns null.
    return Preconditions.checkNotNull(
        module.provideSettingModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
