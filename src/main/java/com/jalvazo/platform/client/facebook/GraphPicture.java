/*
 * Reads a picture object whose data member holds is_silhouette and url. Parsing is manual: the
 * nested deserializer or GraphPage hands a JsonObject to the package-private constructor, which
 * builds a Data from the data member when it is present. Absent keys leave getData() and getUrl()
 * null and isSilhouette() false.
 */
package com.jalvazo.platform.client.facebook;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import com.google.api.client.util.Key;

import com.google.gson.annotations.SerializedName;

/**
 * An object providing information about a picture or profile picture of a Page, User, or Event.
 */
public class GraphPicture extends GraphObject {

    /**
     * The data of the picture
     */
    public Data getData() {
        return mData;
    }

    @SerializedName("data")
    @Key("data")
    private Data mData;


    /**
     * Without a data key mData stays null, so callers of getData() must check for null.
     */
    GraphPicture(JsonObject data) {
        final JsonElement e_pictureData = data.get("data");
        if (e_pictureData != null) {
            mData = new Data(e_pictureData.getAsJsonObject());
        }
    }

    public static final class Data extends GraphObject {

        /**
         * Will contain true if the profile picture is currently a silhouette.
         */
        public boolean isSilhouette() {
            return mIsSilhouette;
        }

        @SerializedName("is_silhouette")
        @Key("is_silhouette")
        private boolean mIsSilhouette;

        /**
         * The url of the picture
         */
        public String getUrl() {
            return mUrl;
        }

        @SerializedName("url")
        @Key("url")
        private String mUrl;


        Data(JsonObject data) {
            final JsonElement e_isSilhouette = data.get("is_silhouette");
            // getAsBoolean parses non-boolean primitives as strings, so "true" gives true and 1
            // gives false.
            if (e_isSilhouette != null) mIsSilhouette = e_isSilhouette.getAsBoolean();
            final JsonElement e_url = data.get("url");
            if (e_url != null) mUrl = e_url.getAsString();
        }
    }

    public static final class GraphPictureJsonDeserializer implements JsonDeserializer {

        @Override
        public GraphPicture deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Example: {"data":{"url":"u"}} yields a Data with url "u" and isSilhouette() false.
            return new GraphPicture(json.getAsJsonObject());
        }
    }
}
