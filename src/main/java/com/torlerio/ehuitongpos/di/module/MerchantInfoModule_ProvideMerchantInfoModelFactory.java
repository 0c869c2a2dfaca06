/*
 * Supplies a MerchantInfoContract.Model to Dagger by taking a MerchantInfoModel from a provider
 * and passing it through MerchantInfoModule.provideMerchantInfoModel. get() delegates to the
 * static provideInstance, which resolves the provider, and proxyProvideMerchantInfoModel makes the
 * module call and checks the result for null.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.MerchantInfoContract;
import com.torlerio.ehuitongpos.mvp.model.MerchantInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MerchantInfoModule_ProvideMerchantInfoModelFactory
    implements Factory<MerchantInfoContract.Model> {
  private final MerchantInfoModule module;

  private final Provider<MerchantInfoModel> modelProvider;

  public MerchantInfoModule_ProvideMerchantInfoModelFactory(
      MerchantInfoModule module, Provider<MerchantInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MerchantInfoContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static MerchantInfoContract.Model provideInstance(
      MerchantInfoModule module, Provider<MerchantInfoModel> modelProvider) {
    // The model is pulled from the provider first, so any failure while building it appears before
    // the module method is reached.
    return proxyProvideMerchantInfoModel(module, modelProvider.get());
  }

  public static MerchantInfoModule_ProvideMerchantInfoModelFactory create(
      MerchantInfoModule module, Provider<MerchantInfoModel> modelProvider) {
    return new MerchantInfoModule_ProvideMerchantInfoModelFactory(module, modelProvider);
  }

  public static MerchantInfoContract.Model proxyProvideMerchantInfoModel(
      MerchantInfoModule instance, MerchantInfoModel model) {
    // A null return from the module becomes a NullPointerException with this message; a non-null
    // model is returned unchanged.
    return Preconditions.checkNotNull(
        instance.provideMerchantInfoModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
