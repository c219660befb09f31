/*
 * Factory contract that turns a DtoNetworkDevice into a CloudLayoutProvider.
 */
package app.di5;

import app.layout.preview.CloudLayoutProvider;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public interface ScannerDeviceFactory {
    CloudLayoutProvider createScannerDevice(DtoNetworkDevice scannerDevice);
}
