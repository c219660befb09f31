package deviceaccess;

import com.jalvazo.platform.sky.model.device.DeviceAccessMode;

/** One row of the device access dialog: the mode and the label the list shows for it. */
final class DeviceAccessOption {
    private final DeviceAccessMode mode;
    private final String label;

    DeviceAccessOption(DeviceAccessMode mode, String label) {
        this.mode = mode;
        this.label = label;
    }

    DeviceAccessMode getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return label;
    }
}
