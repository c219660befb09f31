/*
 * Wraps a single required product code passed to a wall-mount screen. fromBundle reads it from the
 * key product_code and throws IllegalArgumentException when the key is missing or holds null; the
 * constructor also rejects null. equals, hashCode and toString depend on the code alone, so
 * hashCode is simply productCode.hashCode().
 */
package setup.mount;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class MountToTheWallFragmentArgs implements NavArgs {
    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);
    private final String productCode;

    public MountToTheWallFragmentArgs(String productCode) {
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        this.productCode = productCode;
    }

    public static final MountToTheWallFragmentArgs fromBundle(Bundle bundle) {
        return MountToTheWallFragmentArgs.Companion.fromBundle(bundle);
    }

    public final String getProductCode() {
        return this.productCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MountToTheWallFragmentArgs)) {
            return false;
        } else {
            MountToTheWallFragmentArgs otherArgs = (MountToTheWallFragmentArgs)other;
            return Intrinsics.areEqual(this.productCode, otherArgs.productCode);
        }
    }

    @Override
    public int hashCode() {
        return this.productCode.hashCode();
    }

    @Override
    public String toString() {
        String productCode = this.productCode;
        return "MountToTheWallFragmentArgs(productCode=" + productCode + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public final MountToTheWallFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before reading, matching the other argument factories, so
            // the bundle resolves stored classes with this app's loader.
            bundle.setClassLoader(MountToTheWallFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("product_code")) {
                String productCode = bundle.getString("product_code");
                if (productCode == null) {
                    // A present key mapped to null gets its own message, separate from the
                    // missing-key case below.
                    throw new IllegalArgumentException("Argument \"product_code\" is marked as non-null but was passed a null value.");
                } else {
                    return new MountToTheWallFragmentArgs(productCode);
                }
            } else {
                throw new IllegalArgumentException("Required argument \"product_code\" is missing and does not have an android:defaultValue");
            }
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
