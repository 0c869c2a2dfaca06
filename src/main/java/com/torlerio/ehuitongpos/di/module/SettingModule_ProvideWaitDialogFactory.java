/*
 * Supplies a WaitDialog to Dagger by calling SettingModule.provideWaitDialog() and rejecting a
 * null result. get(), provideInstance and proxyProvideWaitDialog form one chain, so every request
 * asks the module again and this class keeps no dialog of its own.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
    private final SettingModule module;

    public SettingModule_ProvideWaitDialogFactory(SettingModule module) {
        this.module = module;
    }

    @Override
    public WaitDialog get() {
        return provideInstance(module);
    }

    public static WaitDialog provideInstance(SettingModule module) {
        return proxyProvideWaitDialog(module);
    }

    public static SettingModule_ProvideWaitDialogFactory create(
            SettingModule module) {
        return new SettingModule_ProvideWaitDialogFactory(module);
    }

    public static WaitDialog proxyProvideWaitDialog(SettingModule instance) {
        // A null from the module becomes a NullPointerException carrying this message here,
        // instead of a null being injected.
        return Preconditions.checkNotNull(
                instance.provideWaitDialog(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
