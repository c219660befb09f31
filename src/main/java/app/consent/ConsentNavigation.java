/*
 * Gives Java callers a static way to build the navigation action that opens a device screen:
 * toAction rejects a null device and hands the device to DeviceNavigation's companion, which
 * builds the action.
 */
package app.consent;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import navigation.DeviceNavigation;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public abstract class ConsentNavigation {

  public static final Companion Companion = new Companion(null);

  /**
   * Static shortcut, so callers need not go through the Companion field.
   */
  public static NavDirections toAction(DtoNetworkDevice device) {
    return Companion.toAction(device);
  }

  public static final class Companion {

    private Companion() {
    }

    public final NavDirections toAction(DtoNetworkDevice device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return DeviceNavigation.Companion.toAction(device);
    }

    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
