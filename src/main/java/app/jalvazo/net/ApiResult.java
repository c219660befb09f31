/*
 * Carries either a non-null value with error null, or an error with value null. Only the value
 * constructor rejects null.
 */
package app.jalvazo.net;

public class ApiResult {

    public final Object value;
    public final Exception error;

    public ApiResult(Object result) {
        if (result == null) {
            throw new IllegalArgumentException("The result must not be null.");
        }
        this.value = result;
        this.error = null;
    }

    public ApiResult(Exception error) {
        this.value = null;
        this.error = error;
    }
}
