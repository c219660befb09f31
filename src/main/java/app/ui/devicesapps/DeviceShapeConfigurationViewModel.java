/*
 * Exposes a device's shape-configuration flag as LiveData derived from the repository's device
 * stream, along with a one-shot navigation channel that the fragment observes. Calling
 * triggerNavigation sends a Unit event through the channel, and the fragment answers it by opening
 * the configuration activity.
 */
package app.ui.devicesapps;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.device.repository.DeviceListRepository;
import app.lifecycle2.EventChannel;
import app.lifecycle2.NavigationFlow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.jalvazo.platform.sky.model.JalvaZoDevice;

/**
 * ViewModel for the DeviceShapeConfigurationFragment for the shape configuration.
 */
public final class DeviceShapeConfigurationViewModel extends ViewModel {

    /**
     * Held as EventChannel so this class can call send, while getNavigateEvent hands it out as
     * NavigationFlow.
     */
    private final EventChannel navigateEvent = new EventChannel();
    private final LiveData deviceLiveData;
    private final LiveData shapeConfigurationPossibleLiveData;

    public DeviceShapeConfigurationViewModel(String deviceId, DeviceListRepository deviceListRepo) {
        super();
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceListRepo, "deviceListRepo");

        // Kept only as the source of the mapped flag; each new device emission recomputes the
        // flag.
        deviceLiveData = deviceListRepo.observeDevice(deviceId);
        // Maps each device emission to its shape-configuration flag; the cast assumes
        // observeDevice emits JalvaZoDevice values.
        shapeConfigurationPossibleLiveData = Transformations.map(deviceLiveData, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return ((JalvaZoDevice) it).isShapeConfigurationPossible();
        });
    }

    public final NavigationFlow getNavigateEvent() {
        return navigateEvent;
    }

    public final LiveData getShapeConfigurationPossibleLiveData() {
        return shapeConfigurationPossibleLiveData;
    }

    public final void triggerNavigation() {
        navigateEvent.send(Unit.INSTANCE);
    }
}
