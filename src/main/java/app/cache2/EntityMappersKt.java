/*
 * Converts between stored key/value pair entities and KeyValuePair objects, with the sensitivity
 * flag carried by which RawValue class wraps the value. It also builds a lookup map from a list of
 * entities, ordered by list position.
 */
package app.cache2;

import app.cache.entry.KeyValuePair;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class EntityMappersKt {
   public static final KeyValuePair toDto(KeyValuePairEntity pair) {
      RawValue value = pair.getValue();
      // 4 marks the third constructor argument as defaulted
      return new KeyValuePair(pair.getKey(), value != null ? value.getValue() : null, null, pair.getValue() instanceof RawStringValue, pair.getUpdatedAt(), pair.getInSync(), pair.isDeleted(), 4, null);
   }

   public static final KeyValuePairEntity toKeyValuePairEntity(KeyValuePair pair, String bucketId) {
      // Sensitive pairs are wrapped in RawStringValue, which toDto reads back as the sensitivity
      // flag, so the flag survives a round trip.
      return new KeyValuePairEntity(bucketId, pair.getKey(), (RawValue) (pair.isSensitive() ? new RawStringValue(pair.getValue()) : new RawValue(pair.getValue())), pair.getUpdatedAt(), pair.isInSync(), pair.isDeleted());
   }

   public static final Map toPairMap(List pairs) {
      Map map = (Map) (new LinkedHashMap());
      Iterator iterator = pairs.iterator();

      while (iterator.hasNext()) {
         KeyValuePairEntity pair = (KeyValuePairEntity) iterator.next();
         // A repeated key replaces the earlier entry but keeps its first position in the
         // LinkedHashMap.
         map.put(pair.getKey(), toDto(pair));
      }

      return map;
   }
}
