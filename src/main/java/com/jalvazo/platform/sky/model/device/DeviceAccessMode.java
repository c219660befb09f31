/*
 * Device access modes, parsed from text by Companion.fromString.
 */
package com.jalvazo.platform.sky.model.device;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public enum DeviceAccessMode {
    Unknown,
    Shared,
    Private;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DeviceAccessMode fromString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // Locale.ROOT keeps lowercasing independent of the device locale, so "PRIVATE" still
            // becomes "private".
            String strLowerCase = value.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(strLowerCase, "toLowerCase(...)");
            // The word public maps to Shared. For example, "Public" gives Shared and "private"
            // gives Private, while "shared" or any other text gives Unknown.
            if (Intrinsics.areEqual(strLowerCase, "public")) {
                return DeviceAccessMode.Shared;
            }
            return Intrinsics.areEqual(strLowerCase, "private") ? DeviceAccessMode.Private : DeviceAccessMode.Unknown;
        }
    }
}
