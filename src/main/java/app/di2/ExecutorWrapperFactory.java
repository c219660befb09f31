/*
 * Dagger factory that wraps an executor for the graph. Each get() takes an Executor from
 * executorProvider and passes it to AppModule.createExecutorWrapper, which allocates a new
 * ExecutorWrapper. Which executor gets wrapped depends only on the provider given at creation.
 */
package app.di2;

import app.core.ExecutorWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ExecutorWrapperFactory implements Factory<ExecutorWrapper> {
  private final AppModule module;

  private final Provider<Executor> executorProvider;

  public ExecutorWrapperFactory(AppModule module, Provider<Executor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  public static ExecutorWrapperFactory create(AppModule module,
      Provider<Executor> executorProvider) {
    return new ExecutorWrapperFactory(module, executorProvider);
  }

  public static ExecutorWrapper provideExecutorWrapper(AppModule instance, Executor executor) {
    return Preconditions.e(instance.createExecutorWrapper(executor));
  }

  @Override
  public ExecutorWrapper get() {
    return provideExecutorWrapper(module, executorProvider.get());
  }
}
