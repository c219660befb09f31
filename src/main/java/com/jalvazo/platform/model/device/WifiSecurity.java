/*
 * Gathers the security strings as constants and lists them in the Security annotation, so lint can
 * flag a String argument that is not one of the five.
 */
package com.jalvazo.platform.model.device;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The Wi-Fi security names the device reports and accepts.
 */
public final class WifiSecurity {
    public static final String WPA = "WPA";
    public static final String WPA2 = "WPA2";
    public static final String WPA3 = "WPA3";
    public static final String WEP = "WEP";
    /**
     * Lower case, unlike the other four.
     */
    public static final String OPEN = "open";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({WPA, WPA2, WPA3, WEP, OPEN})
    public @interface Security {
    }

    private WifiSecurity() {
    }
}
