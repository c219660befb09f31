package app.firmware2;

import com.jalvazo.platform.sky.data.network.device.firmware.responses.StartFirmwareUpgradeResponse;
import com.jalvazo.platform.sky.data.network.device.firmware.responses.StopFirmwareUpgradeResponse;
import com.jalvazo.platform.sky.data.network.device.firmware.responses.UpdateFirmwareStatusResponse;
import com.jalvazo.platform.sky.data.network.device.firmware.responses.UploadFirmwareResponse;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for device firmware. Each method is a suspend function that takes a
 * Continuation.
 */
public interface FirmwareApi {
    /**
     * The upgrade type and download URL are sent as query parameters on a PUT, with no request
     * body.
     */
    @PUT("api/v1/firmware/upgrade/start")
    Object startFirmwareUpgrade(@Query("type") String type, @Query("download_url") String downloadUrl, Continuation<? super StartFirmwareUpgradeResponse> continuation);

    @PUT("api/v1/firmware/upgrade/stop")
    Object stopFirmwareUpgrade(Continuation<? super StopFirmwareUpgradeResponse> continuation);

    /**
     * The firmware is sent as a single multipart part.
     */
    @Multipart
    @POST("api/v1/firmware")
    Object uploadFirmware(@Part MultipartBody.Part part, Continuation<? super UploadFirmwareResponse> continuation);

    /**
     * Reads the current upgrade status.
     */
    @GET("api/v1/firmware/upgrade/status")
    Object getFirmwareUpgradeStatus(Continuation<? super UpdateFirmwareStatusResponse> continuation);
}
