/*
 * Adds a client_id JSON field to the stored Google credential; only toString reads it, and it
 * prints that field alone.
 */
package com.jalvazo.platform.devicewidget.config.general.google;

import com.google.gson.annotations.SerializedName;

public class GoogleCredentialSetting2 extends GoogleCredentialSetting {
    @SerializedName("client_id")
    private String mClientId;

    public GoogleCredentialSetting2() {
    }

    @Override
    public String toString() {
        return "GoogleCredentialSetting2{mClientId='" + this.mClientId + '\'' + '}';
    }
}
