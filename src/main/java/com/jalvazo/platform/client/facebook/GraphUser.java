/*
 * Holds a user's name, read from a Gson JsonObject by the private constructor that only the nested
 * deserializer calls. Any other keys in the object are ignored.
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
 * A Facebook user.
 */
public final class GraphUser extends GraphObject {

    @SerializedName("name")
    @Key("name")
    private String mName;


    private GraphUser(JsonObject data) {
        final JsonElement e_name = data.get("name");
        // An absent name key leaves mName null, so getName() returns null.
        if (e_name != null) mName = e_name.getAsString();
    }

    /**
     * The user's name.
     */
    public String getName() {
        return mName;
    }

    public static final class GraphUserJsonDeserializer implements JsonDeserializer {

        @Override
        public GraphUser deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // The element must be a JSON object, or getAsJsonObject throws.
            return new GraphUser(json.getAsJsonObject());
        }
    }
}
