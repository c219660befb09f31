package app.firmware2;

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeType;

import java.net.URL;

import kotlin.coroutines.Continuation;

/**
 * Firmware operations as suspend functions. uploadAndUpgrade reports upload progress through the
 * given listener.
 */
public interface FirmwareRepository {
    Object getUpgradeStatus(Continuation $completion);

    Object uploadAndUpgrade(Asset asset, UploadListener listener, Continuation $completion);

    Object startUpgrade(FirmwareUpgradeType upgradeType, URL url, Continuation $completion);

    Object stopUpgrade(Continuation $completion);
}
