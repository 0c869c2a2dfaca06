/*
 * Supplies the merchant info screen's WaitDialog by calling MerchantInfoModule.provideWaitDialog
 * on each get(), through provideInstance and proxyProvideWaitDialog.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MerchantInfoModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
  private final MerchantInfoModule module;

  public MerchantInfoModule_ProvideWaitDialogFactory(MerchantInfoModule module) {
    this.module = module;
  }

  @Override
  public WaitDialog get() {
    return provideInstance(module);
  }

  public static WaitDialog provideInstance(MerchantInfoModule module) {
    return proxyProvideWaitDialog(module);
  }

  public static MerchantInfoModule_ProvideWaitDialogFactory create(MerchantInfoModule module) {
    return new MerchantInfoModule_ProvideWaitDialogFactory(module);
  }

  public static WaitDialog proxyProvideWaitDialog(MerchantInfoModule instance) {
    // A null dialog from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideWaitDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
