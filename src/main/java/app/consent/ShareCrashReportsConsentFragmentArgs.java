/*
 * Holds the one required device argument for the crash-report consent screen and restores it from
 * a navigation Bundle. fromBundle hands off to Companion.create, which checks for a "device" key,
 * then reads, casts and wraps its value. A missing key or a null value throws
 * IllegalArgumentException rather than returning. Equality and hash code depend only on the
 * wrapped device.
 */
package app.consent;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class ShareCrashReportsConsentFragmentArgs implements NavArgs {

  public static final Companion Companion = new Companion(null);

  /**
   * Non-null by construction, since the constructor and create both reject null.
   */
  private final DtoNetworkDevice device;

  public ShareCrashReportsConsentFragmentArgs(DtoNetworkDevice device) {
    Intrinsics.checkNotNullParameter(device, "device");
    this.device = device;
  }

  public static final ShareCrashReportsConsentFragmentArgs fromBundle(Bundle bundle) {
    return Companion.create(bundle);
  }

  public final DtoNetworkDevice getDevice() {
    return this.device;
  }

  public static final class Companion {

    private Companion() {
    }

    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public final ShareCrashReportsConsentFragmentArgs create(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Must run before the bundle is read, so the device object is unmarshalled with the class
      // loader that knows the app's model classes.
      bundle.setClassLoader(ShareCrashReportsConsentFragmentArgs.class.getClassLoader());
      if (!bundle.containsKey("device")) {
        throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
      } else {
        // The check runs on the class itself, so its result never changes between calls; it throws
        // UnsupportedOperationException only if DtoNetworkDevice is neither Parcelable nor
        // Serializable.
        if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
          throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
          DtoNetworkDevice device = (DtoNetworkDevice) bundle.get("device");
          // Present-but-null is reported with its own message, distinct from the missing-key case.
          if (device == null) {
            throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
          } else {
            return new ShareCrashReportsConsentFragmentArgs(device);
          }
        }
      }
    }
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ShareCrashReportsConsentFragmentArgs)) {
      return false;
    } else {
      return Intrinsics.areEqual(this.device, ((ShareCrashReportsConsentFragmentArgs) other).device);
    }
  }

  public int hashCode() {
    return this.device.hashCode();
  }

  public String toString() {
    return "ShareCrashReportsConsentFragmentArgs(device=" + this.device + ")";
  }
}
