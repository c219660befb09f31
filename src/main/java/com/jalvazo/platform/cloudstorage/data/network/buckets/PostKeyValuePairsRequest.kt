/*
 * Without SerializedName, Gson uses the property name, "data", for the map.
 */
package com.jalvazo.platform.cloudstorage.data.network.buckets

import androidx.annotation.Keep

@Keep
data class PostKeyValuePairsRequest(
    val data: Map<String, ValueRequest>,
)
