package com.jalvazo.platform.client.facebook;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonFieldConverter;
import app.util2.AppLogger;

import com.google.api.client.util.Key;

import org.json.JSONException;

import com.google.gson.annotations.SerializedName;

/**
 * A list of Graph API objects as returned in the '{@code data}' field of a response.
 */
public final class GraphList extends GraphObject {
    public static final String TAG = "GraphList";

    @SerializedName("data")
    @Key("data")
    private List<GraphObject> mData;

    /**
     * Converts the items to the given type. Items that fail to convert are logged and skipped.
     */
    public List getItems(final Class clazz) {
        // Returns null rather than an empty list when the response had no "data" field, so callers
        // must handle both cases.
        if (mData == null) return null;

        final List list = new ArrayList(mData.size());

        for (final GraphObject data : mData) {
            try {
                list.add((GraphObject) JsonFieldConverter.mapToObject(data, clazz));
            } catch (JSONException e) {
                AppLogger.warnWithError(TAG, e);
            }
        }

        return list;
    }
}
