/*
 * Gives Dagger the TrendContract.View returned by TrendModule.provideTrendView(), asked again on
 * each get() and null-checked before use.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.TrendContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrendModule_ProvideTrendViewFactory implements Factory<TrendContract.View> {
    private final TrendModule module;

    public TrendModule_ProvideTrendViewFactory(TrendModule module) {
        // There is no null check on the module here; a null one fails at the first get().
        this.module = module;
    }

    @Override
    public TrendContract.View get() {
        return provideInstance(module);
    }

    public static TrendContract.View provideInstance(TrendModule module) {
        return proxyProvideTrendView(module);
    }

    public static TrendModule_ProvideTrendViewFactory create(TrendModule module) {
        return new TrendModule_ProvideTrendViewFactory(module);
    }

    public static TrendContract.View proxyProvideTrendView(TrendModule instance) {
        // Throws NullPointerException with the message below if provideTrendView() returns null,
        // so the problem shows up at injection time.
        return Preconditions.checkNotNull(
                instance.provideTrendView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
