package app.lifecycle2;

import android.app.Activity;

import androidx.navigation.NavController;

/**
 * Small helpers the screens share.
 */
public final class CallUtils {
    private CallUtils() {
    }

    /**
     * Up from a nav host activity: pops the back stack, and at the graph's start closes the activity.
     * Always consumes the up action.
     */
    public static boolean navigateUp(NavController navController, Activity activity) {
        if (!navController.navigateUp()) {
            activity.finish();
        }
        return true;
    }
}
