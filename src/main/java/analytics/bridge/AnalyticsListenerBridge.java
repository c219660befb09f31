/*
 * Receives measurement messages, logs each one, and turns those that carry a "name" into an event
 * call on one of two listeners. The nested "params" bundle travels with the event, and its "_o"
 * value picks the listener in route. The listeners are stored by the two setters, and an event
 * whose listener is unset is dropped.
 */
package analytics.bridge;

import measurement.MeasurementService;

import navigation.NavigationEvent;

import injection.ViewModelFactoryInjector;

import android.os.Bundle;

import java.util.Locale;

class AnalyticsListenerBridge implements MeasurementService.AnalyticsListener {
    private ViewModelFactoryInjector primaryListener;
    private ViewModelFactoryInjector fallbackListener;

    AnalyticsListenerBridge() {
    }

    private static void dispatch(ViewModelFactoryInjector listener, String eventName, Bundle params) {
        // An unset listener makes the event vanish without error.
        if(listener == null) { return; }
        listener.onEvent(eventName, params);
    }

    // Events with the "_o" value "clx" go to the primary listener, all others to the fallback one.
    private void route(String eventName, Bundle params) {
        ViewModelFactoryInjector target = "clx".equals(params.getString("_o"))
                ? this.primaryListener
                : this.fallbackListener;
        dispatch(target, eventName, params);
    }

    @Override
    public void onMessage(int type, Bundle params) {
        // Logging comes before the null check, so a message with null extras is still logged, with
        // %s printing "null".
        NavigationEvent.getInstance().log(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", type, params));

        if(params == null) {
            return;
        }

        String name = params.getString("name");
        if(name == null) {
            return;
        }

        Bundle ps = params.getBundle("params");
        // A missing nested bundle becomes an empty one, so route can call getString on it. With no
        // "_o" value, such an event goes to the fallback listener.
        if(ps == null) { ps = new Bundle(); }
        route(name, ps);
    }

    public void setFallbackListener(ViewModelFactoryInjector listener) {
        this.fallbackListener = listener;
    }

    public void setPrimaryListener(ViewModelFactoryInjector listener) {
        this.primaryListener = listener;
    }
}
