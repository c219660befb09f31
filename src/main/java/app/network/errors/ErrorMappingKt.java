/*
 * Holds the status-to-DeviceError table shared with DeviceExceptionMapper, along with
 * toDeviceException, which turns an unsuccessful Retrofit response into a throwable and returns it
 * without throwing. A 5xx response is classified from an error code in its JSON error body, a 4xx
 * response by table lookup, and any other status becomes an ApplicationException.
 */
package app.network.errors;

import com.google.gson.Gson;
import com.jalvazo.platform.sky.data.common.ApplicationException;
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException;
import com.jalvazo.platform.sky.data.network.device.common.ApiErrorResponse;
import com.jalvazo.platform.sky.data.network.device.common.ErrorResource;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class ErrorMappingKt {
    private static final Map errorMappings;

    public static final Map getErrorMappings() {
        return errorMappings;
    }

    public static final Throwable toDeviceException(Response response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        int statusCode = response.code();
        if (500 <= statusCode && statusCode < 600) {
            Gson gson = new Gson();
            ResponseBody errorBody = response.errorBody();
            // A missing body gives null here, and so does an empty one, because Gson returns null
            // at end of input; both lead to MissingCode. Malformed JSON makes fromJson throw, and
            // that exception leaves the method instead of being returned.
            ApiErrorResponse apiErrorResponse = errorBody != null ? gson.fromJson(errorBody.charStream(), ApiErrorResponse.class) : null;
            ErrorResource error = apiErrorResponse != null ? apiErrorResponse.getError() : null;
            String code = error != null ? error.getCode() : null;
            ServerError serverError;
            // For example, an error code of no_space_left gives
            // InternalServerError(NoDiskSpaceLeft), any other code gives UnknownCode, and no code
            // at all gives MissingCode.
            if (code == null) {
                serverError = ServerError.MissingCode.INSTANCE;
            } else if (Intrinsics.areEqual(code, "no_space_left")) {
                serverError = new ServerError.InternalServerError(StorageError.NoDiskSpaceLeft);
            } else {
                serverError = ServerError.UnknownCode.INSTANCE;
            }

            // The null and the mask 2 leave the exception's second constructor argument at its
            // default value, as in BadRequest's mask constructor.
            return new DeviceCommunicationException(serverError, null, 2, null);
        }

        if (400 <= statusCode && statusCode < 500) {
            DeviceError deviceError = (DeviceError) errorMappings.get(response.code());
            // A 404, absent from the table, maps to DeviceError.Unknown.
            DeviceError mappedError = deviceError == null ? DeviceError.Unknown.INSTANCE : deviceError;
            return new DeviceCommunicationException(mappedError, null, 2, null);
        }

        // Statuses below 400 or from 600 up end here; a 304, for example, gives an
        // ApplicationException.
        return new ApplicationException("Can't convert response to jalvazo exception.");
    }

    static {
        // Shared by every lookup, so a 400 always returns the same BadRequest(ErrorCode.Unknown)
        // object.
        errorMappings = MapsKt.mapOf(new Pair[]{TuplesKt.to(400, new DeviceError.BadRequest(ErrorCode.Unknown)), TuplesKt.to(401, DeviceError.Unauthorized.INSTANCE), TuplesKt.to(403, DeviceError.Forbidden.INSTANCE)});
    }
}
