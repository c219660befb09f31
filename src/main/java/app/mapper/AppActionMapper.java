/*
 * Converts device app actions between the in-memory list and the database map keyed by action id.
 * toActionEntityMap pairs each action's id with an entity holding its index, title and icon URL.
 * toDeviceAppActions reverses this, taking each map key as the action id. DeviceAppMapper calls
 * both when it stores and loads apps.
 */
package app.mapper;

import com.jalvazo.platform.sky.data.db.apps.DeviceAppActionEntity;
import com.jalvazo.platform.sky.model.apps.DeviceAppAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppActionMapper {

  /**
   * Convert to action entities as needed in the database,
   * see {@link com.jalvazo.platform.sky.data.db.apps.DeviceAppEntity#actions}
   */
  public static final Map toActionEntityMap(final List list) {
    Intrinsics.checkNotNullParameter(list, "<this>");
    Iterable actions = (Iterable) list;
    Collection pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actions, 10));
    for (DeviceAppAction action : (Iterable<DeviceAppAction>) actions) {
      pairs.add(TuplesKt.to(action.getId(),
          new DeviceAppActionEntity(action.getIndex(), action.getTitle(), action.getIconUrl())));
    }

    // MapsKt.toMap keeps the last pair for a repeated key, so two actions sharing an id collapse
    // into one entry. An empty list gives an empty map.
    return MapsKt.toMap(pairs);
  }

  /**
   * Convert to list of device app actions from database entities,
   * see {@link com.jalvazo.platform.sky.data.db.apps.DeviceAppEntity#actions}
   */
  public static final List toDeviceAppActions(final Map map) {
    Intrinsics.checkNotNullParameter(map, "<this>");
    ArrayList actions = new ArrayList<>(map.size());
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      DeviceAppActionEntity value = (DeviceAppActionEntity) entry.getValue();
      String title = value.getTitle();
      // A null stored title becomes an empty string. The result follows the map's iteration order,
      // not the stored index values.
      actions.add(new DeviceAppAction((String) entry.getKey(), value.getIndex(),
          title == null ? "" : title, value.getIcon()));
    }

    return actions;
  }
}
