/*
 * Turns a screen-saver response body into the active ScreenSaver setting and into the list of
 * modes the device offers. toScreenSaver picks one mode by priority: an enabled time-based mode
 * first, then an enabled when-dark mode, otherwise Off. toScreenSaverModes lists Off followed by
 * every mode whose resource is present, whatever its enabled flag. Both methods parse the local
 * start and end times with LocalTime.parse and leave a bound null when its string is absent.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.device.info.ModeTimeBasedResource;
import com.jalvazo.platform.sky.data.network.device.info.ModeWhenDarkResource;
import com.jalvazo.platform.sky.data.network.device.info.ScreenSaverResponseBody;
import com.jalvazo.platform.sky.model.info.ScreenSaver;
import com.jalvazo.platform.sky.model.info.ScreenSaverMode;

import java.time.LocalTime;

import java.util.List;

public abstract class ScreenSaverMapper {
   public static final ScreenSaver toScreenSaver(ScreenSaverResponseBody body) {
      Intrinsics.checkNotNullParameter(body, "<this>");
      ScreenSaverMode screenSaverMode;
      ModeTimeBasedResource timeBased = body.getModes().getTimeBased();
      // If both modes are enabled, time-based wins and when-dark is ignored.
      if (timeBased != null && timeBased.getEnabled()) {
         String startTime = body.getModes().getTimeBased().getLocalStartTime();
         LocalTime st = null;
         if (startTime != null) {
            // LocalTime.parse expects ISO text such as "22:30" and throws DateTimeParseException
            // on anything else.
            st = LocalTime.parse(startTime);
         }

         // The same variable is reused to hold the end-time string.
         startTime = body.getModes().getTimeBased().getLocalEndTime();
         LocalTime et = null;
         if (startTime != null) {
            et = LocalTime.parse(startTime);
         }

         screenSaverMode = new ScreenSaverMode.TimeBased(st, et);
      } else {
         ModeWhenDarkResource whenDark = body.getModes().getWhenDark();
         if (whenDark != null && whenDark.getEnabled()) {
            screenSaverMode = ScreenSaverMode.WhenDark.INSTANCE;
        } else {
          screenSaverMode = ScreenSaverMode.Off.INSTANCE;
        }
      }


      // The widget UUID is passed through unchanged, whatever mode was chosen.
      return new ScreenSaver(screenSaverMode, body.getWidgetUuid());
   }

   public static final List<ScreenSaverMode> toScreenSaverModes(ScreenSaverResponseBody body) {
      Intrinsics.checkNotNullParameter(body, "<this>");
      // Off is always the first entry, and the list is mutable so present modes can be appended in
      // the order TimeBased, then WhenDark.
      List<ScreenSaverMode> modes = CollectionsKt.mutableListOf(new ScreenSaverMode[]{ScreenSaverMode.Off.INSTANCE});
      if (body.getModes().getTimeBased() != null) {
            String startTime = body.getModes ().getTimeBased().getLocalStartTime();
         LocalTime st = null;
         if (startTime != null) {
            st = LocalTime.parse(startTime);
         }

         startTime = body.getModes().getTimeBased().getLocalEndTime();
         LocalTime et = null;
         if (startTime != null) {
            et = LocalTime.parse(startTime);
         }

         modes.add(new ScreenSaverMode.TimeBased(st, et));
      }

         // The result holds one to three entries; for example, it is [Off, WhenDark] when only the
         // when-dark resource exists.
         if (body.getModes().getWhenDark() != null) {
        modes.add(ScreenSaverMode.WhenDark.INSTANCE);
      }

      return modes;
   }
}
