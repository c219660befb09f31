/*
 * Dagger factory that returns the Scheduler held by ClientModule on each get(). The module keeps
 * the one Scheduler it was given at construction.
 */
package app.di2;

import app.scheduling.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerFactory implements Factory<Scheduler> {
  private final ClientModule module;

  public SchedulerFactory(ClientModule module) {
    this.module = module;
  }

  public static SchedulerFactory create(ClientModule module) {
    return new SchedulerFactory(module);
  }

  public static Scheduler provideScheduler(ClientModule instance) {
    return Preconditions.e(instance.getScheduler());
  }

  @Override
  public Scheduler get() {
    return provideScheduler(module);
  }
}
