package preview;

/**
 * The device-preview variable of the device-flow row layouts; the rows take it and show nothing of
 * it yet.
 */
public final class DevicePreview {
}
