package app.device;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.model.info.Sound;
import com.jalvazo.platform.sky.model.info.SoundCategory;

public interface DeviceInfoService {
   Object setSound(SoundCategory category, Sound sound, Continuation continuation);

   Object getSoundsByCategory(SoundCategory category, Continuation continuation);

   Object getDeviceInfo(Boolean display, Boolean audio, Boolean wifi, Boolean bluetooth, Boolean apps, Boolean screensaver, Boolean memory, Boolean privacy, Boolean guiStatusIndicators, Boolean status, Boolean clock, Boolean touch, Continuation continuation);

   public abstract class Defaults {
      // Each set bit in mask replaces the matching argument with its default (null).
      public static Object getDeviceInfo(DeviceInfoService service, Boolean display, Boolean audio, Boolean wifi, Boolean bluetooth, Boolean apps, Boolean screensaver, Boolean memory, Boolean privacy, Boolean guiStatusIndicators, Boolean status, Boolean clock, Boolean touch, Continuation continuation, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDeviceInfo");
         } else {
            if ((mask & 1) != 0) {
               display = null;
            }

            if ((mask & 2) != 0) {
               audio = null;
            }

            if ((mask & 4) != 0) {
               wifi = null;
            }

            if ((mask & 8) != 0) {
               bluetooth = null;
            }

            if ((mask & 16) != 0) {
               apps = null;
            }

            if ((mask & 32) != 0) {
               screensaver = null;
            }

            if ((mask & 64) != 0) {
               memory = null;
            }

            if ((mask & 128) != 0) {
               privacy = null;
            }

            if ((mask & 256) != 0) {
               guiStatusIndicators = null;
            }

            if ((mask & 512) != 0) {
               status = null;
            }

            if ((mask & 1024) != 0) {
               clock = null;
            }

            if ((mask & 2048) != 0) {
               touch = null;
            }

            return service.getDeviceInfo(display, audio, wifi, bluetooth, apps, screensaver, memory, privacy, guiStatusIndicators, status, clock, touch, continuation);
         }
      }
   }
}
