package com.jalvazo.platform.sky.model.device;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.UserChallengeType;

/**
 * Each subclass has a single INSTANCE, and unparcelling returns that same INSTANCE, so products
 * can be compared by reference.
 */
public abstract class Product implements Parcelable {
    public static final Companion Companion = new Companion(null);
    private final boolean areEffectsSupported;
    /**
     * code, fullName and shortName are mutable on shared singletons, so a setter call changes them
     * for every holder of that INSTANCE.
     */
    private String code;
    private String fullName;
    private final boolean hasDeviceWebSettings;
    private final boolean isModular;
    private final boolean isSupported;
    /**
     * For non-modular products both bounds are 1; SKY allows 2 to 16 modules.
     */
    private final int maxModulesSupported;
    private final int minModulesSupported;
    private final UserChallengeType preferredChallengeType;
    private String shortName;
    private final String slug;
    private final String wifiPattern;

    private Product(String code, String fullName, String shortName, String wifiPattern, boolean areEffectsSupported, String slug, boolean isModular, int minModulesSupported, int maxModulesSupported,
            UserChallengeType userChallengeType, boolean isSupported, boolean hasDeviceWebSettings) {
        this.code = code;
        this.fullName = fullName;
        this.shortName = shortName;
        this.wifiPattern = wifiPattern;
        this.areEffectsSupported = areEffectsSupported;
        this.slug = slug;
        this.isModular = isModular;
        this.minModulesSupported = minModulesSupported;
        this.maxModulesSupported = maxModulesSupported;
        this.preferredChallengeType = userChallengeType;
        this.isSupported = isSupported;
        this.hasDeviceWebSettings = hasDeviceWebSettings;
    }

