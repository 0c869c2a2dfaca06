/*
 * Supplies RefundResultContract.Model to a Dagger component. get() obtains a RefundResultModel
 * from the injected provider, passes it through the module's provideRefundResultModel, and checks
 * the result for null. The module and provider must be supplied at construction, and the factory
 * holds both for its whole life.
 */
package com.torlerio.ehuitongpos.di.module;

import com.torlerio.ehuitongpos.mvp.contract.RefundResultContract;
import com.torlerio.ehuitongpos.mvp.model.RefundResultModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RefundResultModule_ProvideRefundResultModelFactory implements Factory<RefundResultContract.Model> {
  private final RefundResultModule module;

  /**
   * Called once per get(). Whether that creates a new model or returns a shared one is decided by
   * the provider, not by this factory.
   */
  private final Provider<RefundResultModel> modelProvider;

  public RefundResultModule_ProvideRefundResultModelFactory(
      RefundResultModule module,
      Provider<RefundResultModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RefundResultContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static RefundResultModule_ProvideRefundResultModelFactory create(
      RefundResultModule module,
      Provider<RefundResultModel> modelProvider) {
    return new RefundResultModule_ProvideRefundResultModelFactory(module, modelProvider);
  }

  public static RefundResultContract.Model provideInstance(
      RefundResultModule module,
      Provider<RefundResultModel> modelProvider) {
    // The model is resolved before the module method runs, so a failure inside the model's own
    // construction surfaces here.
    return proxyProvideRefundResultModel(module, modelProvider.get());
  }

  public static RefundResultContract.Model proxyProvideRefundResultModel(
      RefundResultModule module, RefundResultModel model) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRefundResultModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
