/*
 * Maps setting type strings to enum constants whose toString gives back that string, so name() and
 * toString differ for each constant.
 */
package com.jalvazo.platform.sky.model.settings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum DeviceSettingType {
    UNKNOWN(""),
    OBJECT("object"),
    ;

    private final String value;

    DeviceSettingType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final DeviceSettingType fromString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            DeviceSettingType found = null;
            // Case-insensitive scan of the constants: "OBJECT" returns OBJECT, any unmatched
            // string returns UNKNOWN, and null is rejected by the check above.
            for (DeviceSettingType type : DeviceSettingType.values()) {
                // Case-insensitive match against the serialized value
                if (StringsKt.equals(type.value, value, true)) {
                    found = type;
                    break;
                }
            }
            return found != null ? found : UNKNOWN;
        }
    }

    public static final Companion Companion = new Companion();

}
