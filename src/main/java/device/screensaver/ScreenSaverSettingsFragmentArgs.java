/*
 * Carries the arguments of the screen saver settings destination: a required network device and an
 * optional title. fromBundle reads them from a navigation Bundle, rejecting a missing or null
 * device and leaving the title null when its key is absent; the static method only forwards to the
 * Companion singleton. equals and hashCode compare both fields.
 */
package device.screensaver;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class ScreenSaverSettingsFragmentArgs implements NavArgs {
   public static final Companion Companion = new Companion(null);
   private final DtoNetworkDevice device;
   private final String title;

   public ScreenSaverSettingsFragmentArgs(DtoNetworkDevice device, String title) {
      Intrinsics.checkNotNullParameter(device, "device");
      this.device = device;
      this.title = title;
   }

   public static final ScreenSaverSettingsFragmentArgs fromBundle(Bundle bundle) {
      return Companion.fromBundle(bundle);
   }

   public final DtoNetworkDevice getDevice() {
      return this.device;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScreenSaverSettingsFragmentArgs)) {
         return false;
      } else {
         ScreenSaverSettingsFragmentArgs args = (ScreenSaverSettingsFragmentArgs)other;
         if (!Intrinsics.areEqual(this.device, args.device)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.title, args.title);
         }
      }
   }

   @Override
   public int hashCode() {
      // device is non-null by construction, so it needs no null check. Example: a null title adds
      // 0, giving 31 times the device hash.
      int deviceHash = this.device.hashCode() * 31;
      String title = this.title;
      int titleHash;
      if (title == null) {
         titleHash = 0;
      } else {
         titleHash = title.hashCode();
      }

      return deviceHash + titleHash;
   }

   @Override
   public String toString() {
      return "ScreenSaverSettingsFragmentArgs(device=" + this.device + ", title=" + this.title + ')';
   }

   public static final class Companion {
      private Companion() {
      }

      public final ScreenSaverSettingsFragmentArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // Set before reading so a Parcelable or Serializable device can be rebuilt with classes
         // from this app's class loader.
         bundle.setClassLoader(ScreenSaverSettingsFragmentArgs.class.getClassLoader());
         if (!bundle.containsKey("device")) {
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
         } else {
            // The device class must be Parcelable or Serializable for bundle.get to return it;
            // this check passes or fails the same way on every call.
            if (Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) || Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
               DtoNetworkDevice device = (DtoNetworkDevice)bundle.get("device");
               if (device == null) {
                  throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
               } else {
                  String title;
                  if (bundle.containsKey("title")) {
                     // A present key holding null still yields a null title, the same as an absent
                     // key.
                     title = bundle.getString("title");
                  } else {
                     title = null;
                  }

                  return new ScreenSaverSettingsFragmentArgs(device, title);
               }
            } else {
               throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
         }
      }

      /**
       * The marker is never read; this overload only forwards to the private constructor so the
       * static Companion field can be created.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
