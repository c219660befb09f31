/*
 * Lets an implementer of Application.ActivityLifecycleCallbacks override only the callbacks it
 * needs. All seven callbacks get default bodies that do nothing except check that the activity is
 * non-null, throwing if it is null. Five of them delegate that check to static methods in
 * LifecycleCallbackDefaults. The stopped and destroyed callbacks do the check inline instead.
 */
package app.review;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
    /**
     * The saved-state bundle is not checked here, so it may be null.
     */
    @Override default void onActivityCreated(Activity activity, Bundle bundle) { LifecycleCallbackDefaults.onActivityCreated(this, activity, bundle); }
    @Override default void onActivityStarted(Activity activity) { LifecycleCallbackDefaults.onActivityStarted(this, activity); }
    @Override default void onActivityResumed(Activity activity) { LifecycleCallbackDefaults.onActivityResumed(this, activity); }
    @Override default void onActivityPaused(Activity activity) { LifecycleCallbackDefaults.onActivityPaused(this, activity); }
    @Override default void onActivityStopped(Activity activity) { Intrinsics.checkNotNullParameter(activity, "activity"); }
    /**
     * Unlike onActivityCreated, this callback also requires the bundle, which is reported under
     * the name outState when null.
     */
    @Override default void onActivitySaveInstanceState(Activity activity, Bundle bundle) { LifecycleCallbackDefaults.onActivitySaveInstanceState(this, activity, bundle); }
    @Override default void onActivityDestroyed(Activity activity) { Intrinsics.checkNotNullParameter(activity, "activity"); }
    /**
     * Static bodies for the defaults above. Each takes the listener only to match the callback's
     * shape and never reads it.
     */
    public static abstract class LifecycleCallbackDefaults {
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

        public static void onActivitySaveInstanceState(ActivityLifecycleListener activityLifecycleListener, Activity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(bundle, "outState");
        }
    }
}
