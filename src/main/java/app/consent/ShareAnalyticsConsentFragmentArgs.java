/*
 * Carries the single required device argument of the analytics-consent screen and rebuilds it from
 * a navigation Bundle. fromBundle forwards to Companion.create, which checks for a "device" entry,
 * reads and casts it, and wraps it. A missing key or a null value throws IllegalArgumentException
 * instead of returning. Two instances are equal, and hash alike, exactly when their devices are
 * equal.
 */
package app.consent;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class ShareAnalyticsConsentFragmentArgs implements NavArgs {

  public static final Companion Companion = new Companion(null);

  /**
   * Never null, because both the constructor and create reject null.
   */
  private final DtoNetworkDevice device;

  public ShareAnalyticsConsentFragmentArgs(DtoNetworkDevice device) {
    Intrinsics.checkNotNullParameter(device, "device");
    this.device = device;
  }

  public static final ShareAnalyticsConsentFragmentArgs fromBundle(Bundle bundle) {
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

    public final ShareAnalyticsConsentFragmentArgs create(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Set before any read so the stored device object is unmarshalled with the class loader that
      // loaded this app's classes.
      bundle.setClassLoader(ShareAnalyticsConsentFragmentArgs.class.getClassLoader());
      if (!bundle.containsKey("device")) {
        throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
      } else {
        // Tests the declared class, not the stored value, so the outcome is the same on every
        // call; it throws UnsupportedOperationException only when DtoNetworkDevice implements
        // neither interface.
        if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
          throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
          DtoNetworkDevice device = (DtoNetworkDevice) bundle.get("device");
          // A key that is present but holds null gets its own message, separate from the
          // missing-key case above.
          if (device == null) {
            throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
          } else {
            return new ShareAnalyticsConsentFragmentArgs(device);
          }
        }
      }
    }
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ShareAnalyticsConsentFragmentArgs)) {
      return false;
    } else {
      return Intrinsics.areEqual(this.device, ((ShareAnalyticsConsentFragmentArgs) other).device);
    }
  }

  public int hashCode() {
    return this.device.hashCode();
  }

  public String toString() {
    return "ShareAnalyticsConsentFragmentArgs(device=" + this.device + ")";
  }
}
