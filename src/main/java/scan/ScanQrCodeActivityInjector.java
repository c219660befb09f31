package scan;

import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.qrcode.ScanQrCodeActivity;

/**
 * Implemented by the activity component; the activity's Hilt base calls it once to inject the activity.
 */
public interface ScanQrCodeActivityInjector {
    void injectScanQrCodeActivity(ScanQrCodeActivity activity);
}
