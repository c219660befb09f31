package ble.scan;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * Receives Bluetooth LE scan results and failures. Subclasses must handle single results and
 * failures; batch results are ignored unless overridden.
 */
public abstract class ScanCallback
{

    /**
     * @param callbackType Determines how this callback was triggered.
     * @param result A Bluetooth LE scan result.
     */
    public abstract void onScanResult(int callbackType, ScanResult result);

    /**
     * @param results List of scan results.
     */
    public void onBatchScanResults(List<ScanResult> results)
    {
    }

    /**
     * @param errorCode Error code for scan failure.
     */
    public abstract void onScanFailed(int errorCode);

}
