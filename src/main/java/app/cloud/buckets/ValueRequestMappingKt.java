package app.cloud.buckets;

import com.jalvazo.platform.cloudstorage.data.network.buckets.ValueRequest;

import kotlin.jvm.internal.Intrinsics;

import app.cache.entry.KeyValuePair;

public abstract class ValueRequestMappingKt {
   /**
    * Only name, value and sensitive flag go in the body. The key travels in the path or as the map
    * key, and the timestamp is left out.
    */
   public static final ValueRequest toValueRequest(KeyValuePair keyValue) {
      Intrinsics.checkNotNullParameter(keyValue, "<this>");
      ValueRequest request = new ValueRequest(keyValue.getName(), keyValue.getValue(), keyValue.isSensitive());
      return request;
   }
}
