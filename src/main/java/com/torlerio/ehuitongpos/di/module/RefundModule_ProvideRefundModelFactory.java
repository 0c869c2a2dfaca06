/*
 * Supplies RefundContract.Model to a Dagger component. get() fetches a RefundModel from the
 * provider, hands it to the module's provideRefundModel, and null-checks the result. create() and
 * the static proxy expose the same steps without calling get().
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.RefundContract;
import com.torlerio.ehuitongpos.mvp.model.RefundModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RefundModule_ProvideRefundModelFactory implements Factory<RefundContract.Model> {
  private final RefundModule module;

  /**
   * Read on every get(). The factory keeps no instance of its own, so sharing a model across
   * injections depends on the provider or on the component's scoping.
   */
  private final Provider<RefundModel> modelProvider;

  public RefundModule_ProvideRefundModelFactory(
      RefundModule module,
      Provider<RefundModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RefundContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static RefundModule_ProvideRefundModelFactory create(
      RefundModule module,
      Provider<RefundModel> modelProvider) {
    return new RefundModule_ProvideRefundModelFactory(module, modelProvider);
  }

  public static RefundContract.Model provideInstance(
      RefundModule module,
      Provider<RefundModel> modelProvider) {
    return proxyProvideRefundModel(module, modelProvider.get());
  }

  public static RefundContract.Model proxyProvideRefundModel(
      RefundModule module, RefundModel model) {
    // Throws NullPointerException with this message if provideRefundModel returns null.
    return Preconditions.checkNotNull(
        module.provideRefundModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
