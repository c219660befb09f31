/*
 * Exposes the display manager stored in a DisplayModule through the javax.inject Provider
 * interface. Both get and the static provideDisplayManager read module.getDisplayManager() on each
 * call, so a null stored value makes the Dagger null check throw instead of being handed out.
 */
package display.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisplayManagerProvider implements Provider<com.google.firebase.inappmessaging.display.internal.k_2> {
  /**
   * Kept for the provider's lifetime; get re-reads it on each call rather than caching the value.
   */
  private final DisplayModule module;

  public DisplayManagerProvider(DisplayModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.inappmessaging.display.internal.k_2 get() {
    return provideDisplayManager(module);
  }

  public static DisplayManagerProvider create(DisplayModule module) {
    return new DisplayManagerProvider(module);
  }

  /**
   * The module's value passes through Preconditions.checkNotNullFromProvides before it is handed out.
   */
  public static com.google.firebase.inappmessaging.display.internal.k_2 provideDisplayManager(DisplayModule module) {
    return (com.google.firebase.inappmessaging.display.internal.k_2) Preconditions.checkNotNullFromProvides(module.getDisplayManager());
  }
}
