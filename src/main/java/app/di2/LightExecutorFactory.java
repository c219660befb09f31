/*
 * Dagger factory that returns the light executor of ExecutorModule on each get(), through the
 * static provideLightExecutor, which can also be called directly with a module instance.
 */
package app.di2;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LightExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  public LightExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  public static LightExecutorFactory create(ExecutorModule module) {
    return new LightExecutorFactory(module);
  }

  public static Executor provideLightExecutor(ExecutorModule instance) {
    return Preconditions.e(instance.lightExecutor());
  }

  @Override
  public Executor get() {
    return provideLightExecutor(module);
  }
}
