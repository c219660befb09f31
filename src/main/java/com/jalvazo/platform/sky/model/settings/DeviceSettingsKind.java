/*
 * Same pattern for the settings kind: each constant carries its wire string, toString returns that
 * string instead of the constant name, and the Companion parses strings back into constants.
 */
package com.jalvazo.platform.sky.model.settings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum DeviceSettingsKind {
    UNKNOWN(""),
    RESOURCES("resources"),
    ;

    private final String value;

    DeviceSettingsKind(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final DeviceSettingsKind fromString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            DeviceSettingsKind found = null;
            // The first case-insensitive match wins, so "Resources" gives RESOURCES; unmatched
            // input such as "resource" falls back to UNKNOWN instead of throwing.
            for (DeviceSettingsKind kind : DeviceSettingsKind.values()) {
                // Case-insensitive match against the serialized value
                if (StringsKt.equals(kind.value, value, true)) {
                    found = kind;
                    break;
                }
            }
            return found != null ? found : UNKNOWN;
        }

    }

    public static final Companion Companion = new Companion();

}
