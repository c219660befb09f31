package app.di;

import com.jalvazo.platform.sky.ui.MainActivity;

/**
 * Implemented by the activity component; the activity's Hilt base calls it once to inject the activity.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
