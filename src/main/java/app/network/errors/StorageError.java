/*
 * Storage failure causes; toDeviceException produces NoDiskSpaceLeft from the no_space_left code.
 */
package app.network.errors;

public enum StorageError {
    Unknown,
    NoDiskSpaceLeft
}
