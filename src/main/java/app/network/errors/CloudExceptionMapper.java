/*
 * Converts one caught exception from a cloud call into a JalvaZoException, logging it first. An
 * HttpException is sorted by status code: 4xx through a fixed table into a DeviceError, 5xx into
 * ServerError.UnknownCode, and any other code into DeviceError.Unknown, each wrapped in
 * CloudCommunicationException. Network I/O failures become ConnectionError.Disconnected,
 * cancellations and existing JalvaZoExceptions are rethrown, and everything else is wrapped in
 * ApplicationException. A mapper is built per exception through from or Companion.create, and a
 * 4xx error body is consumed when it is read for logging.
 */
package app.network.errors;

import app.util2.AppLogger;

import com.jalvazo.platform.sky.data.common.ApplicationException;
import com.jalvazo.platform.sky.data.common.CloudCommunicationException;
import com.jalvazo.platform.sky.data.common.JalvaZoException;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns a failed cloud call into a JalvaZoException. Cancellations and existing
 * JalvaZoExceptions are rethrown rather than returned.
 */
public final class CloudExceptionMapper {
    public static final CloudExceptionMapper.Companion Companion = new CloudExceptionMapper.Companion((DefaultConstructorMarker) null);
    /**
     * Status-to-error table for 4xx codes: 400 gives BadRequest(ErrorCode.Unknown), 401 gives
     * Unauthorized and 403 gives Forbidden. Each mapper builds its own copy, with the same entries
     * as ErrorMappingKt's table.
     */
    private final Map errorMappings = MapsKt.mapOf(new Pair[]{TuplesKt.to(400, new DeviceError.BadRequest(ErrorCode.Unknown)), TuplesKt.to(401, DeviceError.Unauthorized.INSTANCE), TuplesKt.to(403, DeviceError.Forbidden.INSTANCE)});
    private final Exception exception;

    public CloudExceptionMapper(Exception from) {
        super();
        Intrinsics.checkNotNullParameter(from, "from");
        this.exception = from;
    }

    public final JalvaZoException toJalvaZoException() {
        try {
            // Logging comes before any branch, so even exceptions that are rethrown below are
            // recorded together with the exception itself.
            AppLogger.warnWithCause("CloudExceptionMapper", "Message: " + this.exception.getLocalizedMessage(), this.exception);
            JalvaZoException result;
            if (this.exception instanceof HttpException) {
                int statusCode = ((HttpException) this.exception).code();
                if (400 <= statusCode && statusCode < 500) {
                    Response response = ((HttpException) this.exception).response();
                    ResponseBody errorBody = response != null ? response.errorBody() : null;
                    // The body text is only logged; the mapping uses the status code alone. If
                    // reading it fails, that exception propagates through the catch below instead
                    // of producing a result.
                    String body = errorBody != null ? errorBody.string() : null;
                    AppLogger.warn("CloudExceptionMapper", "Body: " + body);
                    DeviceError error = (DeviceError) this.errorMappings.get(((HttpException) this.exception).code());
                    // Codes absent from the table fall back to DeviceError.Unknown. For example,
                    // 404 finds no entry and maps to Unknown, while 401 maps to Unauthorized.
                    DeviceError mappedError = error == null ? DeviceError.Unknown.INSTANCE : error;
                    result = new CloudCommunicationException(mappedError, this.exception);
                } else {
                    // Statuses outside 400 to 599 reach the last branch; a 304, for example, maps
                    // to DeviceError.Unknown rather than to a server error.
                    result = 500 <= statusCode && statusCode < 600
                            ? new CloudCommunicationException(ServerError.UnknownCode.INSTANCE, this.exception)
                            : new CloudCommunicationException(DeviceError.Unknown.INSTANCE, this.exception);
                }
            } else if (!(this.exception instanceof IOException) && !(this.exception instanceof ConnectException) && !(this.exception instanceof ConnectionShutdownException)) {
                // Cancellation must reach the caller as it is rather than turn into an error
                // value, and an exception that is already a JalvaZoException is not wrapped a
                // second time.
                if (this.exception instanceof CancellationException || this.exception instanceof JalvaZoException) {
                    throw this.exception;
                }

                result = new ApplicationException(this.exception);
            } else {
                // Reached for any IOException, which covers ConnectException and
                // ConnectionShutdownException; the HttpException test above runs first.
                result = new CloudCommunicationException(ConnectionError.Disconnected.INSTANCE, this.exception);
            }

            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it, as Kotlin does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so that the compiler sees the method end there.
        throw (T) thrown;
    }

    /**
     * The mapper for one caught exception; the form the callers use.
     */
    public static CloudExceptionMapper from(Exception from) {
        return Companion.create(from);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CloudExceptionMapper create(Exception from) {
            Intrinsics.checkNotNullParameter(from, "from");
            return new CloudExceptionMapper(from);
        }
    }
}
