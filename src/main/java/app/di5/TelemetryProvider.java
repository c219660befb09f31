/*
 * Creates the AppReviewController through the module's provideDeviceManager from a CoroutineScope,
 * a context, the DeviceListRepository, AppPreferences and an AnalyticsTracker. A repository and
 * tracker, such as those from SensorsProvider and UpdaterProvider, must therefore be ready first.
 * A null result throws NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.analytics.AnalyticsTracker;
import app.device.repository.DeviceListRepository;
import app.review.AppReviewController;
import app.preferences.AppPreferences;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public abstract class TelemetryProvider implements Provider {
    public static AppReviewController provideTelemetry(AppModule module, CoroutineScope coroutineScope, Context context, DeviceListRepository deviceListRepository, AppPreferences appPreferences, AnalyticsTracker analyticsTracker) {
        return (AppReviewController) Preconditions.checkNotNullFromProvides(
                module.provideDeviceManager(coroutineScope, context, deviceListRepository, appPreferences, analyticsTracker));
    }
}
