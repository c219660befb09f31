/*
 * Static field setters that a dependency injector calls to fill in a UserChallengeFragment. Each
 * method writes one given dependency straight into its field, with no null check and no required
 * order between calls. The fragment holds whatever value the caller passed, and a field that no
 * setter has written stays unset until its setter runs.
 */
package device.setup.challenge;

import com.jalvazo.platform.sky.ui.setup.more_features.challenge.UserChallengeFragment;

import app.analytics.AnalyticsTracker;
import app.device.repository.DeviceListRepository;
import app.di5.LanguageFactory;
import app.di5.ProfileFactory;
import app.di5.SensorDeviceFactory;

public abstract class UserChallengeFragmentFieldSetters {

    public static void injectAnalytics(UserChallengeFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectDeviceListRepository(UserChallengeFragment instance, DeviceListRepository deviceListRepository) {
        instance.deviceListRepository = deviceListRepository;
    }

    public static void injectDeviceRepoProvider(UserChallengeFragment instance, SensorDeviceFactory deviceRepoProvider) {
        instance.deviceRepoProvider = deviceRepoProvider;
    }

    public static void injectDeviceSharedPreferencesProvider(UserChallengeFragment instance, LanguageFactory deviceSharedPreferencesProvider) {
        instance.deviceSharedPreferencesProvider = deviceSharedPreferencesProvider;
    }

    public static void injectSetupApiDataSourceProvider(UserChallengeFragment instance, ProfileFactory setupApiDataSourceProvider) {
        instance.setupApiDataSourceProvider = setupApiDataSourceProvider;
    }
}
