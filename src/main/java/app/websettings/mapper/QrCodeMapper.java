/*
 * Maps QR-scan requests and results between the page's JSON object and the native QrCodeSetting,
 * with the id and settings id nested in a config object on both sides.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.websettings.ScanQrCodeJsObject;
import com.jalvazo.platform.sky.model.websettings.QrCodeSetting;
import com.jalvazo.platform.sky.model.websettings.QrCodeSettingConfig;

public abstract class QrCodeMapper
{
    public static final QrCodeSetting toQrCodeSetting(ScanQrCodeJsObject scanQrCodeJsObject)
    {
        Intrinsics.checkNotNullParameter(scanQrCodeJsObject, "<this>");

        // The config is read without a null check, so JSON with no config object throws here;
        // scanQr in the bridge turns that into showError.
        return new QrCodeSetting(new QrCodeSettingConfig(scanQrCodeJsObject.getConfig().getId(), scanQrCodeJsObject.getConfig().getSettingsId()), scanQrCodeJsObject.getData());
    }

    public static final ScanQrCodeJsObject toScanQrCodeJsObject(QrCodeSetting qrCodeSetting)
    {
        Intrinsics.checkNotNullParameter(qrCodeSetting, "<this>");

        // On the way out, a missing config still produces a config object, with both of its fields
        // null.
        return new ScanQrCodeJsObject(new ScanQrCodeConfig(qrCodeSetting.getConfig() != null ? qrCodeSetting.getConfig().getId() : null, qrCodeSetting.getConfig() != null ? qrCodeSetting.getConfig().getSettingId() : null), qrCodeSetting.getData());
    }
}
