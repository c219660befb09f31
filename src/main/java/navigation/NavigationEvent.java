package navigation;

import android.util.Log;

/** The app's shared event log; log writes a line at debug level. */
public final class NavigationEvent {
    private static final NavigationEvent INSTANCE = new NavigationEvent();

    private NavigationEvent() {
    }

    public static NavigationEvent getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("AppEvents", message);
    }
}
