/*
 * Holds the user's own apps and the apps shared with them, filled by Gson from the JSON keys in
 * the companion constants; both lists and their entries may be null.
 */
package com.jalvazo.platform.model.store

import com.google.gson.annotations.SerializedName

data class MarketPrivateApps (
    @field:SerializedName(JSON_KEY_MY) val myApps: List<StoreApp?>?,
    @field:SerializedName(JSON_KEY_SHARED_WITH_ME) val sharedWithMe: List<StoreApp?>?
) {
    companion object {
        private const val JSON_KEY_MY = "my"
        private const val JSON_KEY_SHARED_WITH_ME = "shared_with_me"
    }
}
