package app.device;

import Cb.u_2;

import Gb.d_2;

import Qc.C_2;

import Sc.a_2;
import Sc.f_2;
import Sc.k_2;
import Sc.p_2;
import Sc.t_2;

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
   @p_2("api/v1/bluetooth")
   Object setBluetooth(@a_2 BluetoothRequest body, d_2<? super u_2> continuation);

   @f_2("api/v1/i18n/locales/regions")
   Object getRegions(d_2<? super RegionsResponseBody> continuation);

   @f_2("api/v1/bluetooth")
   Object getBluetooth(d_2<? super DeviceInfoBluetooth> continuation);

   @p_2("api/v1/display")
   Object setDisplay(@a_2 DisplayRequestBody body, d_2<? super u_2> continuation);

   @p_2("api/v1/security")
   Object setSecurity(@a_2 SecurityRequestBody body, d_2<? super u_2> continuation);

   @f_2("api/v1?status&memory=1&display=1&clock=1&audio=1&wifi=1&bluetooth=1&apps=1&screensaver=1&info=1&guiStatusIndicators=1&privacy=1&touch=1")
   Object getDeviceInfo(d_2<? super DeviceInfo> continuation);

   @p_2("api/v1/display/text")
   Object setDisplayText(@a_2 DisplayTextConfig body, d_2<? super u_2> continuation);

   @f_2("api/v1/cloud")
   Object getCloudStatus(d_2<? super CloudStatusResponseBody> continuation);

   @p_2("api/v1/audio")
   Object setAudio(@a_2 AudioRequestBody body, d_2<? super u_2> continuation);

   @f_2("api/v1/display/text/list")
   Object getDisplayTextList(d_2<? super List<DisplayTextConfig>> continuation);

   @f_2("api/v1/cloud/update-config")
   Object getCloudUpdateConfig(d_2<? super u_2> continuation);

   @f_2("api/v1/status")
   Object getStatus(d_2<? super DeviceStatus> continuation);

   @f_2("api/v1/privacy")
   Object getPrivacy(d_2<? super PrivacyResponseBody> continuation);

   @f_2("api/v1/repo/update")
   Object triggerRepoUpdate(d_2<? super u_2> continuation);

   @f_2("api/v1/upgrade/status")
   Object getUpgradeStatus(d_2<? super FirmwareUpgradeCheckResponseBody> continuation);

   @f_2("api/v1/upgrade/check")
   Object checkUpgrade(d_2<? super FirmwareUpgradeCheckResponseBody> continuation);

   @f_2("api/v1/screensaver")
   Object getScreenSaver(d_2<? super ScreenSaverResponseBody> continuation);

   @p_2("api/v1/touch")
   Object setTouch(@a_2 TouchRequestBody body, d_2<? super u_2> continuation);

   @p_2("api/v1/info")
   Object setInfo(@a_2 DeviceModeBody body, d_2<? super u_2> continuation);

   @p_2("api/v1/guiStatusIndicators")
   Object setGuiIndicators(@a_2 GuiIndicatorsConfigRequestBody body, d_2<? super u_2> continuation);

   @p_2("api/v1/wifi/forget")
   Object forgetWifi(d_2<? super u_2> continuation);

   @p_2("api/v1/screensaver")
   Object setScreenSaver(@a_2 ScreenSaverRequestBody body, d_2<? super u_2> continuation);

   @f_2("api/v1/sounds")
   Object getSounds(@t_2("category") String category, d_2<? super List<String>> continuation);

   @f_2("api/v1/autoupdate")
   Object getAutoUpdate(d_2<? super AutoUpdateResponseBody> continuation);

   @f_2("api/v1/display")
   Object getDisplay(d_2<? super DisplayResponseBody> continuation);

   @p_2("api/v1/autoupdate")
   Object setAutoUpdate(@a_2 AutoUpdateRequestBody body, d_2<? super u_2> continuation);

   @f_2("api/v1/i18n/locales/languages")
   Object getLanguages(d_2<? super LanguagesResponseBody> continuation);

   @p_2("api/v1/clock")
   Object setClock(@a_2 ClockRequestBody body, d_2<? super u_2> continuation);

   @p_2("api/v1/privacy")
   Object setPrivacy(@a_2 PrivacyRequestBody body, d_2<? super u_2> continuation);

   @p_2("api/v1/i18n/locale")
   Object setLocale(@a_2 LocaleRequestBody body, d_2<? super u_2> continuation);

   @p_2("api/v1/info")
   Object renameDevice(@a_2 RenameDeviceBody body, d_2<? super u_2> continuation);

   @Ba.a_2(
      unit = TimeUnit.MINUTES,
      duration = 1
   )
   @f_2("api/v1/log")
   @k_2({"Accept: application/octet-stream"})
   Object getLog(d_2<? super C_2<E_2>> continuation);

   @f_2("api/v1/sounds/play")
   Object playSound(@t_2("category") String category, @t_2("id") String id, d_2<? super u_2> continuation);

   @f_2("api/v1?info=1")
   Object getDeviceInfoFiltered(@t_2("display") Integer display, @t_2("audio") Integer audio, @t_2("wifi") Integer wifi, @t_2("bluetooth") Integer bluetooth, @t_2("apps") Integer apps, @t_2("screensaver") Integer screensaver, @t_2("memory") Integer memory, @t_2("privacy") Integer privacy, @t_2("guiStatusIndicators") Integer guiStatusIndicators, @t_2("status") Integer status, @t_2("clock") Integer clock, @t_2("touch") Integer touch, d_2<? super DeviceInfo> continuation);
}
