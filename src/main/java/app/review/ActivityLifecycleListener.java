package app.review;

import Rb.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Lifecycle callbacks with no-op defaults. Implementations can delegate to them and override only
 * what they need.
 */
public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
    public static abstract class LifecycleCallbackDefaults {
        /**
         * The saved-state bundle is not checked, because it is null when the activity starts
         * fresh.
         */
        public static void onActivityCreated(ActivityLifecycleListener activityLifecycleListener, Activity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public static void onActivityStarted(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public static void onActivityResumed(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public static void onActivityPaused(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        /**
         * Unlike onActivityCreated, this one also requires a non-null outState.
         */
        public static void onActivitySaveInstanceState(ActivityLifecycleListener activityLifecycleListener, Activity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(bundle, "outState");
        }
    }
}
