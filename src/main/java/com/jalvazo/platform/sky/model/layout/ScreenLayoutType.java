/*
 * Parses layout type strings into enum constants, with UNKNOWN for anything unmatched; parsing
 * lives only on the Companion instance, so callers use ScreenLayoutType.Companion.fromString.
 */
package com.jalvazo.platform.sky.model.layout;

import kotlin.jvm.internal.Intrinsics;

public enum ScreenLayoutType {
    UNKNOWN, FRAME, SCREEN, FREEFORM;

    /**
     * Companion object.
     */
    public static final class Companion {

        private Companion() {
        }

        public final ScreenLayoutType fromString(String str) {
            Intrinsics.checkNotNullParameter(str, "value");
            // The hash comparison only narrows the candidates; equals decides. Matching is
            // case-sensitive, so "Frame" skips both branches, fails the "freeform" test and
            // returns UNKNOWN.
            int hashCode = str.hashCode();
            if (hashCode != -907689876) {
                if (hashCode == 97692013 && str.equals("frame")) {
                    return FRAME;
                }
            } else if (str.equals("screen")) {
                return SCREEN;
            }
            if (str.equals("freeform")) {
                return FREEFORM;
            }

            return UNKNOWN;
        }
    }

    public static final Companion Companion = new Companion();

}
