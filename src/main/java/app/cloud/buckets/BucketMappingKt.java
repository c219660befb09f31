package app.cloud.buckets;

import com.jalvazo.platform.cloudstorage.data.network.buckets.BucketResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import kotlin.jvm.internal.Intrinsics;

import app.cache.entry.Bucket;

public abstract class BucketMappingKt {
   /**
    * The id comes from the caller, not from the resource, so the same resource can be filed under
    * any key.
    */
   public static final Bucket toBucket(BucketResource resource, String bucketId) {
      Intrinsics.checkNotNullParameter(resource, "<this>");
      Intrinsics.checkNotNullParameter(bucketId, "bucketId");
      String title = resource.getTitle();
      String revision = resource.getRevision();
      long updatedAt = resource.getUpdatedAt();
      // Mask 100 leaves the third, sixth and seventh arguments to their defaults.
      Bucket bucket = new Bucket(bucketId, title, null, updatedAt, revision, false, false, 100, null);
      return bucket;
   }

   /**
    * Each map key becomes that bucket's id. The list follows the map's iteration order, and an
    * empty map gives an empty list.
    */
   public static final List toBucketList(Map resources) {
      Intrinsics.checkNotNullParameter(resources, "<this>");
      Collection buckets = (Collection)(new ArrayList());
      Iterator iterator = resources.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         Object value = entry.getValue();
         Object key = entry.getKey();
         // A key that is not a String or a value that is not a BucketResource fails here with
         // ClassCastException.
         Object bucket = toBucket((BucketResource)value, (String)key);
         buckets.add(bucket);
      }

      return (List)buckets;
   }
}
