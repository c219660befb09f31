/*
 * Supplies the module's InAppMessageModel for injection. get delegates to the static
 * provideInAppConfig, which reads DisplayModule.getInAppConfig and throws rather than return a
 * null value.
 */
package display.di;

import messaging.InAppMessageModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppConfigProvider implements Provider<InAppMessageModel> {
  private final DisplayModule module;

  public InAppConfigProvider(DisplayModule module) {
    this.module = module;
  }

  @Override
  public InAppMessageModel get() {
    return provideInAppConfig(module);
  }

  public static InAppConfigProvider create(DisplayModule module) {
    return new InAppConfigProvider(module);
  }

  /**
   * Reads the module on each call, so every provider built on one module returns the same stored
   * object.
   */
  public static InAppMessageModel provideInAppConfig(DisplayModule module) {
    return (InAppMessageModel) Preconditions.checkNotNullFromProvides(module.getInAppConfig());
  }
}
