/*
 * Supplies a MerchantInfoContract.View to Dagger by asking the MerchantInfoModule it was created
 * with. Each get() call goes through provideInstance to proxyProvideMerchantInfoView, so the
 * result is whatever that module instance holds.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.MerchantInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MerchantInfoModule_ProvideMerchantInfoViewFactory
    implements Factory<MerchantInfoContract.View> {
  private final MerchantInfoModule module;

  public MerchantInfoModule_ProvideMerchantInfoViewFactory(MerchantInfoModule module) {
    this.module = module;
  }

  @Override
  public MerchantInfoContract.View get() {
    return provideInstance(module);
  }

  public static MerchantInfoContract.View provideInstance(MerchantInfoModule module) {
    return proxyProvideMerchantInfoView(module);
  }

  public static MerchantInfoModule_ProvideMerchantInfoViewFactory create(
      MerchantInfoModule module) {
    return new MerchantInfoModule_ProvideMerchantInfoViewFactory(module);
  }

  public static MerchantInfoContract.View proxyProvideMerchantInfoView(
      MerchantInfoModule instance) {
    // If the module has no view to give and returns null, this throws a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNull(
        instance.provideMerchantInfoView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
