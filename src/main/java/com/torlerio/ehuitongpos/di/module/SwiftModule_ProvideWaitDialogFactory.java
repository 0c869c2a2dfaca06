/*
 * Yields a WaitDialog from SwiftModule.provideWaitDialog() behind a null check. That method
 * constructs a new dialog on each call and this class keeps none, so two get() calls return two
 * different dialogs unless the caller caches the first.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwiftModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
    /**
     * Fixed at construction and reused by every get().
     */
    private final SwiftModule module;

    public SwiftModule_ProvideWaitDialogFactory(SwiftModule module) {
        this.module = module;
    }

    @Override
    public WaitDialog get() {
        return provideInstance(module);
    }

    public static WaitDialog provideInstance(SwiftModule module) {
        return proxyProvideWaitDialog(module);
    }

    public static SwiftModule_ProvideWaitDialogFactory create(
            SwiftModule module) {
        return new SwiftModule_ProvideWaitDialogFactory(module);
    }

    public static WaitDialog proxyProvideWaitDialog(SwiftModule instance) {
        return Preconditions.checkNotNull(
                instance.provideWaitDialog(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
