/*
 * Navigation arguments for the schedule screen: a required network device and an optional widget
 * id. fromBundle, on the class or its Companion, rebuilds them from a Bundle keyed "device" and
 * "widget_id". equals, hashCode and toString cover both values.
 */
package app.schedule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class ScheduleFragmentArgs implements androidx.navigation.NavArgs {
    public static final Companion Companion = new Companion(null);

    private final DtoNetworkDevice device;
    /**
     * Null when the bundle carried no widget_id key or held a null string there.
     */
    private final String widgetId;

    public ScheduleFragmentArgs(DtoNetworkDevice device, String widgetId) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.device = device;
        this.widgetId = widgetId;
    }

    public static final ScheduleFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public final String getWidgetId() {
        return this.widgetId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScheduleFragmentArgs)) {
            return false;
        } else {
            ScheduleFragmentArgs that = (ScheduleFragmentArgs)other;
            if (!Intrinsics.areEqual(this.device, that.device)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.widgetId, that.widgetId);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = (this.device.hashCode() * 31);
        // A null widgetId adds 0, so args holding only a device hash to device.hashCode() * 31.
        return result + (this.widgetId == null ? 0 : this.widgetId.hashCode());
    }

    @Override
    public String toString() {
        DtoNetworkDevice device = this.device;
        String widgetId = this.widgetId;
        return "ScheduleFragmentArgs(device=" + device + ", widgetId=" + widgetId + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final ScheduleFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before reading so the stored device can be unmarshalled with this app's classes.
            bundle.setClassLoader(ScheduleFragmentArgs.class.getClassLoader());
            // A missing device key fails fast with IllegalArgumentException; there is no default.
            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            } else {
                DtoNetworkDevice deviceArg;
                // Checks that the device class is Parcelable or Serializable before the untyped
                // bundle.get read, otherwise throws UnsupportedOperationException.
                if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                } else {
                    deviceArg = (DtoNetworkDevice)bundle.get("device");
                    // A present key mapped to null is also rejected, since the device field is
                    // non-null.
                    if (deviceArg == null) {
                        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                    } else {
                        String widgetIdArg;
                        // An absent widget_id yields null rather than an error, because it is
                        // optional.
                        if (bundle.containsKey("widget_id")) {
                            widgetIdArg = bundle.getString("widget_id");
                        } else {
                            widgetIdArg = null;
                        }

                        return new ScheduleFragmentArgs(deviceArg, widgetIdArg);
                    }
                }
            }
        }

        /**
         * Takes an unused marker and only delegates to the private constructor; the static
         * Companion field is created through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
