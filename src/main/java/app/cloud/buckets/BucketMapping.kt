@file:JvmName("BucketMappingKt")

package app.cloud.buckets

import app.cache.entry.Bucket
import com.jalvazo.platform.cloudstorage.data.network.buckets.BucketResource

/**
 * The id comes from the caller, not from the resource, so the same resource can be filed under
 * any key. The data map stays unset, and the bucket starts neither in sync nor deleted.
 */
fun BucketResource.toBucket(bucketId: String): Bucket =
    Bucket(bucketId, title, null, updatedAt, revision, false, false)

/**
 * Each map key becomes that bucket's id. The list follows the map's iteration order, and an
 * empty map gives an empty list.
 */
fun Map<String, BucketResource>.toBucketList(): List<Bucket> = map { (key, value) -> value.toBucket(key) }
