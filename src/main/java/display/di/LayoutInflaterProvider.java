/*
 * Supplies a LayoutInflater for injection. get calls provideLayoutInflater, which asks the module
 * and so the Application for the inflater service, and it throws if that lookup gives null.
 */
package display.di;

import android.view.LayoutInflater;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LayoutInflaterProvider implements Provider<LayoutInflater> {
  private final DisplayModule module;

  public LayoutInflaterProvider(DisplayModule module) {
    this.module = module;
  }

  @Override
  public LayoutInflater get() {
    // Not cached: each call makes a fresh getSystemService lookup through the module.
    return provideLayoutInflater(module);
  }

  public static LayoutInflaterProvider create(DisplayModule module) {
    return new LayoutInflaterProvider(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static LayoutInflater provideLayoutInflater(DisplayModule module) {
    return (LayoutInflater) Preconditions.checkNotNullFromProvides(module.getLayoutInflater());
  }
}
