package setup.shape;

import com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationIntroFragment;

/**
 * Specifies the contract between the caller and an injector.
 */
public interface ManualShapeConfigurationIntroFragmentInjector {
    /**
     * Performs injection into the consumer.
     *
     * @param consumer An object that requests injection.
     */
    void inject(ManualShapeConfigurationIntroFragment consumer);
}
