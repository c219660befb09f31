/*
 * Pairs an int id with an IconResObjectData payload for Gson under the keys "id" and "data". The
 * payload carries its own long id, name and icon string under "id", "name" and "icon". Both
 * classes have only getters, so their values are fixed at construction or set by Gson.
 */
package com.jalvazo.platform.model.web;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

public class IconResObject implements Content {

    private static final String ID = "id";
    private static final String DATA = "data";

    @SerializedName(ID)
    private int mId;

    @SerializedName(DATA)
    private IconResObjectData mData;


    public IconResObject(int id, IconResObjectData data) {
        super();
        this.mId = id;
        this.mData = data;
    }


    public IconResObjectData getmData() {
        return mData;
    }

    public int getmId() {
        return mId;
    }

    public final static class IconResObjectData implements Content {

        private static final String ID = "id";
        private static final String NAME = "name";
        private static final String ICON = "icon";

        @SerializedName(ID)
        private long mId;

        @SerializedName(NAME)
        private String mName;

        @SerializedName(ICON)
        private String mIcon;

        public IconResObjectData(long id, String name, String icon) {
            super();
            this.mId = id;
            this.mName = name;
            this.mIcon = icon;
        }

        /**
         * An instance built here has id 0 and null name and icon, since no setter can change them
         * later.
         */
        public IconResObjectData() {
            super();
        }

        public String getmIcon() {
            return mIcon;
        }

        public long getmId() {
            return mId;
        }

        public String getmName() {
            return mName;
        }

    }
}
