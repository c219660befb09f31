package network.firmware;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.jalvazo.platform.sky.data.network.cloud.firmware.FirmwareInfoResponse;

/**
 * Retrofit service for the firmware info endpoint.
 */
public interface RemoteFirmwareService {
    /**
     * productVariant and currentVersion are sent as the product and version query parameters.
     */
    @GET("api/v1/firmware/info")
    public Object fetchFirmwareInfo(@Query("product") String productVariant, @Query("version") String currentVersion, Continuation<? super FirmwareInfoResponse> continuation);
}
