package app.widgets;

import androidx.lifecycle.LiveData;

import app.coroutines.Continuation;

import com.jalvazo.platform.sky.model.apps.DeviceAppWidget;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode;

import java.util.List;

/**
 * Methods taking a Continuation return Object, so callers must know the real result type from the
 * implementation.
 */
public interface AppWidgetRepository {
    void disconnect();

    Object deleteWidget(DeviceAppWidget widget, Continuation continuation);

    Object deleteWidgetById(String id, Continuation continuation);

    LiveData observeWidgets();

    LiveData observeModes();

    Object getApps(boolean force, Continuation continuation);

    void refresh();

    Object fetchWidget(String id, Continuation continuation);

    Object saveWidgets(List widgets, Continuation continuation);

    Object loadWidgets(Continuation continuation);

    Object saveWidget(DeviceAppWidget widget, Continuation continuation);

    Object updateWidgetMode(DeviceAppWidget widget, DeviceAppWidgetMode mode, Continuation continuation);

    Object updateWidget(DeviceAppWidget widget, Continuation continuation);

    Object removeWidget(String id, Continuation continuation);

    Object setWidgetEnabled(String id, boolean enabled, Continuation continuation);

    abstract class AppWidgetRepositoryDefaults {
        // Calls getApps with force defaulting to false when bit 1 of mask is set.
        public static Object getApps$default(AppWidgetRepository repository, boolean force, Continuation continuation, int mask, Object handler) {
            // Only a null handler is accepted; any other value throws before getApps is called.
            if(handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getApps");
            }
            // Example: mask 1 calls getApps(false, ...) whatever force was; mask 0 passes force
            // through unchanged.
            return repository.getApps((mask & 1) != 0 ? false : force, continuation);
        }
    }
}
