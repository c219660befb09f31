package di;

import com.jalvazo.platform.sky.ui.setup.more_features.DeviceSetupActivity;

/**
 * Implemented by the activity component; the activity's Hilt base calls it once to inject the activity.
 */
public interface DeviceSetupActivity_GeneratedInjector {
    void injectMoreFeaturesActivity(DeviceSetupActivity activity);
}
