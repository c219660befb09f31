/*
 * Pairs a list of AlarmEntry values with an Integer id under the JSON keys "alarms" and "id", with
 * a getter and setter for each.
 */
package com.jalvazo.platform.model.web.WebSettings;

import com.google.gson.annotations.SerializedName;

import com.jalvazo.platform.devicewidget.config.alarms.AlarmEntry;

import java.util.ArrayList;

public class JSAlarmsObject {
    private static final String ALARMS_LIST_KEY = "alarms";
    private static final String ALARMS_ID = "id";

    @SerializedName(ALARMS_LIST_KEY)
    private ArrayList<AlarmEntry> mAlarms;
    @SerializedName(ALARMS_ID)
    private Integer mId;

    /**
     * Stores the given list reference without copying it, so later edits by the caller show up
     * here; either argument is stored as given, even if null.
     */
    public JSAlarmsObject(ArrayList<AlarmEntry> alarms, Integer id) {
        mAlarms = alarms;
        mId = id;
    }

    public ArrayList<AlarmEntry> getAlarms() {
        return mAlarms;
    }

    public Integer getId() {
        return mId;
    }

    public void setAlarms(ArrayList<AlarmEntry> alarms) {
        mAlarms = alarms;
    }

    public void setId(Integer id) {
        mId = id;
    }
}
