package app.cloud.buckets;

import Db.G_2;

import com.jalvazo.platform.cloudstorage.data.network.buckets.ValueResponse;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import kotlin.jvm.internal.Intrinsics;

import app.cache.entry.KeyValuePair;

public abstract class ValueMappingKt {
   public static final KeyValuePair toKeyValue(ValueResponse response, String key) {
      Intrinsics.checkNotNullParameter(response, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      String value = response.getValue();
      String name = response.getName();
      Boolean sensitive = response.isSensitive();
      // A missing sensitive flag counts as not sensitive.
      boolean isSensitive = sensitive != null ? sensitive : false;
      long updatedAt = response.getUpdatedAt();
      // The last two flags always start false for values read from the network.
      KeyValuePair keyValue = new KeyValuePair(key, value, name, isSensitive, updatedAt, false, false);
      return keyValue;
   }

   /**
    * Each response is mapped with its own map key, and the key is kept unchanged.
    */
   public static final Map toKeyValueMap(Map responses) {
      Intrinsics.checkNotNullParameter(responses, "<this>");
      // The linked map is filled in the responses' iteration order.
      Map keyValues = (Map)(new LinkedHashMap(G_2.e(responses.size())));
      Iterator iterator = responses.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         // A key that is not a String fails here with ClassCastException.
         Object keyValue = toKeyValue((ValueResponse)entry.getValue(), (String)entry.getKey());
         keyValues.put(entry.getKey(), keyValue);
      }

      return G_2.t(keyValues);
   }
}
