package app.analytics;

import com.jalvazo.platform.sky.model.analytics.AppEvent;
import com.jalvazo.platform.sky.model.analytics.UiAction;
import com.jalvazo.platform.sky.model.analytics.UiObject;
import com.jalvazo.platform.sky.model.analytics.UserProperty;

import session.Session;

/**
 * Contract for reporting app events, free-form name/value events, UI actions and user properties,
 * plus an opt-out flag.
 */
public interface AnalyticsTracker {
    void trackAppEvent(AppEvent appEvent);

    void logEvent(String name, String value);

    void trackUiAction(UiObject uiObject, UiAction uiAction);

    Session getSession();

    void setUserProperty(UserProperty userProperty, String value);

    void setOptOut(boolean optOut);
}
