/*
 * Translates exceptions from the network layer into CloudStorageException values that carry an
 * error category. HTTP errors are classified by status code, and I/O-level failures become a
 * network error. Cancellation is rethrown, and any other exception is wrapped without a category.
 * The status map is built once in the static initialiser and is only read afterwards.
 */
package app.bucket;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.storage2.CloudErrorType;
import app.storage2.NetworkErrorTypes;
import app.storage2.ServerErrorTypes;

import com.jalvazo.platform.cloudstorage.CloudStorageException;
import com.jalvazo.platform.cloudstorage.CommunicationCloudStorageException;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Map;
import java.util.concurrent.CancellationException;

import okhttp3.internal.http2.ConnectionShutdownException;

import retrofit2.HttpException;

public final class CloudErrorMapper {
    public static final CloudErrorMapper INSTANCE = new CloudErrorMapper();
    /**
     * Maps the three client status codes that have their own category. Every other 4xx code falls
     * back to Unknown.
     */
    private static final Map errorStatusMap;

    private CloudErrorMapper() {
    }

    static {
        Map mapof = MapsKt.mapOf(
                TuplesKt.to(400, CloudErrorType.BadRequest.INSTANCE),
                TuplesKt.to(401, CloudErrorType.Unauthorized.INSTANCE),
                TuplesKt.to(403, CloudErrorType.Forbidden.INSTANCE)
        );
        errorStatusMap = mapof;
    }


    public final CloudStorageException toCloudStorageException(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "<this>");
        if (exception instanceof HttpException) {
            HttpException httpException = (HttpException) exception;
            int code = httpException.code();
            // For client errors, 401 maps to Unauthorized, while 404 is not in the map and becomes
            // Unknown.
            if (400 <= code && code < 500) {
                CloudErrorType cloudErrorType = (CloudErrorType) errorStatusMap.get(httpException.code());
                if (cloudErrorType == null) {
                    cloudErrorType = CloudErrorType.Unknown.INSTANCE;
                }
                return new CommunicationCloudStorageException(cloudErrorType, exception);
            }
            int serverCode = httpException.code();
            if (500 <= serverCode && serverCode < 600) {
                return new CommunicationCloudStorageException(ServerErrorTypes.ServerError.INSTANCE, exception);
            }
            // Codes outside 400-599, such as 302, reach this line.
            return new CommunicationCloudStorageException(CloudErrorType.Unknown.INSTANCE, exception);
        }
        // Plain I/O, connect and connection-shutdown failures skip this block and get the
        // NetworkError result at the end.
        if (!(exception instanceof IOException ? true : exception instanceof ConnectException ? true : exception instanceof ConnectionShutdownException)) {
            // Cancellation is rethrown unchanged, so it keeps propagating instead of being
            // reported as a storage error.
            if (exception instanceof CancellationException) {
                throw (CancellationException) exception;
            }
            return new CloudStorageException(exception);
        }
        return new CommunicationCloudStorageException(NetworkErrorTypes.NetworkError.INSTANCE, exception);
    }
}
