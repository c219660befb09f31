/*
 * Ties each device setting category to the string it is exchanged as; toString returns that string
 * rather than the constant name, and the Companion reverses the mapping.
 */
package com.jalvazo.platform.sky.model.settings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum DeviceSettingClass {
    UNKNOWN(""),
    AUTO_BRIGHTNESS("auto_brightness_control"),
    BRIGHTNESS("brightness_control"),
    SHAPE("layout_shape"),
    TOUCH_THRESHOLD("touch_threshold"),
    WIFI("wifi"),
    DEVICE_SHARING("device_sharing"),
    /**
     * Constant name and wire value differ here, so lookups must use "users", not "integrations".
     */
    INTEGRATIONS("users"),
    SOFTWARE_UPDATE("software_update"),
    PRIVACY("privacy"),
    LEGAL("legal"),
    ABOUT("about"),
    LANGUAGE_AND_REGION("locale_region"),
    SCREEN_SAVER("screen_saver"),
    SCREEN_SAVER_SLEEP_MODE("screen_saver_sleep_mode"),
    TEXT_STYLE("text_style"),
    AUDIO("volume_control"),
    TIME_ZONE("locale_timezone"),
    ;

    private final String value;

    DeviceSettingClass(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final DeviceSettingClass fromString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            DeviceSettingClass found = null;
            // Null is rejected before this point. The scan runs over values(), a fresh array on
            // each call, and stops at the first case-insensitive match: "USERS" gives
            // INTEGRATIONS, while "brightness" matches nothing and returns UNKNOWN.
            for (DeviceSettingClass settingClass : DeviceSettingClass.values()) {
                // Case-insensitive match against the serialized value
                if (StringsKt.equals(settingClass.value, value, true)) {
                    found = settingClass;
                    break;
                }
            }
            return found != null ? found : UNKNOWN;
        }
    }

    public static final Companion Companion = new Companion();

}
