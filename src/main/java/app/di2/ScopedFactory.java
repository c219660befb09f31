/*
 * Dagger factory that builds a Scoped through CalendarConfigBase. Each get() resolves an AppId
 * from appIdProvider and passes it to createScoped, so the result depends on whatever AppId that
 * provider returns at the time of the call.
 */
package app.di2;

import app.core.AppId;
import app.core.Scoped;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScopedFactory implements Factory<Scoped> {
  private final CalendarConfigBase module;

  private final Provider<AppId> appIdProvider;

  public ScopedFactory(CalendarConfigBase module, Provider<AppId> appIdProvider) {
    this.module = module;
    this.appIdProvider = appIdProvider;
  }

  public static ScopedFactory create(CalendarConfigBase module, Provider<AppId> appIdProvider) {
    return new ScopedFactory(module, appIdProvider);
  }

  public static Scoped provideScoped(CalendarConfigBase instance, AppId appId) {
    return Preconditions.e(instance.createScoped(appId));
  }

  @Override
  public Scoped get() {
    return provideScoped(module, appIdProvider.get());
  }
}
