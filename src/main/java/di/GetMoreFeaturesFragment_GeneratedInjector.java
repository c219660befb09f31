package di;

import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once to inject the fragment.
 */
public interface GetMoreFeaturesFragment_GeneratedInjector {
    void injectGetMoreFeaturesFragment(GetMoreFeaturesFragment fragment);
}
