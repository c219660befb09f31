package di;

import com.jalvazo.platform.sky.ui.setup.more_features.DeviceSetupActivity;

/** Injects the device setup activity (its base casts the activity component to this). */
public interface DeviceSetupActivity_GeneratedInjector {
    void injectMoreFeaturesActivity(DeviceSetupActivity activity);
}
