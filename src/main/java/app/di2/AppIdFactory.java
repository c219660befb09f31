/*
 * Dagger factory that asks CalendarConfigBase for its AppId on every get(). The static
 * provideAppId lets callers reach the module without building a factory.
 */
package app.di2;

import app.core.AppId;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppIdFactory implements Factory<AppId> {
  private final CalendarConfigBase module;

  public AppIdFactory(CalendarConfigBase module) {
    this.module = module;
  }

  public static AppIdFactory create(CalendarConfigBase module) {
    return new AppIdFactory(module);
  }

  public static AppId provideAppId(CalendarConfigBase instance) {
    return Preconditions.e(instance.getAppId());
  }

  @Override
  public AppId get() {
    return provideAppId(module);
  }
}
