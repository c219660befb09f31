package di;

import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesActivity;

/**
 * Implemented by the activity component; the activity's Hilt base calls it once to inject the activity.
 */
public interface GetMoreFeaturesActivity_GeneratedInjector {
    void injectGetMoreFeaturesActivity(GetMoreFeaturesActivity activity);
}
