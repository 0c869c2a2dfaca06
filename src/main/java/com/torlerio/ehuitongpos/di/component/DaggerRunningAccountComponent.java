/*
 * Builds the dependency graph for RunningAccountFragment. The Builder collects a
 * RunningAccountModule and an AppComponent, initialize wires providers from them, and inject hands
 * the finished presenter to the fragment. Application, Gson, repository manager and error handler
 * come from the AppComponent through small adapter providers. The model, contract model, contract
 * view and presenter are each memoized with DoubleCheck, so one component instance yields one of
 * each. The Builder must be fully set before build, and inject can then be called any number of
 * times, each time supplying that same presenter.
 */
package com.torlerio.ehuitongpos.di.component;

import android.app.Application;

import com.torlerio.ehuitongpos.di.module.RunningAccountModule;
import com.torlerio.ehuitongpos.di.module.RunningAccountModule_ProvideRunningAccountModelFactory;
import com.torlerio.ehuitongpos.di.module.RunningAccountModule_ProvideRunningAccountViewFactory;
import com.torlerio.ehuitongpos.mvp.contract.RunningAccountContract;
import com.torlerio.ehuitongpos.mvp.model.RunningAccountModel;
import com.torlerio.ehuitongpos.mvp.model.RunningAccountModel_Factory;
import com.torlerio.ehuitongpos.mvp.presenter.RunningAccountPresenter;
import com.torlerio.ehuitongpos.mvp.presenter.RunningAccountPresenter_Factory;
import com.torlerio.ehuitongpos.mvp.ui.fragment.RunningAccountFragment;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRunningAccountComponent implements RunningAccountComponent {
  private ApplicationProvider applicationProvider;

  private GsonProvider gsonProvider;

  /**
   * Concrete model, memoized by DoubleCheck, so the repository manager, Gson and Application are
   * read from the AppComponent only when the first get builds it.
   */
  private Provider<RunningAccountModel> runningAccountModelProvider;

  /**
   * Model as the presenter sees it, produced by the module's method from
   * runningAccountModelProvider.
   */
  private Provider<RunningAccountContract.Model> provideRunningAccountModelProvider;

  private Provider<RunningAccountContract.View> provideRunningAccountViewProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<RunningAccountPresenter> runningAccountPresenterProvider;

  private DaggerRunningAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields assigned on earlier lines, so the
   * AppComponent adapters come first, then the model chain and the view, and last the presenter
   * that needs them. No model, view or presenter is created here; each is built on its first
   * get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.runningAccountModelProvider =
        DoubleCheck.provider(
            RunningAccountModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideRunningAccountModelProvider =
        DoubleCheck.provider(
            RunningAccountModule_ProvideRunningAccountModelFactory.create(
                builder.runningAccountModule, runningAccountModelProvider));
    this.provideRunningAccountViewProvider =
        DoubleCheck.provider(
            RunningAccountModule_ProvideRunningAccountViewFactory.create(
                builder.runningAccountModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    // The presenter receives the contract model, the view supplied by the module and the
    // RxErrorHandler; after the first get, DoubleCheck returns that same presenter every time.
    this.runningAccountPresenterProvider =
        DoubleCheck.provider(
            RunningAccountPresenter_Factory.create(
                provideRunningAccountModelProvider,
                provideRunningAccountViewProvider,
                rxErrorHandlerProvider));
  }

  private RunningAccountFragment injectRunningAccountFragment(
      RunningAccountFragment instance) {
    // Sets the presenter field through the base fragment's member injector; calling inject twice,
    // or on two fragments, passes the same presenter instance because its provider is memoized.
    BaseFragment_MembersInjector.injectMPresenter(instance, runningAccountPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(RunningAccountFragment fragment) {
    injectRunningAccountFragment(fragment);
  }

  public static final class Builder {
    private RunningAccountModule runningAccountModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters are required; an unset one fails here with an IllegalStateException naming the
     * missing class, rather than as a null inside a factory later.
     */
    public RunningAccountComponent build() {
      if (runningAccountModule == null) {
        throw new IllegalStateException(
            RunningAccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRunningAccountComponent(this);
    }

    /**
     * checkNotNull rejects null at once with a NullPointerException, so build only has to test
     * whether the field was ever set.
     */
    public Builder runningAccountModule(RunningAccountModule runningAccountModule) {
      this.runningAccountModule = Preconditions.checkNotNull(runningAccountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.application() to a Provider without caching: each get asks the
   * AppComponent again, and a null result throws a NullPointerException carrying the given
   * message.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as ApplicationProvider, for AppComponent.gson().
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for AppComponent.repositoryManager(), which the model factory consumes.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for AppComponent.rxErrorHandler(), which the presenter factory consumes.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
