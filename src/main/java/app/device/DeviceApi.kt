/*
 * Retrofit declaration of one display's local HTTP API under api/v1, where most setting areas pair
 * a GET that reads the current state with a PUT that sends a nullable body. Every method is a
 * suspend function, so a failing status is thrown to the caller as an HttpException. The exception
 * is getLog, whose Response wrapper leaves the status for the caller to check. Device info can be
 * read whole through getDeviceInfo or by section through getDeviceInfoFiltered, and both answer
 * with the same DeviceInfo model. Methods with no return type only report success or failure, and
 * any answer body is dropped.
 */
package app.device



import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query

import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.sky.data.network.device.info.AudioRequestBody
import com.jalvazo.platform.sky.data.network.device.info.AutoUpdateRequestBody
import com.jalvazo.platform.sky.data.network.device.info.AutoUpdateResponseBody
import com.jalvazo.platform.sky.data.network.device.info.ClockRequestBody
import com.jalvazo.platform.sky.data.network.device.info.CloudStatusResponseBody
import com.jalvazo.platform.sky.data.network.device.info.DeviceModeBody
import com.jalvazo.platform.sky.data.network.device.info.DisplayRequestBody
import com.jalvazo.platform.sky.data.network.device.info.DisplayResponseBody
import com.jalvazo.platform.sky.data.network.device.info.DisplayTextConfig
import com.jalvazo.platform.sky.data.network.device.info.FirmwareUpgradeCheckResponseBody
import com.jalvazo.platform.sky.data.network.device.info.GuiIndicatorsConfigRequestBody
import com.jalvazo.platform.sky.data.network.device.info.LanguagesResponseBody
import com.jalvazo.platform.sky.data.network.device.info.LocaleRequestBody
import com.jalvazo.platform.sky.data.network.device.info.PrivacyRequestBody
import com.jalvazo.platform.sky.data.network.device.info.PrivacyResponseBody
import com.jalvazo.platform.sky.data.network.device.info.RegionsResponseBody
import com.jalvazo.platform.sky.data.network.device.info.ScreenSaverRequestBody
import com.jalvazo.platform.sky.data.network.device.info.ScreenSaverResponseBody
import com.jalvazo.platform.sky.data.network.device.info.SecurityRequestBody
import com.jalvazo.platform.sky.data.network.device.info.TouchRequestBody
import com.jalvazo.platform.sky.data.network.device.managment.RenameDeviceBody
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothRequest
import com.jalvazo.platform.sky.model.DeviceStatus

import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

interface DeviceApi {
   @PUT("api/v1/bluetooth")
   suspend fun setBluetooth(@Body body: BluetoothRequest?)

   @GET("api/v1/i18n/locales/regions")
   suspend fun getRegions(): RegionsResponseBody

   @GET("api/v1/bluetooth")
   suspend fun getBluetooth(): DeviceInfoBluetooth

   @PUT("api/v1/display")
   suspend fun setDisplay(@Body body: DisplayRequestBody?)

   @PUT("api/v1/security")
   suspend fun setSecurity(@Body body: SecurityRequestBody?)

   /**
    * All thirteen query keys are fixed in the path, so this call always asks for every section.
    * The status key carries no value and is sent as a bare key.
    */
   @GET("api/v1?status&memory=1&display=1&clock=1&audio=1&wifi=1&bluetooth=1&apps=1&screensaver=1&info=1&guiStatusIndicators=1&privacy=1&touch=1")
   suspend fun getDeviceInfo(): DeviceInfo

   @PUT("api/v1/display/text")
   suspend fun setDisplayText(@Body body: DisplayTextConfig?)

   @GET("api/v1/cloud")
   suspend fun getCloudStatus(): CloudStatusResponseBody

   @PUT("api/v1/audio")
   suspend fun setAudio(@Body body: AudioRequestBody?)

   @GET("api/v1/display/text/list")
   suspend fun getDisplayTextList(): List<DisplayTextConfig>

   @GET("api/v1/cloud/update-config")
   suspend fun getCloudUpdateConfig()

   @GET("api/v1/status")
   suspend fun getStatus(): DeviceStatus

