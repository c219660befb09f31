/*
 * Country entry parsed by Gson from the countries response. Equality and hash code use only iso,
 * so two entries with the same iso are equal even if their names differ. Ordering uses name, so
 * sorting and equality do not agree. compareTo needs non-null names on both sides, which the
 * isValid filter ensures before sorting.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.json.Content;

final class Country implements Comparable<Country>, Content {
    @SerializedName("iso")
    private String iso;
    @SerializedName("apple_store_no")
    private String appleStoreNo;
    @SerializedName("name")
    private String name;

    Country() {
    }

    public int compareTo(Country another) {
        return name.compareTo(another.name);
    }

    public String getAppleStoreNo() {
        return appleStoreNo;
    }

    public String getIso() {
        return iso;
    }

    /**
     * A country is usable only when both iso and name are non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(iso) && !TextUtils.isEmpty(name);
    }

    public boolean equals(Object another) {
        if (this == another)
            return true;
        if (another == null || Country.class != another.getClass())
            return false;
        Country country = (Country) another;
        return iso == null ? country.iso == null : iso.equals(country.iso);
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return iso == null ? 0 : iso.hashCode();
    }
}
