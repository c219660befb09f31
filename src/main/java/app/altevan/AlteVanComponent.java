package app.altevan;

import com.jalvazo.platform.sky.ui.setup.recognition.auto.AutoShapeRecognitionFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once to inject the fragment.
 */
public interface AlteVanComponent {
    void injectAutoShapeRecognitionFragment(AutoShapeRecognitionFragment fragment);
}
