/*
 * Supplies a WaitDialog by calling WelcomeGuideModule.provideWaitDialog() and null-checking the
 * result. That method constructs a new dialog every time and this class holds none, so each get()
 * returns a different dialog unless the caller keeps the first one.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeGuideModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
    private final WelcomeGuideModule module;

    public WelcomeGuideModule_ProvideWaitDialogFactory(WelcomeGuideModule module) {
        this.module = module;
    }

    @Override
    public WaitDialog get() {
        return provideInstance(module);
    }

    public static WaitDialog provideInstance(WelcomeGuideModule module) {
        return proxyProvideWaitDialog(module);
    }

    public static WelcomeGuideModule_ProvideWaitDialogFactory create(
            WelcomeGuideModule module) {
        return new WelcomeGuideModule_ProvideWaitDialogFactory(module);
    }

    public static WaitDialog proxyProvideWaitDialog(WelcomeGuideModule instance) {
        // A null return would surface here as a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                instance.provideWaitDialog(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
