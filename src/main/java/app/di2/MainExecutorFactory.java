/*
 * Dagger factory that returns the main executor of ExecutorModule on each get(), through the
 * static provideMainExecutor, which can also be called directly with a module instance.
 */
package app.di2;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  public MainExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  public static MainExecutorFactory create(ExecutorModule module) {
    return new MainExecutorFactory(module);
  }

  public static Executor provideMainExecutor(ExecutorModule instance) {
    return Preconditions.e(instance.mainExecutor());
  }

  @Override
  public Executor get() {
    return provideMainExecutor(module);
  }
}
