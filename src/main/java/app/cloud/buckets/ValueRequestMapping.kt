/*
 * Builds the bucket API's write body from a local pair. The key and the sync flags are not part of
 * the body.
 */
@file:JvmName("ValueRequestMappingKt")

package app.cloud.buckets

import app.cache.entry.KeyValuePair
import com.jalvazo.platform.cloudstorage.data.network.buckets.ValueRequest

fun KeyValuePair.toValueRequest(): ValueRequest = ValueRequest(name, value, isSensitive)
