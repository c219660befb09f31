/*
 * Decides whether an app's state on the device counts as in progress, through a static Companion
 * object.
 */
package app.store;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.jalvazo.platform.model.device.DeviceAppState;

public abstract class DeviceAppStateUtils {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * Example: "queued", "installing" and "updating" give true; any other name, a null name or
         * a null state give false.
         */
        public final boolean isInProgress(DeviceAppState state) {
            if (state == null) {
                return false;
            }
            String stateName = state.getState();
            if (stateName == null) {
                return false;
            }
            switch (stateName) {
                case "installing":
                case "queued":
                case "updating":
                    return true;
                default:
                    return false;
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
