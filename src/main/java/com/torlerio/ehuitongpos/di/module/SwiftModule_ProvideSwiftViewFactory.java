/*
 * Gives Dagger the SwiftContract.View stored in a SwiftModule, read through provideSwiftView() on
 * every get() with a null check.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.SwiftContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwiftModule_ProvideSwiftViewFactory implements Factory<SwiftContract.View> {
    private final SwiftModule module;

    public SwiftModule_ProvideSwiftViewFactory(SwiftModule module) {
        this.module = module;
    }

    @Override
    public SwiftContract.View get() {
        return provideInstance(module);
    }

    public static SwiftContract.View provideInstance(SwiftModule module) {
        return proxyProvideSwiftView(module);
    }

    public static SwiftModule_ProvideSwiftViewFactory create(
            SwiftModule module) {
        return new SwiftModule_ProvideSwiftViewFactory(module);
    }

    public static SwiftContract.View proxyProvideSwiftView(SwiftModule instance) {
        // provideSwiftView() returns the constructor argument unchanged, so a SwiftModule built
        // with a null view makes this throw NullPointerException with the message below.
        return Preconditions.checkNotNull(
                instance.provideSwiftView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
