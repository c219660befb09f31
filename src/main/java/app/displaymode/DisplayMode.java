/*
 * Immutable value pairing a mode key string with two int values, read back through getters; the
 * nested factory maps the keys "auto", "manual", "schedule" and "kiosk" to fixed int pairs.
 */
package app.displaymode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayMode {
    public static final DisplayModeFactory Companion = new DisplayModeFactory(null);
    private final int iconRes;
    private final String mode;
    private final int titleRes;

    public DisplayMode(int iconRes, int titleRes, String mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.mode = mode;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getMode() {
        return this.mode;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    /**
     * Returns the same string as getMode, since both read the single mode field.
     */
    public final String getModeKey() {
        return this.mode;
    }

    public static final class DisplayModeFactory {
        private DisplayModeFactory() {
        }

        /**
         * Compares the key with a string switch, so matching is exact and case-sensitive. A null
         * key is rejected by the parameter check before the switch, and the given key is stored
         * unchanged in every result.
         */
        public final DisplayMode fromMode(String modeKey) {
            Intrinsics.checkNotNullParameter(modeKey, "mode");
            switch (modeKey) {
                case "auto":
                    return new DisplayMode(2131231104, 2132017196, modeKey);

                case "manual":
                    return new DisplayMode(2131231106, 2132017468, modeKey);

                case "schedule":
                    return new DisplayMode(2131230990, 2132017596, modeKey);

                case "kiosk":
                    return new DisplayMode(2131231105, 2132017446, modeKey);
            }

            // Any other key, such as "Auto" or "", gets the same int pair as "schedule" instead of
            // an error.
            return new DisplayMode(2131230990, 2132017596, modeKey);
        }

        public DisplayModeFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
