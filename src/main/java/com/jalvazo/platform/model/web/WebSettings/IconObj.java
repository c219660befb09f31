/*
 * Holds an integer id and a settings id string that Gson binds to the JSON keys "id" and
 * "settings_id"; only the integer has a getter and setter.
 */
package com.jalvazo.platform.model.web.WebSettings;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

public class IconObj implements Content {
    private static final String ID = "id";
    private static final String SETTINGS_ID = "settings_id";

    @SerializedName(ID)
    private int mId;
    @SerializedName(SETTINGS_ID)
    private String mSettingsId;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }
}
