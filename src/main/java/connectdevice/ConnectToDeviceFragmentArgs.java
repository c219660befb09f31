/*
 * Holds the navigation arguments product and device and rebuilds them from a Bundle through the
 * shared Companion BundleParser, which the static fromBundle forwards to. The product must be
 * present and non-null. The device key must be present, but its value may be null, so the
 * constructor, equals and hashCode all accept a null device. Equality and toString use both
 * fields.
 */
package connectdevice;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.device.Product;

import java.io.Serializable;

public final class ConnectToDeviceFragmentArgs implements NavArgs {
   public static final ConnectToDeviceFragmentArgs.BundleParser Companion = new ConnectToDeviceFragmentArgs.BundleParser((DefaultConstructorMarker)null);
   private final DtoNetworkDevice device;
   private final Product product;

   /**
    * Only product is null-checked; a null device is stored as given.
    */
   public ConnectToDeviceFragmentArgs(Product product, DtoNetworkDevice device) {
      Intrinsics.checkNotNullParameter(product, "product");
      this.product = product;
      this.device = device;
   }

   public static final ConnectToDeviceFragmentArgs fromBundle(Bundle bundle) {
      return Companion.fromBundle(bundle);
   }

   public final DtoNetworkDevice getDevice() {
      return this.device;
   }

   public final Product getProduct() {
      return this.product;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ConnectToDeviceFragmentArgs)) {
         return false;
      }
      ConnectToDeviceFragmentArgs that = (ConnectToDeviceFragmentArgs)other;
      if (!Intrinsics.areEqual(this.product, that.product)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.device, that.device)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Example: product hash 5 with a null device gives 5*31+0 = 155, the same result as a device
      // whose hash is 0.
      int result = this.product.hashCode() * 31;
      return result + (this.device == null ? 0 : this.device.hashCode());
   }

   @Override
   public String toString() {
      return "ConnectToDeviceFragmentArgs(product=" + this.product + ", device=" + this.device + ")";
   }

   public static final class BundleParser {
      private BundleParser() {
      }

      public final ConnectToDeviceFragmentArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // Set before any get so that Parcelable or Serializable values unmarshal with this app's
         // classes.
         bundle.setClassLoader(ConnectToDeviceFragmentArgs.class.getClassLoader());
         // Keys are checked product first, then device, so a bundle lacking both reports product
         // as missing.
         if (bundle.containsKey("product")) {
            if (!Parcelable.class.isAssignableFrom(Product.class) && !Serializable.class.isAssignableFrom(Product.class)) {
               throw new UnsupportedOperationException(Product.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
               Product product = (Product)bundle.get("product");
               if (product == null) {
                  throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
               } else if (bundle.containsKey("device")) {
                  if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                     throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                  } else {
                     // the device argument may be null
                     return new ConnectToDeviceFragmentArgs(product, (DtoNetworkDevice)bundle.get("device"));
                  }
               } else {
                  // Presence of the device key is required even though its value may be null: an
                  // absent key fails while an explicit null passes.
                  throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
               }
            }
         } else {
            throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
         }
      }

      public BundleParser(DefaultConstructorMarker marker) {
         this();
      }
   }
}
