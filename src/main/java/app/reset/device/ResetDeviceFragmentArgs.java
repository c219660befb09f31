/*
 * Holds the single required navigation argument, a non-null Product, which fromBundle rebuilds
 * from a Bundle through Companion.parseBundle. Equality, hash and text form depend on the product
 * alone.
 */
package app.reset.device;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.device.Product;

import java.io.Serializable;

public final class ResetDeviceFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final Product product;

    public ResetDeviceFragmentArgs(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        this.product = product;
    }

    public static final ResetDeviceFragmentArgs fromBundle(Bundle bundle) {
        return Companion.parseBundle(bundle);
    }

    public final Product getProduct() {
        return this.product;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            // Instances are equal whenever their products compare equal, so args for equal
            // products can replace one another.
            if ((object instanceof ResetDeviceFragmentArgs) && Intrinsics.areEqual(this.product, ((ResetDeviceFragmentArgs) object).product)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.product.hashCode();
    }

    @Override
    public String toString() {
        return "ResetDeviceFragmentArgs(product=" + this.product + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final ResetDeviceFragmentArgs parseBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting the class loader first lets the bundle unmarshal the app's Product class
            // when it is read.
            bundle.setClassLoader(ResetDeviceFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("product")) {
                // Product must be Parcelable or Serializable to travel in a Bundle. Otherwise
                // UnsupportedOperationException is thrown before any read.
                if (!Parcelable.class.isAssignableFrom(Product.class) && !Serializable.class.isAssignableFrom(Product.class)) {
                    throw new UnsupportedOperationException(Product.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                Product product = (Product) bundle.get("product");
                // Example: a bundle that maps 'product' to null passes containsKey but fails here.
                // A bundle without the key falls through to the missing-argument error instead.
                if (product != null) {
                    return new ResetDeviceFragmentArgs(product);
                }
                throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
