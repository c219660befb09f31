package app.alarms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.jalvazo.platform.sky.model.websettings.alarms.Alarm;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmEntry;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The alarm list: the web settings' alarms come in, one is added, one edited, one removed; the list goes back sorted by time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmsViewModelTest {
    @Test
    public void addEditRemoveAndHandBack() {
        AlarmsViewModel vm = (AlarmsViewModel) new AlarmsViewModelFactory().create(AlarmsViewModel.class);
        List<List<Alarm>> shown = new ArrayList<>();
        vm.getSortedAlarms().observeForever(shown::add);
        List<Alarm> in = new ArrayList<>();
        for (AlarmEntry e : Arrays.asList(new AlarmEntry(true, false, "alarm2", "09:15", false, Arrays.asList(1, 2)),
                new AlarmEntry(false, true, null, "06:45", true, null))) {
            in.add(AlarmMapper.toAlarm(e));
        }
        vm.setAlarms(in);
        vm.startAddingAlarm();
        shadowOf(Looper.getMainLooper()).idle();
        NavigateToBravoVioEventParams add = vm.getEditorEvents().getValue().getContent();
        Alarm added = add.getAlarm();
        added.setTime(LocalTime.of(7, 0));
        vm.addAlarm(added);
        Alarm nine = in.get(0);
        vm.replaceAlarm(new Alarm(LocalTime.of(3, 3), null, true, true, false, Collections.emptyList()), nine); // not in the list: ignored
        vm.replaceAlarm(nine, new Alarm(LocalTime.of(5, 30), nine.getSound(), true, false, false, nine.getDays()));
        vm.removeAlarms(Collections.singletonList(in.get(1))); // 06:45
        shadowOf(Looper.getMainLooper()).idle();

        List<String> times = new ArrayList<>();
        for (Alarm a : shown.get(shown.size() - 1)) times.add(AlarmMapper.toAlarmEntry(a).getTime());
        assertEquals(Arrays.asList("05:30", "07:00"), times);
        assertEquals(Arrays.asList(1, 2), AlarmMapper.toAlarmEntry(shown.get(shown.size() - 1).get(0)).getDaysOfWeek());
    }
}
