/*
 * Yields a WaitDialog from TransactionDetailModule.provideWaitDialog() behind a null check. That
 * method creates a new dialog per call and this factory stores nothing, so repeated get() calls
 * return separate dialogs, and a single per-activity instance depends on whatever caches this
 * factory's result.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionDetailModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
    /**
     * Set once by the constructor or create().
     */
    private final TransactionDetailModule module;

    public TransactionDetailModule_ProvideWaitDialogFactory(TransactionDetailModule module) {
        this.module = module;
    }

    @Override
    public WaitDialog get() {
        return provideInstance(module);
    }

    public static WaitDialog provideInstance(TransactionDetailModule module) {
        return proxyProvideWaitDialog(module);
    }

    public static TransactionDetailModule_ProvideWaitDialogFactory create(
            TransactionDetailModule module) {
        return new TransactionDetailModule_ProvideWaitDialogFactory(module);
    }

    public static WaitDialog proxyProvideWaitDialog(TransactionDetailModule instance) {
        return Preconditions.checkNotNull(
                instance.provideWaitDialog(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
