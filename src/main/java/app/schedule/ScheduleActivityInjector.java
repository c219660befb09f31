/*
 * Injection hook that fills the dependencies of a ScheduleActivity.
 */
package app.schedule;

import com.jalvazo.platform.sky.ui.device.schedule.ScheduleActivity;

public interface ScheduleActivityInjector {
    void inject(ScheduleActivity activity);
}
