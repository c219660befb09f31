package app.device;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoBluetooth;
import com.jalvazo.platform.sky.data.network.device.info.AudioRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.AutoUpdateRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.AutoUpdateResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.ClockRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.CloudStatusResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.DeviceModeBody;
import com.jalvazo.platform.sky.data.network.device.info.DisplayRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.DisplayResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.DisplayTextConfig;
import com.jalvazo.platform.sky.data.network.device.info.FirmwareUpgradeCheckResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.GuiIndicatorsConfigRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.LanguagesResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.LocaleRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.PrivacyRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.PrivacyResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.RegionsResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.ScreenSaverRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.ScreenSaverResponseBody;
import com.jalvazo.platform.sky.data.network.device.info.SecurityRequestBody;
import com.jalvazo.platform.sky.data.network.device.info.TouchRequestBody;
import com.jalvazo.platform.sky.data.network.device.managment.RenameDeviceBody;
import com.jalvazo.platform.sky.data.network.device.requests.BluetoothRequest;
import com.jalvazo.platform.sky.model.DeviceStatus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import uc.E_2;

public interface DeviceApi {
   @PUT("api/v1/bluetooth")
   Object setBluetooth(@Body BluetoothRequest body, Continuation<? super Unit> continuation);

   @GET("api/v1/i18n/locales/regions")
   Object getRegions(Continuation<? super RegionsResponseBody> continuation);

   @GET("api/v1/bluetooth")
   Object getBluetooth(Continuation<? super DeviceInfoBluetooth> continuation);

   @PUT("api/v1/display")
   Object setDisplay(@Body DisplayRequestBody body, Continuation<? super Unit> continuation);

   @PUT("api/v1/security")
   Object setSecurity(@Body SecurityRequestBody body, Continuation<? super Unit> continuation);

   @GET("api/v1?status&memory=1&display=1&clock=1&audio=1&wifi=1&bluetooth=1&apps=1&screensaver=1&info=1&guiStatusIndicators=1&privacy=1&touch=1")
   Object getDeviceInfo(Continuation<? super DeviceInfo> continuation);

   @PUT("api/v1/display/text")
   Object setDisplayText(@Body DisplayTextConfig body, Continuation<? super Unit> continuation);

   @GET("api/v1/cloud")
   Object getCloudStatus(Continuation<? super CloudStatusResponseBody> continuation);

   @PUT("api/v1/audio")
   Object setAudio(@Body AudioRequestBody body, Continuation<? super Unit> continuation);

   @GET("api/v1/display/text/list")
   Object getDisplayTextList(Continuation<? super List<DisplayTextConfig>> continuation);

   @GET("api/v1/cloud/update-config")
   Object getCloudUpdateConfig(Continuation<? super Unit> continuation);

   @GET("api/v1/status")
   Object getStatus(Continuation<? super DeviceStatus> continuation);

   @GET("api/v1/privacy")
   Object getPrivacy(Continuation<? super PrivacyResponseBody> continuation);

   @GET("api/v1/repo/update")
   Object triggerRepoUpdate(Continuation<? super Unit> continuation);

   @GET("api/v1/upgrade/status")
   Object getUpgradeStatus(Continuation<? super FirmwareUpgradeCheckResponseBody> continuation);

   @GET("api/v1/upgrade/check")
   Object checkUpgrade(Continuation<? super FirmwareUpgradeCheckResponseBody> continuation);

   @GET("api/v1/screensaver")
   Object getScreenSaver(Continuation<? super ScreenSaverResponseBody> continuation);

   @PUT("api/v1/touch")
   Object setTouch(@Body TouchRequestBody body, Continuation<? super Unit> continuation);

   @PUT("api/v1/info")
   Object setInfo(@Body DeviceModeBody body, Continuation<? super Unit> continuation);

   @PUT("api/v1/guiStatusIndicators")
   Object setGuiIndicators(@Body GuiIndicatorsConfigRequestBody body, Continuation<? super Unit> continuation);

   @PUT("api/v1/wifi/forget")
   Object forgetWifi(Continuation<? super Unit> continuation);

   @PUT("api/v1/screensaver")
   Object setScreenSaver(@Body ScreenSaverRequestBody body, Continuation<? super Unit> continuation);

   @GET("api/v1/sounds")
   Object getSounds(@Query("category") String category, Continuation<? super List<String>> continuation);

   @GET("api/v1/autoupdate")
   Object getAutoUpdate(Continuation<? super AutoUpdateResponseBody> continuation);

   @GET("api/v1/display")
   Object getDisplay(Continuation<? super DisplayResponseBody> continuation);

   @PUT("api/v1/autoupdate")
   Object setAutoUpdate(@Body AutoUpdateRequestBody body, Continuation<? super Unit> continuation);

   @GET("api/v1/i18n/locales/languages")
   Object getLanguages(Continuation<? super LanguagesResponseBody> continuation);

   @PUT("api/v1/clock")
   Object setClock(@Body ClockRequestBody body, Continuation<? super Unit> continuation);

   @PUT("api/v1/privacy")
   Object setPrivacy(@Body PrivacyRequestBody body, Continuation<? super Unit> continuation);

   @PUT("api/v1/i18n/locale")
   Object setLocale(@Body LocaleRequestBody body, Continuation<? super Unit> continuation);

   @PUT("api/v1/info")
   Object renameDevice(@Body RenameDeviceBody body, Continuation<? super Unit> continuation);

   @Ba.a_2(
      unit = TimeUnit.MINUTES,
      duration = 1
   )
   @GET("api/v1/log")
   @Headers({"Accept: application/octet-stream"})
   Object getLog(Continuation<? super Response<E_2>> continuation);

   @GET("api/v1/sounds/play")
   Object playSound(@Query("category") String category, @Query("id") String id, Continuation<? super Unit> continuation);

   @GET("api/v1?info=1")
   Object getDeviceInfoFiltered(@Query("display") Integer display, @Query("audio") Integer audio, @Query("wifi") Integer wifi, @Query("bluetooth") Integer bluetooth, @Query("apps") Integer apps, @Query("screensaver") Integer screensaver, @Query("memory") Integer memory, @Query("privacy") Integer privacy, @Query("guiStatusIndicators") Integer guiStatusIndicators, @Query("status") Integer status, @Query("clock") Integer clock, @Query("touch") Integer touch, Continuation<? super DeviceInfo> continuation);
}
