/*
 * Shape types a panel can have; only one constant exists.
 */
package app.devicepanel;

public enum DeviceShapeType {
    TRIANGLE_64ZONES
}
