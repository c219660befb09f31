/*
 * Holds a calendar's id and name for Gson under the keys "id" and "name", with value equality over
 * both fields.
 */
package com.jalvazo.platform.devicewidget.config.calendar;

import com.google.gson.annotations.SerializedName;

import app.json.Content;

final class CalendarSetting implements Content {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if ((o == null) || (CalendarSetting.class != o.getClass())) { return false; }
        CalendarSetting rhs = (CalendarSetting) o;
        // Null-safe on both fields: equal only when the ids and the names each match, with null
        // matching null.
        return ((((mId != null) ? !mId.equals(rhs.mId) : (rhs.mId != null))? false :
                (((mName != null)?!mName.equals(rhs.mName):(rhs.mName != null))? false : true)));
    }

    @Override
    public int hashCode() {
        // Example: an id with hash h and a null name give h * 31 + 0.
        return (((((mId != null)? mId .hashCode(): 0)* 31) +((mName != null)? mName .hashCode(): 0)));
    }

    @Override
	public String toString() {
		return "CalendarSetting{" +
				"mId='" + mId + '\'' +
				", mName='" + mName + '\'' +
				'}';
	}
}
