/*
 * Supplies the WelcomeGuideContract.Model binding as a Dagger Factory. get passes the stored
 * module and WelcomeGuideModel provider to provideInstance, which resolves the provider and hands
 * the concrete model to the module's bindModel. The static create, provideInstance and proxy
 * methods let a caller get the value without keeping a factory instance.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.WelcomeGuideContract;
import com.torlerio.ehuitongpos.mvp.model.WelcomeGuideModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeGuideModule_ProvideWelcomeGuideModelFactory implements Factory<WelcomeGuideContract.Model> {
  private final WelcomeGuideModule module;

  private final Provider<WelcomeGuideModel> modelProvider;

  public WelcomeGuideModule_ProvideWelcomeGuideModelFactory(WelcomeGuideModule module,
      Provider<WelcomeGuideModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static WelcomeGuideModule_ProvideWelcomeGuideModelFactory create(WelcomeGuideModule module,
      Provider<WelcomeGuideModel> modelProvider) {
    return new WelcomeGuideModule_ProvideWelcomeGuideModelFactory(module, modelProvider);
  }

  public static WelcomeGuideContract.Model provideInstance(WelcomeGuideModule module,
      Provider<WelcomeGuideModel> modelProvider) {
    // modelProvider.get() is called on every invocation, so whether the same WelcomeGuideModel
    // comes back depends on how that provider is scoped.
    return proxyProvideWelcomeGuideModel(module, modelProvider.get());
  }

  public static WelcomeGuideContract.Model proxyProvideWelcomeGuideModel(WelcomeGuideModule instance,
      WelcomeGuideModel model) {
    // bindModel must return non-null, otherwise checkNotNull throws before any caller receives the
    // value.
    return Preconditions.checkNotNull(instance.bindModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WelcomeGuideContract.Model get() {
    return provideInstance(module, modelProvider);
  }
}