   @GET("api/v1/privacy")
   suspend fun getPrivacy(): PrivacyResponseBody

   /**
    * A GET whose answer body is dropped, so the caller only learns whether it succeeded.
    */
   @GET("api/v1/repo/update")
   suspend fun triggerRepoUpdate()

   /**
    * The status and check calls decode into the same FirmwareUpgradeCheckResponseBody type.
    */
   @GET("api/v1/upgrade/status")
   suspend fun getUpgradeStatus(): FirmwareUpgradeCheckResponseBody

   @GET("api/v1/upgrade/check")
   suspend fun checkUpgrade(): FirmwareUpgradeCheckResponseBody

   @GET("api/v1/screensaver")
   suspend fun getScreenSaver(): ScreenSaverResponseBody

   @PUT("api/v1/touch")
   suspend fun setTouch(@Body body: TouchRequestBody?)

   /**
    * setInfo and renameDevice both PUT to api/v1/info and differ only in the body type they
    * serialize.
    */
   @PUT("api/v1/info")
   suspend fun setInfo(@Body body: DeviceModeBody?)

   @PUT("api/v1/guiStatusIndicators")
   suspend fun setGuiIndicators(@Body body: GuiIndicatorsConfigRequestBody?)

   @PUT("api/v1/wifi/forget")
   suspend fun forgetWifi()

   @PUT("api/v1/screensaver")
   suspend fun setScreenSaver(@Body body: ScreenSaverRequestBody?)

   /**
    * A null category drops the query parameter, so the request goes to api/v1/sounds with no
    * query.
    */
   @GET("api/v1/sounds")
   suspend fun getSounds(@Query("category") category: String?): List<String>

   @GET("api/v1/autoupdate")
   suspend fun getAutoUpdate(): AutoUpdateResponseBody

   @GET("api/v1/display")
   suspend fun getDisplay(): DisplayResponseBody

   @PUT("api/v1/autoupdate")
   suspend fun setAutoUpdate(@Body body: AutoUpdateRequestBody?)

   @GET("api/v1/i18n/locales/languages")
   suspend fun getLanguages(): LanguagesResponseBody

   @PUT("api/v1/clock")
   suspend fun setClock(@Body body: ClockRequestBody?)

   @PUT("api/v1/privacy")
   suspend fun setPrivacy(@Body body: PrivacyRequestBody?)

   @PUT("api/v1/i18n/locale")
   suspend fun setLocale(@Body body: LocaleRequestBody?)

   @PUT("api/v1/info")
   suspend fun renameDevice(@Body body: RenameDeviceBody?)

   /**
    * The Timeout annotation marks this call with one minute. The Accept header asks for raw bytes,
    * and because the result is a Response, a failing status comes back as a value instead of being
    * thrown.
    */
   @app.timing.Timeout(
      unit = TimeUnit.MINUTES,
      duration = 1
   )
   @GET("api/v1/log")
   @Headers("Accept: application/octet-stream")
suspend fun getLog(): Response<ResponseBody>

   /**
    * Playing is requested with a GET, and either query parameter is left out when passed null.
    */
   @GET("api/v1/sounds/play")
   suspend fun playSound(@Query("category") category: String?, @Query("id") id: String?)

   /**
    * Only info=1 is fixed, and Retrofit leaves out any query parameter passed null. For example,
    * withDisplay = 1, withAudio = 1 and the rest null request api/v1?info=1&display=1&audio=1.
    * Passing 0 still sends the key, with the value 0.
    */
   @GET("api/v1?info=1")
   suspend fun getDeviceInfoFiltered(@Query("display") withDisplay: Int?, @Query("audio") withAudio: Int?, @Query("wifi") withWifi: Int?, @Query("bluetooth") withBluetooth: Int?, @Query("apps") apps: Int?, @Query("screensaver") screensaver: Int?, @Query("memory") memory: Int?, @Query("privacy") privacy: Int?, @Query("guiStatusIndicators") guiStatusIndicators: Int?, @Query("status") status: Int?, @Query("clock") clock: Int?, @Query("touch") touch: Int?): DeviceInfo
}
