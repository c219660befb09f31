package scan;

/** Where the QR code scanner is: starting, looking through the camera, or stopped by a failure. */
public enum ScanStatus {
    INITIALISING,
    SCANNING,
    FAILED
}
