package injection;

import android.os.Bundle;

/** Receives an analytics event by name with its parameters (AnalyticsListenerBridge forwards them). */
public interface ViewModelFactoryInjector {
    void onEvent(String eventName, Bundle params);
}
