/*
 * Navigation arguments that carry one required DtoNetworkDevice, read from a Bundle through the
 * ArgsFactory held in companion. create checks that the key exists, that the type can be stored in
 * a Bundle and that the value is non-null, and throws otherwise. equals, hashCode and toString
 * depend only on the device.
 */
package soltemex;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class SolteMexFragmentArgs implements NavArgs {
   public static final ArgsFactory companion = new ArgsFactory((DefaultConstructorMarker)null);
   private final DtoNetworkDevice device;

   public SolteMexFragmentArgs(DtoNetworkDevice device) {
      Intrinsics.checkNotNullParameter(device, "device");
      this.device = device;
   }

   public static final SolteMexFragmentArgs fromBundle(Bundle bundle) {
      return companion.create(bundle);
   }

   public final DtoNetworkDevice getDevice() {
      return this.device;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SolteMexFragmentArgs)) {
         return false;
      } else {
         SolteMexFragmentArgs args = (SolteMexFragmentArgs)other;
         return Intrinsics.areEqual(this.device, args.device);
      }
   }

   @Override
   public int hashCode() {
      // The constructor rejects a null device, so hashCode cannot throw here.
      return this.device.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SolteMexFragmentArgs(device=");
      builder.append(this.device);
      builder.append(')');
      return builder.toString();
   }

   public static final class ArgsFactory {
      private ArgsFactory() {
      }

      public final SolteMexFragmentArgs create(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // Setting the class loader first lets the Bundle load the app's DtoNetworkDevice class
         // when it unparcels the value.
         bundle.setClassLoader(SolteMexFragmentArgs.class.getClassLoader());
         // Example: a bundle with no "device" key throws IllegalArgumentException here, while one
         // whose "device" entry holds null passes this test and fails at the null check below.
         if(!bundle.containsKey("device")) {
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
         } else if(!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
            throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         } else {
            // A value of another type stored under "device" makes this cast throw
            // ClassCastException.
            DtoNetworkDevice device = (DtoNetworkDevice)bundle.get("device");
            if(device == null) {
               throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            } else {
               return new SolteMexFragmentArgs(device);
            }
         }
      }

      public ArgsFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
