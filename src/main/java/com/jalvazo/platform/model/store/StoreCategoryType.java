package com.jalvazo.platform.model.store;

import serialization.JsonFieldName;

public enum StoreCategoryType {
    /**
     * The annotation, not the constant name, gives the JSON value.
     */
    @JsonFieldName("category")
    CATEGORY,
    @JsonFieldName("collection")
    COLLECTION,
    @JsonFieldName("list")
    LIST;

}
