package errors;

/**
 * Why a cloud-storage call failed: app.storage2's CloudErrorType (4xx), ServerErrorTypes (5xx) and
 * NetworkErrorTypes (no answer).
 */
public abstract class StorageError {
}
