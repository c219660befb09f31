package app.altevan;

import com.jalvazo.platform.sky.ui.setup.recognition.auto.AutoShapeRecognitionFragment;

/** Injects the automatic shape recognition screen (its base casts the fragment component to this). */
public interface AlteVanComponent {
    void injectAutoShapeRecognitionFragment(AutoShapeRecognitionFragment fragment);
}
