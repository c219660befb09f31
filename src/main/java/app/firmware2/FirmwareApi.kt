/*
 * Retrofit endpoints of a device's firmware upgrade: an image is either uploaded as multipart or
 * named by a download URL when the upgrade starts, and status and stop calls follow it.
 */
package app.firmware2

import com.jalvazo.platform.sky.data.network.device.firmware.responses.StartFirmwareUpgradeResponse
import com.jalvazo.platform.sky.data.network.device.firmware.responses.StopFirmwareUpgradeResponse
import com.jalvazo.platform.sky.data.network.device.firmware.responses.UpdateFirmwareStatusResponse
import com.jalvazo.platform.sky.data.network.device.firmware.responses.UploadFirmwareResponse


import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface FirmwareApi {
    /**
     * Retrofit leaves out any query value that is null, so a start without a download URL sends
     * only type.
     */
    @PUT("api/v1/firmware/upgrade/start")
    suspend fun startFirmwareUpgrade(@Query("type") type: String?, @Query("download_url") downloadUrl: String?): StartFirmwareUpgradeResponse

    @PUT("api/v1/firmware/upgrade/stop")
    suspend fun stopFirmwareUpgrade(): StopFirmwareUpgradeResponse

    @Multipart
    @POST("api/v1/firmware")
    suspend fun uploadFirmware(@Part part: MultipartBody.Part?): UploadFirmwareResponse

    @GET("api/v1/firmware/upgrade/status")
    suspend fun getFirmwareUpgradeStatus(): UpdateFirmwareStatusResponse
}
