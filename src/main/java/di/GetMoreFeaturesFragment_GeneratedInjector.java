package di;

import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesFragment;

/** Injects the get-more-features screen (its base casts the fragment component to this). */
public interface GetMoreFeaturesFragment_GeneratedInjector {
    void injectGetMoreFeaturesFragment(GetMoreFeaturesFragment fragment);
}
