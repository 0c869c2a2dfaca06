/*
 * Supplies SwiftContract.Model by taking a SwiftModel from the injected provider, passing it
 * through SwiftModule.bindModel and null-checking what comes back. bindModel returns its argument,
 * so the result is the same object the provider gave. Nothing is cached here, and each get() walks
 * the chain again.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.SwiftContract;
import com.torlerio.ehuitongpos.mvp.model.SwiftModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SwiftModule_ProvideSwiftModelFactory implements Factory<SwiftContract.Model> {
    private final SwiftModule module;

    private final Provider<SwiftModel> modelProvider;

    public SwiftModule_ProvideSwiftModelFactory(SwiftModule module,
                                                Provider<SwiftModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SwiftContract.Model get() {
        return provideInstance(module, modelProvider);
    }

    public static SwiftContract.Model provideInstance(SwiftModule module,
                                                      Provider<SwiftModel> modelProvider) {
        // The provider is asked first, so an error while building SwiftModel stops before the
        // module is touched.
        return proxyProvideSwiftModel(module, modelProvider.get());
    }

    public static SwiftModule_ProvideSwiftModelFactory create(SwiftModule module,
                                                              Provider<SwiftModel> modelProvider) {
        return new SwiftModule_ProvideSwiftModelFactory(module, modelProvider);
    }

    public static SwiftContract.Model proxyProvideSwiftModel(SwiftModule instance,
                                                             SwiftModel model) {
        // Because bindModel passes its argument straight through, this check fails only when the
        // provider itself yields null.
        return Preconditions.checkNotNull(
                instance.bindModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
