/*
 * Carries the one required navigation argument, a non-null Product, to the choose-device screen.
 * fromBundle rebuilds it from a Bundle under the key "product" and throws on a missing key, an
 * unsupported type or a null value. Equality, hash and text form all derive from that product.
 */
package app.device3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.jalvazo.platform.sky.model.device.Product;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseDeviceFragmentArgs implements NavArgs {
   public static final ChooseDeviceFragmentArgs.Companion companion = new ChooseDeviceFragmentArgs.Companion((DefaultConstructorMarker)null);
   private final Product product;

   public ChooseDeviceFragmentArgs(Product product) {
      Intrinsics.checkNotNullParameter(product, "product");
      this.product = product;
   }

   public static final ChooseDeviceFragmentArgs fromBundle(Bundle bundle) {
      return companion.fromBundle(bundle);
   }

   public final Product getProduct() {
      return this.product;
   }

   /**
    * Two args are equal exactly when their products are equal, which matches hashCode.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChooseDeviceFragmentArgs)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.product, ((ChooseDeviceFragmentArgs)other).product);
      }
   }

   public int hashCode() {
      return this.product.hashCode();
   }

   public String toString() {
      return "ChooseDeviceFragmentArgs(product=" + this.product + ')';
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final ChooseDeviceFragmentArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // Setting this class's loader lets the bundle load the Product class while reading it
         // back.
         bundle.setClassLoader(ChooseDeviceFragmentArgs.class.getClassLoader());
         if (bundle.containsKey("product")) {
            // Product must be Parcelable or Serializable to be read from a Bundle; otherwise
            // UnsupportedOperationException is thrown before any read.
            if (!Parcelable.class.isAssignableFrom(Product.class) && !Serializable.class.isAssignableFrom(Product.class)) {
               StringBuilder message = new StringBuilder();
               message.append(Product.class.getName());
               message.append(" must implement Parcelable or Serializable or must be an Enum.");
               throw new UnsupportedOperationException(message.toString());
            } else {
               // If the key is present but holds null, the else branch below throws
               // IllegalArgumentException.
               Product product = (Product)bundle.get("product");
               if (product != null) {
                  return new ChooseDeviceFragmentArgs(product);
               } else {
                  throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
               }
            }
         } else {
            // No default exists, so a bundle without the key always fails here.
            throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
         }
      }
   }
}
