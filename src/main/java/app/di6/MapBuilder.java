/*
 * Collects key/value pairs into a linked hash map sized from the count given to of, chained
 * through put; build returns an empty map when nothing was added, otherwise a read-only view.
 */
package app.di6;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder {
   private final Map map;

   private MapBuilder(int size) {
      this.map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(size);
   }

   public static MapBuilder of(int size) {
      return new MapBuilder(size);
   }

   public Map build() {
      return (Map)(this.map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.map));
   }

   public MapBuilder put(Object key, Object providerValue) {
      this.map.put(key, providerValue);
      return this;
   }
}