    public final boolean getAreEffectsSupported() {
        return this.areEffectsSupported;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final boolean getHasDeviceWebSettings() {
        return this.hasDeviceWebSettings;
    }

    public final int getMaxModulesSupported() {
        return this.maxModulesSupported;
    }

    public final int getMinModulesSupported() {
        return this.minModulesSupported;
    }

    public final UserChallengeType getPreferredChallengeType() {
        return this.preferredChallengeType;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getWifiPattern() {
        return this.wifiPattern;
    }

    public final boolean isModular() {
        return this.isModular;
    }

    public final boolean isSupported() {
        return this.isSupported;
    }

    // Bits set in defaultsMask replace the matching boolean arguments with false.
    public Product(String code, String fullName, String shortName, String wifiPattern, boolean areEffectsSupported, String slug, boolean isModular, int minModulesSupported, int maxModulesSupported, UserChallengeType userChallengeType, boolean isSupported, boolean hasDeviceWebSettings, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 16, 1024 and 2048 are read; e.g. 3072 = 1024 + 2048 forces isSupported and
        // hasDeviceWebSettings to false and leaves areEffectsSupported as passed. Non-boolean
        // arguments ignore the mask.
        this(code, fullName, shortName, wifiPattern, (defaultsMask & 16) != 0 ? false : areEffectsSupported, slug, isModular, minModulesSupported, maxModulesSupported, userChallengeType, (defaultsMask & 1024) != 0 ? false : isSupported, (defaultsMask & 2048) != 0 ? false : hasDeviceWebSettings, null);
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setFullName(String fullName) {
        Intrinsics.checkNotNullParameter(fullName, "<set-?>");
        this.fullName = fullName;
    }

    public final void setShortName(String shortName) {
        Intrinsics.checkNotNullParameter(shortName, "<set-?>");
        this.shortName = shortName;
    }

    /**
     * Takes an unused marker argument and delegates every value unchanged to the private
     * constructor.
     */
    public Product(String code, String fullName, String shortName, String wifiPattern, boolean areEffectsSupported, String slug, boolean isModular, int minModulesSupported, int maxModulesSupported, UserChallengeType userChallengeType, boolean isSupported, boolean hasDeviceWebSettings, DefaultConstructorMarker defaultConstructorMarker) {
        this(code, fullName, shortName, wifiPattern, areEffectsSupported, slug, isModular, minModulesSupported, maxModulesSupported, userChallengeType, isSupported, hasDeviceWebSettings);
    }

    /** Kotlin callers name the companion's lookup on the class itself. */
    public static Product fromProductCode(String code) {
        return Companion.fromProductCode(code);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null code and an unrecognised code both return UNKNOWN; matching is case-sensitive, so
         * "SA5" also gives UNKNOWN.
         */
        public final Product fromProductCode(String code) {
            if (code != null) {
                // Case labels are String.hashCode values, e.g. "sa1" = 115*961 + 97*31 + 49 =
                // 113571; equals is still checked because different strings can share a hash.
                switch (code.hashCode()) {
                    case 113571:
                        if (code.equals("sa1")) {
                            return TIME.INSTANCE;
                        }
                        break;
                    case 113575:
                        if (code.equals("sa5")) {
                            return SKY.INSTANCE;
                        }
                        break;
                    case 113578:
                        if (code.equals("sa8")) {
                            return TIME2.INSTANCE;
                        }
                        break;
                }
            }
            return UNKNOWN.INSTANCE;
        }
    }

    public static final class SKY extends Product {
        public static final SKY INSTANCE = new SKY();
        public static final Parcelable.Creator<SKY> CREATOR = new Creator();

        public static final class Creator implements Parcelable.Creator<SKY> {
            @Override
            public final SKY createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads and discards the int that writeToParcel wrote, keeping the parcel position
                // in step with what was written.
                parcel.readInt();
                return SKY.INSTANCE;
            }

            @Override
            public final SKY[] newArray(int size) {
                return new SKY[size];
            }
        }

        private SKY() {
            super("sa5", "JalvaZo\u00a0SKY", "SKY", "SKYXXXX", true, "sky", true, 2, 16, UserChallengeType.PickColor, true, true, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Only the int 1 is written and no field is parcelled; the Creator restores identity
            // by returning INSTANCE.
            out.writeInt(1);
        }
    }

    public static final class TIME extends Product {
        public static final TIME INSTANCE = new TIME();
        public static final Parcelable.Creator<TIME> CREATOR = new Creator();

        public static final class Creator implements Parcelable.Creator<TIME> {
            @Override
            public final TIME createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return TIME.INSTANCE;
            }

            @Override
            public final TIME[] newArray(int size) {
                return new TIME[size];
            }
        }

        private TIME() {
            // Mask 3072 sets isSupported and hasDeviceWebSettings to false; both are already
            // passed as false here.
            super("sa1", "JalvaZo\u00a0TIME", "TIME", "LMXXXX", false, "time_l1", false, 1, 1, UserChallengeType.PressKey, false, false, 3072, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }
    }

    public static final class TIME2 extends Product {
        public static final TIME2 INSTANCE = new TIME2();
        public static final Parcelable.Creator<TIME2> CREATOR = new Creator();

        public static final class Creator implements Parcelable.Creator<TIME2> {
            @Override
            public final TIME2 createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return TIME2.INSTANCE;
            }

            @Override
            public final TIME2[] newArray(int size) {
                return new TIME2[size];
            }
        }

        private TIME2() {
            // Shares fullName, shortName and wifiPattern with TIME; code "sa8", slug "time" and
            // the two support flags distinguish them.
            super("sa8", "JalvaZo\u00a0TIME", "TIME", "LMXXXX", false, "time", false, 1, 1, UserChallengeType.PressKey, true, true, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }
    }

    public static final class UNKNOWN extends Product {
        public static final UNKNOWN INSTANCE = new UNKNOWN();
        public static final Parcelable.Creator<UNKNOWN> CREATOR = new Creator();

        public static final class Creator implements Parcelable.Creator<UNKNOWN> {
            @Override
            public final UNKNOWN createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return UNKNOWN.INSTANCE;
            }

            @Override
            public final UNKNOWN[] newArray(int size) {
                return new UNKNOWN[size];
            }
        }

        private UNKNOWN() {
            // Goes through the masked constructor like TIME, so isSupported and
            // hasDeviceWebSettings end up false.
            super("unknown", "JalvaZo\u00a0Device", "", "LMXXXX", false, "unknown", false, 1, 1, UserChallengeType.Unknown, false, false, 3072, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }
    }
}
