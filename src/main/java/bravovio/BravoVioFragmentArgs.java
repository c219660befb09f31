/*
 * Holds the three navigation arguments (a device, an alarm entry and an adding flag) and rebuilds
 * them from a Bundle. The static fromBundle forwards to the shared Companion BundleParser. The
 * parser reads "device", then "alarm", then "is_adding", and throws on the first required key that
 * is missing or null. Instances are immutable after construction, and equals, hashCode and
 * toString cover all three fields.
 */
package bravovio;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmEntry;

import java.io.Serializable;

public final class BravoVioFragmentArgs implements NavArgs {
   /**
    * Single shared parser; the marker argument only selects the public constructor, which
    * delegates to the private one.
    */
   public static final BravoVioFragmentArgs.BundleParser Companion = new BravoVioFragmentArgs.BundleParser((DefaultConstructorMarker)null);
   private final AlarmEntry alarm;
   private final DtoNetworkDevice device;
   private final boolean isAdding;

   /**
    * Both object arguments must be non-null: checkNotNullParameter throws before any field is
    * assigned, so no half-built instance exists.
    */
   public BravoVioFragmentArgs(DtoNetworkDevice device, AlarmEntry alarm, boolean isAdding) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(alarm, "alarm");
      this.device = device;
      this.alarm = alarm;
      this.isAdding = isAdding;
   }

   public static final BravoVioFragmentArgs fromBundle(Bundle bundle) {
      return Companion.fromBundle(bundle);
   }

   public final AlarmEntry getAlarm() {
      return this.alarm;
   }

   public final DtoNetworkDevice getDevice() {
      return this.device;
   }

   public final boolean isAdding() {
      return this.isAdding;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof BravoVioFragmentArgs)) {
         return false;
      }
      BravoVioFragmentArgs that = (BravoVioFragmentArgs)other;
      if (!Intrinsics.areEqual(this.device, that.device)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.alarm, that.alarm)) {
         return false;
      }
      return this.isAdding == that.isAdding;
   }

   @Override
   public int hashCode() {
      // Folds the fields with multiplier 31 in the order device, alarm, flag; e.g. device hash 2,
      // alarm hash 3, isAdding true gives (2*31+3)*31+1 = 2016.
      int result = (this.device.hashCode() * 31 + this.alarm.hashCode()) * 31;
      return result + (this.isAdding ? 1 : 0);
   }

   @Override
   public String toString() {
      return "BravoVioFragmentArgs(device=" + this.device + ", alarm=" + this.alarm + ", isAdding=" + this.isAdding + ")";
   }

   public static final class BundleParser {
      private BundleParser() {
      }

      public final BravoVioFragmentArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // The loader must be set before get, so that Parcelable or Serializable values stored in
         // the bundle unmarshal with this app's classes.
         bundle.setClassLoader(BravoVioFragmentArgs.class.getClassLoader());
         if (bundle.containsKey("device")) {
            // A present key whose declared type cannot live in a Bundle is treated as unsupported,
            // not as missing.
            if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
               throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            DtoNetworkDevice device = (DtoNetworkDevice)bundle.get("device");
            // containsKey already passed, so null here means the key was stored with an explicit
            // null, which is rejected.
            if (device == null) {
               throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            }

            if (bundle.containsKey("alarm")) {
               if (!Parcelable.class.isAssignableFrom(AlarmEntry.class) && !Serializable.class.isAssignableFrom(AlarmEntry.class)) {
                  throw new UnsupportedOperationException(AlarmEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
               }

               AlarmEntry alarm = (AlarmEntry)bundle.get("alarm");
               if (alarm == null) {
                  throw new IllegalArgumentException("Argument \"alarm\" is marked as non-null but was passed a null value.");
               }

               // "is_adding" defaults to true when absent
               boolean isAdding;
               if (bundle.containsKey("is_adding")) {
                  // Bundle.getBoolean yields false if the key holds a non-boolean value, so only
                  // an absent key gets the true default.
                  isAdding = bundle.getBoolean("is_adding");
               } else {
                  isAdding = true;
               }

               return new BravoVioFragmentArgs(device, alarm, isAdding);
            } else {
               throw new IllegalArgumentException("Required argument \"alarm\" is missing and does not have an android:defaultValue");
            }
         } else {
            // Device is checked first, so a bundle lacking both keys reports device as missing.
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
         }
      }

      public BundleParser(DefaultConstructorMarker marker) {
         this();
      }
   }
}
