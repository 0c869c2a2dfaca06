/*
 * Gives Dagger the SummaryContract.View that SummaryModule.provideSummaryView() returns,
 * re-reading it on each get() and failing fast on null.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.SummaryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SummaryModule_ProvideSummaryViewFactory implements Factory<SummaryContract.View> {
    private final SummaryModule module;

    /**
     * A null module is not rejected here; it fails on the first get() instead.
     */
    public SummaryModule_ProvideSummaryViewFactory(SummaryModule module) {
        this.module = module;
    }

    @Override
    public SummaryContract.View get() {
        return provideInstance(module);
    }

    public static SummaryContract.View provideInstance(SummaryModule module) {
        return proxyProvideSummaryView(module);
    }

    public static SummaryModule_ProvideSummaryViewFactory create(
            SummaryModule module) {
        return new SummaryModule_ProvideSummaryViewFactory(module);
    }

    public static SummaryContract.View proxyProvideSummaryView(SummaryModule instance) {
        // Throws NullPointerException with the message below when provideSummaryView() returns
        // null, so a missing view is caught at injection time.
        return Preconditions.checkNotNull(
                instance.provideSummaryView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
