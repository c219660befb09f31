/*
 * Reasons attached to DeviceError.BadRequest; the status tables here pair 400 with Unknown.
 */
package app.network.errors;

public enum ErrorCode {
    Unknown,
    InvalidCredentials,
    ValidationError,
    InvalidCurrentPassword,
    EmailAlreadyInUse,
    NameAlreadyInUse
}
