package app.ui.mode;

import android.widget.TextView;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.device.DeviceMode;

/**
 * Marks a device row's title with the device's working mode: an automatic-mode device gets the
 * auto-mode badge after its name, every other mode none.
 */
public final class DeviceModeBinder {
    private DeviceModeBinder() {
    }

    public static void bind(TextView title, String deviceMode) {
        boolean auto = DeviceMode.Companion.fromString(deviceMode) instanceof DeviceMode.Auto;
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, auto ? R.drawable.device_mode_auto : 0, 0);
    }
}
