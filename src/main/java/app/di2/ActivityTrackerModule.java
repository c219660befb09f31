/*
 * Creates an ActivityTracker, builds its builder, registers the tracker for the application's
 * activity lifecycle callbacks, and returns the builder rather than the tracker.
 */
package app.di2;

import app.core.ActivityTracker;
import android.app.Application;
import app.builder.BuilderBase;

public class ActivityTrackerModule {
  public BuilderBase createTracker(Application application) {
    ActivityTracker tracker = new ActivityTracker();
    BuilderBase builder = tracker.newBuilder();
    builder.build();
    application.registerActivityLifecycleCallbacks(tracker);
    return builder;
  }
}
