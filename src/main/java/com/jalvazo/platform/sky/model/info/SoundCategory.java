/*
 * Maps sound category ids to two enum constants, each carrying its lowercase id; the static
 * fromString forwards to the single Companion instance, which does the matching.
 */
package com.jalvazo.platform.sky.model.info;

import kotlin.jvm.internal.Intrinsics;

public enum SoundCategory {
    ALARMS("alarms"),
    NOTIFICATIONS("notifications"),
    ;

    public static final Companion Companion = new Companion();

    private final String id;

    SoundCategory(String id) {
        this.id = id;
    }

    public static SoundCategory fromString(String value) {
        return Companion.fromString(value);
    }

    /** Returns id. */
    public final String getId() {
        return this.id;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Matching is exact and case-sensitive and rejects null; only "alarms" gives ALARMS, and
         * every other string, "ALARMS" or "" included, falls through to NOTIFICATIONS.
         */
        public final SoundCategory fromString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            SoundCategory soundCategory;
            if (Intrinsics.areEqual(value, "alarms")) {
                soundCategory = ALARMS;
            } else {
                Intrinsics.areEqual(value, "notifications");
                soundCategory = NOTIFICATIONS;
            }
            return soundCategory;
        }
    }
}
