/*
 * Converts one caught exception from a device call into a JalvaZoException, wrapping mapped errors
 * in DeviceCommunicationException. Status codes go through the shared table in ErrorMappingKt, and
 * the error body is never read. Beyond CloudExceptionMapper's cases, it maps malformed JSON to
 * ServerError.MissingCode and SSL failures to ConnectionError.SslFailure. Cancellations and
 * existing JalvaZoExceptions are still rethrown, and anything unclassified is wrapped in
 * ApplicationException.
 */
package app.network.errors;

import com.google.gson.stream.MalformedJsonException;
import com.jalvazo.platform.sky.data.common.ApplicationException;
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException;
import com.jalvazo.platform.sky.data.common.JalvaZoException;

import app.util2.AppLogger;

import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.http2.ConnectionShutdownException;

import retrofit2.HttpException;

public final class DeviceExceptionMapper {
    public static final DeviceExceptionMapper.Companion Companion = new DeviceExceptionMapper.Companion((DefaultConstructorMarker) null);
    private final Exception exception;

    public DeviceExceptionMapper(Exception from) {
        super();
        Intrinsics.checkNotNullParameter(from, "from");
        this.exception = from;
    }

    public final JalvaZoException toJalvaZoException() {
        try {
            AppLogger.warnWithCause("DeviceExceptionMapper", "Message: " + this.exception.getMessage(), this.exception);
            JalvaZoException result;
            // Gson's MalformedJsonException is an IOException, so this test has to come before the
            // I/O branch, which would otherwise report it as Disconnected.
            if (this.exception instanceof MalformedJsonException) {
                result = new DeviceCommunicationException(ServerError.MissingCode.INSTANCE, this.exception);
            } else {
                if (this.exception instanceof HttpException) {
                    int statusCode = ((HttpException) this.exception).code();
                    if (400 <= statusCode && statusCode < 500) {
                        // For example, 401 finds Unauthorized, 400 finds
                        // BadRequest(ErrorCode.Unknown), and 404, absent from the table, falls
                        // back to DeviceError.Unknown.
                        DeviceError error = (DeviceError) ErrorMappingKt.getErrorMappings().get(((HttpException) this.exception).code());
                        DeviceError mappedError = error == null ? DeviceError.Unknown.INSTANCE : error;
                        result = new DeviceCommunicationException(mappedError, this.exception);
                    } else {
                        // A 5xx becomes ServerError.UnknownCode, while statuses outside 400 to 599
                        // fall through to DeviceError.Unknown.
                        result = 500 <= statusCode && statusCode < 600
                                ? new DeviceCommunicationException(ServerError.UnknownCode.INSTANCE, this.exception)
                                : new DeviceCommunicationException(DeviceError.Unknown.INSTANCE, this.exception);
                    }
                } else if (this.exception instanceof SSLException) {
                    // SSLException is also an IOException, so testing it before the I/O branch
                    // keeps TLS failures apart from plain disconnects.
                    result = new DeviceCommunicationException(ConnectionError.SslFailure.INSTANCE, this.exception);
                } else if (!(this.exception instanceof IOException) && !(this.exception instanceof ConnectException) && !(this.exception instanceof ConnectionShutdownException)) {
                    // Cancellation goes back to the caller unchanged, and a JalvaZoException is
                    // not wrapped a second time.
                    if (this.exception instanceof CancellationException || this.exception instanceof JalvaZoException) {
                        throw this.exception;
                    }

                    result = new ApplicationException(this.exception);
                } else {
                    // Any other IOException, including connect failures and shut-down connections,
                    // counts as a lost connection.
                    result = new DeviceCommunicationException(ConnectionError.Disconnected.INSTANCE, this.exception);
                }
            }

            return result;
        } catch (Throwable thrown) {
            // Carries the rethrow from above out of the method unchanged, without wrapping it or
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it, as Kotlin does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The mapper for one caught exception; the form the callers use.
     */
    public static DeviceExceptionMapper from(Exception from) {
        return Companion.create(from);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DeviceExceptionMapper create(Exception from) {
            Intrinsics.checkNotNullParameter(from, "from");
            return new DeviceExceptionMapper(from);
        }
    }
}
