/*
 * Dagger factory that hands out the Config of CalendarConfigBase on each get(), through the static
 * provideConfig, which can also be called with just a module instance.
 */
package app.di2;

import app.config.Config;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<Config> {
  private final CalendarConfigBase module;

  public ConfigFactory(CalendarConfigBase module) {
    this.module = module;
  }

  public static ConfigFactory create(CalendarConfigBase module) {
    return new ConfigFactory(module);
  }

  public static Config provideConfig(CalendarConfigBase instance) {
    return Preconditions.e(instance.getConfig());
  }

  @Override
  public Config get() {
    return provideConfig(module);
  }
}
