/*
 * Navigation argument holder for the user challenge screen, carrying a non-null Product and
 * DtoNetworkDevice. The static fromBundle delegates to Companion, which checks that both keys
 * exist, that each type can be stored in a Bundle and that neither value is null, then builds the
 * instance. Equality and hashing use both fields.
 */
package device.setup.challenge;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.device.Product;

import java.io.Serializable;

/**
 * Generated args class for the UserChallengeFragment.
 *
 */
public final class UserChallengeFragmentArgs implements NavArgs {

    // region Members
    public static final ArgsCompanion Companion = new ArgsCompanion(null);
    private final Product product;
    private final DtoNetworkDevice device;

    // endregion

    // region Public Constructor
    public UserChallengeFragmentArgs(Product product, DtoNetworkDevice device) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(device, "device");

        this.product = product;
        this.device = device;
    }
    // endregion

    // region Public Methods
    public final Product getProduct() {
        return this.product;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    /**
     * Static entry point, so callers need not reference Companion.
     */
    public static final UserChallengeFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserChallengeFragmentArgs)) {
            return false;
        }
        UserChallengeFragmentArgs other = (UserChallengeFragmentArgs) o;
        if (!Intrinsics.areEqual(this.product, other.product)) {
            return false;
        }
        return Intrinsics.areEqual(this.device, other.device);
    }

    @Override
    public int hashCode() {
        // Computes product hash times 31 plus device hash; product hash 1 and device hash 2 give
        // 33, and large values wrap on int overflow.
        return this.product.hashCode() * 31 + this.device.hashCode();
    }

    @Override
    public String toString() {
        return "UserChallengeFragmentArgs(product=" + this.product + ", device=" + this.device + ")";
    }
    // endregion

    // region Companion
    public static final class ArgsCompanion {

        private ArgsCompanion() {

        }

        public final UserChallengeFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting the class loader first lets bundle.get unmarshal the app's own Parcelable or
            // Serializable classes.
            bundle.setClassLoader(UserChallengeFragmentArgs.class.getClassLoader());

            // A missing key fails here, while a key present with a null value fails later at the
            // null check.
            if (!bundle.containsKey("product")) {
                throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
            }

            Product productInstance;

            // The check depends only on the class, not on the bundle contents, so it either always
            // passes or always fails for this type.
            if (!Parcelable.class.isAssignableFrom(Product.class) && !Serializable.class.isAssignableFrom(Product.class)) {
                throw new UnsupportedOperationException(Product.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // The cast throws ClassCastException if the key holds a value of a different type.
                productInstance = (Product) bundle.get("product");

                if (productInstance == null) {
                    throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
                }
            }

            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            }

            DtoNetworkDevice deviceInstance;

            if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                deviceInstance = (DtoNetworkDevice) bundle.get("device");

                if (deviceInstance == null) {
                    throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                }
            }

            // Reached only after both values passed every check, so the constructor's null checks
            // cannot fail here.
            return new UserChallengeFragmentArgs(productInstance, deviceInstance);
        }

        /**
         * Kotlin-style constructor that ignores its marker; the static Companion is built through
         * it with null.
         */
        public ArgsCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
    // endregion
}
