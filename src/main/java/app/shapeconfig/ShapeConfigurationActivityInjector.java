package app.shapeconfig;

import com.jalvazo.platform.sky.ui.setup.recognition.ShapeConfigurationActivity;

/**
 * Implemented by the activity component; the activity's Hilt base calls it once to inject the activity.
 */
public interface ShapeConfigurationActivityInjector {
    void injectShapeConfigurationActivity(ShapeConfigurationActivity activity);
}
