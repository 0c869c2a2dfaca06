/*
 * Produces a ChangeAppContract.Model. get forwards the module and the ChangeAppModel provider to
 * provideInstance, which resolves a concrete ChangeAppModel and hands it to
 * proxyProvideChangeAppModel; that method calls ChangeAppModule.provideChangeAppModel and rejects
 * null.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.ChangeAppContract;
import com.torlerio.ehuitongpos.mvp.model.ChangeAppModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeAppModule_ProvideChangeAppModelFactory implements Factory<ChangeAppContract.Model> {
  private final ChangeAppModule module;

  /**
   * Resolved on each get rather than at construction, so creating this factory never builds a
   * model.
   */
  private final Provider<ChangeAppModel> modelProvider;

  public ChangeAppModule_ProvideChangeAppModelFactory(
      ChangeAppModule module,
      Provider<ChangeAppModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChangeAppContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ChangeAppModule_ProvideChangeAppModelFactory create(
      ChangeAppModule module,
      Provider<ChangeAppModel> modelProvider) {
    return new ChangeAppModule_ProvideChangeAppModelFactory(module, modelProvider);
  }

  public static ChangeAppContract.Model provideInstance(
      ChangeAppModule module,
      Provider<ChangeAppModel> modelProvider) {
    return proxyProvideChangeAppModel(module, modelProvider.get());
  }

  public static ChangeAppContract.Model proxyProvideChangeAppModel(
      ChangeAppModule instance,
      ChangeAppModel model) {
    // The module method returns its argument unchanged, so a null here can only come from the
    // provider.
    return Preconditions.checkNotNull(
        instance.provideChangeAppModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
