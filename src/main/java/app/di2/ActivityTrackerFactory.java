/*
 * Dagger factory for the BuilderBase made by ActivityTrackerModule. Each get() takes an
 * Application from the provider and calls the module again, so every call creates and registers a
 * new tracker.
 */
package app.di2;

import android.app.Application;
import app.builder.BuilderBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityTrackerFactory implements Factory<BuilderBase> {
  private final ActivityTrackerModule module;

  private final Provider<Application> applicationProvider;

  public ActivityTrackerFactory(ActivityTrackerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ActivityTrackerFactory create(ActivityTrackerModule module,
      Provider<Application> applicationProvider) {
    return new ActivityTrackerFactory(module, applicationProvider);
  }

  public static BuilderBase provideTracker(ActivityTrackerModule instance, Application application) {
    // checkNotNullFromProvides throws if the module returns null, so a null builder never enters
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.createTracker(application));
  }

  @Override
  public BuilderBase get() {
    return provideTracker(module, applicationProvider.get());
  }
}
