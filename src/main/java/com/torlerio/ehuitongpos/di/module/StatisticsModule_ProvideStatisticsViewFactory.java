/*
 * Hands Dagger the StatisticsContract.View held by a StatisticsModule, reading it through
 * provideStatisticsView() on each get() and stopping a null there.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.StatisticsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatisticsModule_ProvideStatisticsViewFactory implements Factory<StatisticsContract.View> {
    /**
     * Fixed at construction and reused by every get().
     */
    private final StatisticsModule module;

    public StatisticsModule_ProvideStatisticsViewFactory(StatisticsModule module) {
        this.module = module;
    }

    @Override
    public StatisticsContract.View get() {
        return provideInstance(module);
    }

    public static StatisticsContract.View provideInstance(StatisticsModule module) {
        return proxyProvideStatisticsView(module);
    }

    public static StatisticsModule_ProvideStatisticsViewFactory create(
            StatisticsModule module) {
        return new StatisticsModule_ProvideStatisticsViewFactory(module);
    }

    public static StatisticsContract.View proxyProvideStatisticsView(StatisticsModule instance) {
        // If the module was constructed with a null view, this throws NullPointerException with
        // the message below at the first injection, instead of injecting null.
        return Preconditions.checkNotNull(
                instance.provideStatisticsView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
