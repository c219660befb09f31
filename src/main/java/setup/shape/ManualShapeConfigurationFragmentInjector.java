package setup.shape;

import com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationFragment;

/**
 * Specifies the contract between the caller and an injector.
 */
public interface ManualShapeConfigurationFragmentInjector {
    /**
     * Performs injection into the consumer.
     *
     * @param consumer An object that requests injection.
     */
    void inject(ManualShapeConfigurationFragment consumer);
}
