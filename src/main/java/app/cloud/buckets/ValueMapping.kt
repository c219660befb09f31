@file:JvmName("ValueMappingKt")

package app.cloud.buckets

import app.cache.entry.KeyValuePair
import com.jalvazo.platform.cloudstorage.data.network.buckets.ValueResponse

// A missing sensitive flag counts as not sensitive. The last two flags always start false for
// values read from the network.
fun ValueResponse.toKeyValue(key: String): KeyValuePair =
    KeyValuePair(key, value, name, isSensitive ?: false, updatedAt, false, false)

/**
 * Each response is mapped with its own map key, and the key is kept unchanged.
 */
fun Map<String, ValueResponse>.toKeyValueMap(): Map<String, KeyValuePair> = mapValues { (key, value) -> value.toKeyValue(key) }
