/*
 * Declares one callback, attach, which takes an AlarmsActivity.
 */
package app.alarms;

import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmsActivity;

public interface AlarmsActivityInjector {
   void attach(AlarmsActivity activity);
}
