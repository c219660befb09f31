package di;

import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesActivity;

/** Injects the get-more-features activity (its base casts the activity component to this). */
public interface GetMoreFeaturesActivity_GeneratedInjector {
    void injectGetMoreFeaturesActivity(GetMoreFeaturesActivity activity);
}
