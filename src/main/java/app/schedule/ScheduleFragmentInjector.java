/*
 * Injection hook that fills the dependencies of a ScheduleFragment.
 */
package app.schedule;

import com.jalvazo.platform.sky.ui.device.schedule.ScheduleFragment;

public interface ScheduleFragmentInjector {
    void inject(ScheduleFragment fragment);
}
