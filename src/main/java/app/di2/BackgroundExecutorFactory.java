/*
 * Dagger factory that returns the background executor of ExecutorModule on each get(), through the
 * static provideBackgroundExecutor, which can also be called directly with a module instance.
 */
package app.di2;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackgroundExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  public BackgroundExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  public static BackgroundExecutorFactory create(ExecutorModule module) {
    return new BackgroundExecutorFactory(module);
  }

  public static Executor provideBackgroundExecutor(ExecutorModule instance) {
    return Preconditions.e(instance.backgroundExecutor());
  }

  @Override
  public Executor get() {
    return provideBackgroundExecutor(module);
  }
}
