/*
 * Holds a page's id, name, category and picture. The private constructor copies values by hand
 * from a Gson JsonObject, and only the nested deserializer calls it. A key that is absent leaves
 * its field null. The picture goes through GraphPicture's own constructor, so it is read as a
 * nested object.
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
 * An object providing information about a Facebook page
 */
public class GraphPage extends GraphObject {

    @SerializedName("id")
    @Key("id")
    private String mId;

    // The page name.
    @SerializedName("name")
    @Key("name")
    private String mName;

    // The Page's category.
    @SerializedName("category")
    @Key("category")
    private String mCategory;

    // The Page's picture.
    @SerializedName("picture")
    @Key("picture")
    private GraphPicture mPicture;


    /**
     * Example: {"id":"7","name":"Cafe"} gives id "7" and name "Cafe", with category and picture
     * left null.
     */
    private GraphPage(JsonObject data) {
        final JsonElement e_id = data.get("id");
        if (e_id != null) mId = e_id.getAsString();

        final JsonElement e_name = data.get("name");
        if (e_name != null) mName = e_name.getAsString();

        final JsonElement e_category = data.get("category");
        if (e_category != null) mCategory = e_category.getAsString();

        final JsonElement e_picture = data.get("picture");
        if (e_picture != null) mPicture = new GraphPicture(e_picture.getAsJsonObject());
    }

    public String getCategory() {
        return mCategory;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public GraphPicture getPicture() {
        return mPicture;
    }

    public static final class GraphPageJsonDeserializer implements JsonDeserializer {

        @Override
        public GraphPage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
            return new GraphPage(json.getAsJsonObject());
        }
    }
}
