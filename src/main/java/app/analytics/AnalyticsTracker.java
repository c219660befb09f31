package app.analytics;

import com.jalvazo.platform.sky.model.analytics.AppEvent;
import com.jalvazo.platform.sky.model.analytics.UiAction;
import com.jalvazo.platform.sky.model.analytics.UiObject;
import com.jalvazo.platform.sky.model.analytics.UserProperty;

import kotlinx.coroutines.flow.Flow;

/**
 * Contract for reporting app events, screen views, UI actions and user properties,
 * plus an opt-out flag.
 */
public interface AnalyticsTracker {
    void logEvent(AppEvent appEvent);

    void logCustomEvent(String screenClass, String screenName);

    void logUiAction(UiObject uiObject, UiAction uiAction);

    Flow<AppEvent> getSession();

    void setUserProperty(UserProperty userProperty, String value);

    void setOptOut(boolean optOut);
}
