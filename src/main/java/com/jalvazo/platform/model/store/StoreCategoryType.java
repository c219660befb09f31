/*
 * Lists the category kinds that Gson maps from the JSON strings "category", "collection" and
 * "list".
 */
package com.jalvazo.platform.model.store;

import com.google.gson.annotations.SerializedName;

public enum StoreCategoryType {
    @SerializedName("category")
    CATEGORY,
    @SerializedName("collection")
    COLLECTION,
    @SerializedName("list")
    LIST;

}
