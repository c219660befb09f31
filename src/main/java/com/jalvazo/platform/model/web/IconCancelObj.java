/*
 * Wraps one int that Gson serializes under the key "id"; getmId and setmId read and write it
 * through the requestId field.
 */
package com.jalvazo.platform.model.web;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

public class IconCancelObj implements Content {

    private static final String ID = "id";

    @SerializedName(ID)
    private int requestId;

    public IconCancelObj(int id) {
        super();
        this.requestId = id;
    }

    public int getmId() {
        return requestId;
    }

    public void setmId(int mId) {
        this.requestId = mId;
    }

}
