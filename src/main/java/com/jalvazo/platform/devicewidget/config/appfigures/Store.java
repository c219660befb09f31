/*
 * Store entry with an id and a name, parsed by Gson. isValid requires both to be non-empty.
 * Ordering is by name and needs non-null names on both sides.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.json.Content;

final class Store implements Comparable<Store>, Content {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    Store() {
    }

    public int compareTo(Store another) {
        return name.compareTo(another.name);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
