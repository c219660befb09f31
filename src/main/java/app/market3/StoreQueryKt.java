/*
 * toCommaSeparated joins a list into a single comma-separated string with no prefix, suffix or
 * length limit, and a null list gives null. toDisplayTypeQueryMap turns (ScreenLayoutType, Size)
 * pairs into entries for the encoded query map that StoreApi methods accept.
 */
package app.market3;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.Size;
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds query parameters for store requests.
 */
public abstract class StoreQueryKt {
  public static final String toCommaSeparated(final List values) {
    return values != null ? CollectionsKt.joinToString((Iterable)values, ",", "", "", -1, "...", null) : null;
  }

  /**
   * Each pair becomes the key client_display_type[<lowercased layout name>][] with the value
   * widthxheight. For example, a layout whose name() is ROUND with a 390 by 390 size gives
   * client_display_type[round][]=390x390. toMap keeps the last value for a repeated key, so two
   * sizes for the same layout collapse to the later one. A null list gives an empty map.
   */
  public static final Map toDisplayTypeQueryMap(final List displays) {
    Map result;
    if (displays != null) {
      Iterable iterable = (Iterable)displays;
      Collection entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      Iterator iterator = iterable.iterator();

      while (iterator.hasNext()) {
        Pair pair = (Pair)iterator.next();
        String layoutName = ((ScreenLayoutType)pair.getFirst()).name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(layoutName, "toLowerCase(...)");
        StringBuilder size = new StringBuilder();
        size.append(((Size)pair.getSecond()).getWidth());
        size.append('x');
        size.append(((Size)pair.getSecond()).getHeight());
        entries.add(TuplesKt.to("client_display_type[" + layoutName + "][]", size.toString()));
      }

      result = MapsKt.toMap(entries);
      if (result != null) {
        return result;
      }
    }

    result = MapsKt.emptyMap();
    return result;
  }
}
