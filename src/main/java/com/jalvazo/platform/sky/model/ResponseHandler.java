/*
 * Turns exceptions from network calls into error Resources that carry a short message, and wraps
 * successful data in a success Resource.
 */
package com.jalvazo.platform.sky.model;

import kotlin.jvm.internal.Intrinsics;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import app.util2.AppLogger;

public class ResponseHandler {
    private final String getErrorMessage(int code) {
        // The timeout code is checked before 401 and 404. Any other code, such as 500 or the
        // Integer.MAX_VALUE used for unknown exceptions, gives "Something went wrong" unless it
        // equals the timeout code.
        return code == ErrorCodes.SocketTimeOut.getCode() ? "Timeout" : code == 401 ? "Unauthorised" : code == 404 ? "Not found" : "Something went wrong";
    }

    public final <T> Resource<T> handleException(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        AppLogger.warnWithCause("ResponseHandler", "Exception: " + e.getMessage(), e);
        // Logs the exception, then chooses the code: the HTTP status for an HttpException, the
        // timeout code for a SocketTimeoutException, and Integer.MAX_VALUE otherwise.
        return e instanceof HttpException ? Resource.Companion.error(getErrorMessage(((HttpException) e).code()), null) : e instanceof SocketTimeoutException ? Resource.Companion.error(getErrorMessage(ErrorCodes.SocketTimeOut.getCode()), null) : Resource.Companion.error(getErrorMessage(Integer.MAX_VALUE), null);
    }

    public final <T> Resource<T> handleExceptionExcept500(Exception e) {

        Intrinsics.checkNotNullParameter(e, "e");
        // Same mapping as handleException but without logging, except that an HTTP 500 counts as
        // success with null data; a 404, for example, still gives "Not found".
        return e instanceof HttpException && ((HttpException)e).code() == 500 ? Resource.Companion.success(null) : (e instanceof HttpException ? Resource.Companion.error(getErrorMessage(((HttpException)e).code()), null) : (e instanceof SocketTimeoutException ? Resource.Companion.error(getErrorMessage(ErrorCodes.SocketTimeOut.getCode()), null) : Resource.Companion.error(getErrorMessage(Integer.MAX_VALUE), null)));

    }

    public final <T> Resource<T> handleSuccess(T data) {
        return Resource.Companion.success(data);
    }
}
