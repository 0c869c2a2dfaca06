/*
 * Supplies a WaitDialog by calling StatisticsModule.provideWaitDialog() and null-checking the
 * result. That method builds a new dialog each time and this factory stores none, so every get()
 * returns a distinct WaitDialog; two calls share one only if the caller caches the first.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.ui.widget.dialog.WaitDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatisticsModule_ProvideWaitDialogFactory implements Factory<WaitDialog> {
    private final StatisticsModule module;

    public StatisticsModule_ProvideWaitDialogFactory(StatisticsModule module) {
        this.module = module;
    }

    @Override
    public WaitDialog get() {
        return provideInstance(module);
    }

    public static WaitDialog provideInstance(StatisticsModule module) {
        return proxyProvideWaitDialog(module);
    }

    public static StatisticsModule_ProvideWaitDialogFactory create(
            StatisticsModule module) {
        return new StatisticsModule_ProvideWaitDialogFactory(module);
    }

    public static WaitDialog proxyProvideWaitDialog(StatisticsModule instance) {
        return Preconditions.checkNotNull(
                instance.provideWaitDialog(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
