/*
 * Maps a whole alarms setting, an id plus a list of alarms, in both directions. Each element goes
 * through AlarmMapper, and the list keeps its order.
 */
package app.websettings.mapper;

import kotlin.collections.CollectionsKt;
import com.jalvazo.platform.sky.data.websettings.AlarmJsObject;
import com.jalvazo.platform.sky.data.websettings.AlarmsJsObject;
import com.jalvazo.platform.sky.model.websettings.alarms.Alarm;
import com.jalvazo.platform.sky.model.websettings.alarms.AlarmsSetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AlarmsMapper {

    public static final AlarmsSetting toAlarmsSetting(AlarmsJsObject object) {
        List list;
        Integer id = object.getId();
        List alarms = object.getAlarms();
        if (alarms != null) {
            // The list is presized to the source size, or to 10 when the source is not a
            // Collection.
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(alarms, 10));
            Iterator iterator = alarms.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                AlarmJsObject alarmJsObject = (AlarmJsObject) item;
                Alarm alarm = AlarmMapper.toAlarm(alarmJsObject);
                destination.add(alarm);
            }
            list = (List) destination;
        } else {
            // A missing alarm list in JSON becomes an empty list, so this path never hands
            // AlarmsSetting a null list.
            list = CollectionsKt.emptyList();
        }
        return new AlarmsSetting(id, list);
    }

    public static final AlarmsJsObject toAlarmsJsObject(AlarmsSetting setting) {
        Integer id = setting.getId();
        List alarms = setting.getAlarms();
        // Unlike the JSON direction, there is no null check here: the setting's alarm list must be
        // non-null.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(alarms, 10));
        Iterator iterator = alarms.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Alarm alarm = (Alarm) item;
            AlarmJsObject alarmJsObject = AlarmMapper.toAlarmJsObject(alarm);
            destination.add(alarmJsObject);
        }
        return new AlarmsJsObject(id, (List) destination);
    }

}
