/*
 * A parcelable value object describing a device: firmware, feature names, display type and size,
 * product type and supported screens. Equality and hashing cover all seven fields. writeToParcel
 * and the nested creator must agree field by field on the byte order, because the parcel carries
 * no field names, only values in sequence.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DtoDeviceCharacteristics implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DtoDeviceCharacteristics> CREATOR = new DtoDeviceCharacteristicsCreator();

    private String firmware;

    private List features;

    private String displayType;

    private Integer displayWidth;

    private Integer displayHeight;

    /**
     * The only final field; the constructor rejects null, and hashCode calls it without a null
     * guard.
     */
    private final String productType;

    /**
     * Must be non-null and must hold Serializable elements, because writeToParcel casts each
     * element to Serializable.
     */
    private List supportedScreens;


    public final List getFeatures() {
        return this.features;
    }

    public final String getFirmware() {
        return this.firmware;
    }

    public final String getProductType() {
        return this.productType;
    }

    public final List getSupportedScreens() {
        return this.supportedScreens;
    }

    /**
     * Only productType and supportedScreens are null-checked; the other five fields may be null.
     */
    public DtoDeviceCharacteristics(String firmware, List features, String displayType, Integer displayWidth,
                                    Integer displayHeight, String productType, List supportedScreens) {
        Intrinsics.checkNotNullParameter(productType, "productType");
        Intrinsics.checkNotNullParameter(supportedScreens, "supportedScreens");
        this.firmware = firmware;
        this.features = features;
        this.displayType = displayType;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.productType = productType;
        this.supportedScreens = supportedScreens;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all seven fields with null-tolerant equality, so two instances with the same nulls
     * in the same places are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DtoDeviceCharacteristics)) {
            return false;
        } else {
            DtoDeviceCharacteristics that = (DtoDeviceCharacteristics) other;
            if (!Intrinsics.areEqual(this.firmware, that.firmware)) {
                return false;
            } else if (!Intrinsics.areEqual(this.features, that.features)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayType, that.displayType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayWidth, that.displayWidth)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayHeight, that.displayHeight)) {
                return false;
            } else if (!Intrinsics.areEqual(this.productType, that.productType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.supportedScreens, that.supportedScreens)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 after each step, and counts a null
     * nullable field as 0. Example: with only displayWidth set, to 5, the result is 0 until width
     * gives (0+5)*31=155, height gives (155+0)*31=4805, and the return is (4805+productType
     * hash)*31+supportedScreens hash.
     */
    @Override
    public int hashCode() {
        int result = (this.firmware == null ? 0 : this.firmware.hashCode()) * 31;
        result = (result + (this.features == null ? 0 : this.features.hashCode())) * 31;
        result = (result + (this.displayType == null ? 0 : this.displayType.hashCode())) * 31;
        result = (result + (this.displayWidth == null ? 0 : this.displayWidth.hashCode())) * 31;
        result = (result + (this.displayHeight == null ? 0 : this.displayHeight.hashCode())) * 31;
        return (result + this.productType.hashCode()) * 31 + this.supportedScreens.hashCode();
    }

    @Override
    public String toString() {
        String firmware = this.firmware;
        List features = this.features;
        String displayType = this.displayType;
        Integer displayWidth = this.displayWidth;
        Integer displayHeight = this.displayHeight;
        String productType = this.productType;
        List supportedScreens = this.supportedScreens;
        return "DtoDeviceCharacteristics(firmware=" + firmware + ", features=" + features + ", displayType=" + displayType
                + ", displayWidth=" + displayWidth + ", displayHeight=" + displayHeight + ", productType=" + productType
                + ", supportedScreens=" + supportedScreens + ")";
    }

    /**
     * Write order is firmware, features, displayType, width, height, productType, then the screen
     * count and each screen. The creator reads in exactly this order, so any change here must be
     * mirrored there.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.firmware);
        out.writeStringList(this.features);
        out.writeString(this.displayType);
        // A boxed Integer cannot be written directly, so a presence flag comes first. Example:
        // width 1080 writes 1 then 1080, while null writes only 0, and the reader then reads no
        // value.
        if (this.displayWidth == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.displayWidth.intValue());
        }

        if (this.displayHeight == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.displayHeight.intValue());
        }

        out.writeString(this.productType);
        // The count goes first so the reader knows how many items follow.
        List screens = this.supportedScreens;
        int size = screens.size();
        out.writeInt(size);

        // Each screen is written with writeSerializable; an element that is not Serializable fails
        // the cast with ClassCastException.
        for (int i = 0; i != size; ++i) {
            out.writeSerializable((Serializable) screens.get(i));
        }

    }

    /**
     * Reads values back in the same order writeToParcel wrote them; a mismatch would shift every
     * later field.
     */
    public static final class DtoDeviceCharacteristicsCreator implements Creator<DtoDeviceCharacteristics> {

        @Override
        public final DtoDeviceCharacteristics createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String firmware = parcel.readString();
            // Pairs with writeStringList on the writing side.
            ArrayList features = parcel.createStringArrayList();
            String displayType = parcel.readString();
            Integer displayWidth;
            // A 0 flag means the writer stored null and wrote no value, so no second int is read.
            if (parcel.readInt() == 0) {
                displayWidth = null;
            } else {
                displayWidth = Integer.valueOf(parcel.readInt());
            }

            Integer displayHeight;
            if (parcel.readInt() == 0) {
                displayHeight = null;
            } else {
                displayHeight = Integer.valueOf(parcel.readInt());
            }

            // If this comes back null, the constructor's null check rejects it.
            String productType = parcel.readString();
            int count = parcel.readInt();
            // The count read above presizes the list; a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            ArrayList supportedScreens = new ArrayList(count);

            // Uses != like the writer, so exactly count items are read; a count that does not
            // match the written items misreads the parcel.
            for (int i = 0; i != count; ++i) {
                supportedScreens.add(parcel.readSerializable());
            }

            return new DtoDeviceCharacteristics(firmware, features, displayType, displayWidth, displayHeight,
                    productType, supportedScreens);
        }

        /**
         * Returns an array of nulls of the requested length, as the Parcelable.Creator contract
         * expects.
         */
        @Override
        public final DtoDeviceCharacteristics[] newArray(int size) {
            return new DtoDeviceCharacteristics[size];
        }
    }

}
