package app.shapeconfig;

import com.jalvazo.platform.sky.ui.setup.recognition.ShapeConfigurationActivity;

/** Injects the shape configuration activity (its base casts the activity component to this). */
public interface ShapeConfigurationActivityInjector {
    void injectShapeConfigurationActivity(ShapeConfigurationActivity activity);
}
