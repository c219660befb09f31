/*
 * Models a text scrolling style as a closed set of subclasses, each holding the string it is
 * exchanged as. Five fixed styles are singletons with lowercase values, and Unknown wraps any
 * other string so the raw value is kept. fromString, through the single Companion instance, turns
 * raw text into one of these.
 */
package com.jalvazo.platform.sky.model.info;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class TextScrollType {
    private final String value;

    /**
     * Private, so only the nested classes can extend it; the five named styles can be compared by
     * reference, but fromString creates a new Unknown on each call, so those must be compared by
     * getValue.
     */
    private TextScrollType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Scroll extends TextScrollType {
        public static final TextScrollType.Scroll INSTANCE = new TextScrollType.Scroll();

        private Scroll() {
            super("plain");
        }
    }

    public static final class WordScroll extends TextScrollType {
        public static final TextScrollType.WordScroll INSTANCE = new TextScrollType.WordScroll();

        private WordScroll() {
            super("word_wrap_scroll");
        }
    }

    public static final class WordSlide extends TextScrollType {
        public static final TextScrollType.WordSlide INSTANCE = new TextScrollType.WordSlide();

        private WordSlide() {
            super("word_wrap_slide");
        }
    }

    public static final class WordByWord extends TextScrollType {
        public static final TextScrollType.WordByWord INSTANCE = new TextScrollType.WordByWord();

        private WordByWord() {
            super("word_wrap");
        }
    }

    public static final class Typewriter extends TextScrollType {
        public static final TextScrollType.Typewriter INSTANCE = new TextScrollType.Typewriter();

        private Typewriter() {
            super("typewriter");
        }
    }

    public static final class Unknown extends TextScrollType {
        /**
         * Java requires super to run first, so the null check follows it; fromString never passes
         * null here.
         */
        public Unknown(String value) {
            super(value);
            Intrinsics.checkNotNullParameter(value, "value");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Returns scrolling type from string. **/
        public final TextScrollType fromString(String value) {
            String str;
            if (value != null) {
                // Locale.ROOT keeps lowercasing independent of the device language, so for example
                // "PLAIN" becomes "plain" and maps to Scroll even under a Turkish locale.
                String lowerCase = value.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                str = lowerCase;
            } else {
                str = null;
            }
            if (str != null) {
                switch (str) {
                    case "plain":
                        return Scroll.INSTANCE;
                    case "word_wrap_scroll":
                        return WordScroll.INSTANCE;
                    case "word_wrap_slide":
                        return WordSlide.INSTANCE;
                    case "word_wrap":
                        return WordByWord.INSTANCE;
                    case "typewriter":
                        return Typewriter.INSTANCE;
                    default:
                        break;
                }
            }
            // Unknown keeps the caller's original casing, not the lowercased form: "Fade" yields
            // Unknown("Fade"), and null yields Unknown("").
            return new Unknown(value == null ? "" : value);
        }
    }

    public static final Companion Companion = new Companion();

    public static TextScrollType fromString(String value) {
        return Companion.fromString(value);
    }
}
