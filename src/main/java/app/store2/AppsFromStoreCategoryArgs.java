/*
 * Holds the navigation arguments for a store category screen and rebuilds them from a Bundle. The
 * device, category name and category id are required and non-null; display type and app type are
 * optional strings, and vendor id falls back to -1 when absent. The static fromBundle delegates to
 * the companion, which checks keys in the order device, category_name, category_id and throws
 * IllegalArgumentException at the first one that is missing or null. Equality and hashing cover
 * all six values, so two instances holding equal values compare equal and hash alike.
 */
package app.store2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class AppsFromStoreCategoryArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String appType;
    private final String categoryId;
    private final String categoryName;
    private final DtoNetworkDevice device;
    private final String displayType;
    private final int vendorId;

    /**
     * str becomes the display type, i the vendor id and str2 the app type; only device,
     * categoryName and categoryId are null-checked, so both optional strings may be null.
     */
    public AppsFromStoreCategoryArgs(DtoNetworkDevice device, String categoryName, String categoryId, String str, int i, String str2) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.device = device;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.displayType = str;
        this.vendorId = i;
        this.appType = str2;
    }

    /**
     * Static shortcut to Companion.fromBundle5, with the same exceptions for missing or null
     * required keys.
     */
    public static final AppsFromStoreCategoryArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle5(bundle);
    }

    public final String getAppType() {
        return this.appType;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public final String getDisplayType() {
        return this.displayType;
    }

    public final int getVendorId() {
        return this.vendorId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppsFromStoreCategoryArgs)) {
            return false;
        }
        AppsFromStoreCategoryArgs other = (AppsFromStoreCategoryArgs) obj;
        return Intrinsics.areEqual(this.device, other.device)
                && Intrinsics.areEqual(this.categoryName, other.categoryName)
                && Intrinsics.areEqual(this.categoryId, other.categoryId)
                && Intrinsics.areEqual(this.displayType, other.displayType)
                && this.vendorId == other.vendorId
                && Intrinsics.areEqual(this.appType, other.appType);
    }

    @Override
    public int hashCode() {
        // Starts from the device hash and folds in each field with the usual multiply-by-31 step,
        // so field order affects the result.
        int result = this.device.hashCode();
        result = result * 31 + this.categoryName.hashCode();
        result = result * 31 + this.categoryId.hashCode();
        // A null optional string contributes 0, consistent with equals, where Intrinsics.areEqual
        // treats two nulls as equal.
        result = result * 31 + (this.displayType == null ? 0 : this.displayType.hashCode());
        // The vendor id adds its raw int value, so the default -1 adds -1 at this step.
        result = result * 31 + this.vendorId;
        return result * 31 + (this.appType == null ? 0 : this.appType.hashCode());
    }

    @Override
    public String toString() {
        return "AppsFromStoreCategoryFragmentArgs(device=" + this.device + ", categoryName=" + this.categoryName
                + ", categoryId=" + this.categoryId + ", displayType=" + this.displayType + ", vendorId="
                + this.vendorId + ", appType=" + this.appType + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Required keys are nested inside one another, so the first missing key in the order
         * device, category_name, category_id decides which message is thrown.
         */
        public final AppsFromStoreCategoryArgs fromBundle5(Bundle bundle) {
            String str;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before reading so the DtoNetworkDevice stored in the bundle
            // can be unparcelled with this app's classes.
            bundle.setClassLoader(AppsFromStoreCategoryArgs.class.getClassLoader());
            String str2 = null;
            if (bundle.containsKey("device")) {
                // Depends only on DtoNetworkDevice's declared interfaces, so for a given build
                // this check either always passes or always throws.
                if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // A key that is present but mapped to null is rejected here rather than treated as
                // missing.
                DtoNetworkDevice dtoNetworkDevice = (DtoNetworkDevice) bundle.get("device");
                if (dtoNetworkDevice == null) {
                    throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                }
                if (bundle.containsKey("category_name")) {
                    String string = bundle.getString("category_name");
                    if (string == null) {
                        throw new IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.");
                    }
                    if (bundle.containsKey("category_id")) {
                        String string2 = bundle.getString("category_id");
                        if (string2 != null) {
                            // Optional: a bundle without display_type gives null.
                            String string3 = bundle.containsKey("display_type") ? bundle.getString("display_type") : null;
                            // Example: a bundle without vendor_id gives vendorId -1, and one
                            // holding vendor_id 7 gives 7.
                            int i = bundle.containsKey("vendor_id") ? bundle.getInt("vendor_id") : -1;
                            // Both branches build the same object; they differ only in whether
                            // app_type is read or left null.
                            if (bundle.containsKey("app_type")) {
                                str = bundle.getString("app_type");
                                str2 = string3;
                                return new AppsFromStoreCategoryArgs(dtoNetworkDevice, string, string2, str2, i, str);
                            }
                            str2 = string3;
                            str = null;
                            return new AppsFromStoreCategoryArgs(dtoNetworkDevice, string, string2, str2, i, str);
                        }
                        throw new IllegalArgumentException("Argument \"category_id\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Required argument \"category_id\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Required argument \"category_name\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
        }

        /**
         * Used by the static Companion field; the marker argument, passed as null, is ignored and
         * the private constructor runs.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
