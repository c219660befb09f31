/*
 * Event payload for a widget operation, holding whether it is in progress and the app involved,
 * which may be null. The second constructor supports Kotlin default arguments, letting callers
 * omit the app.
 */
package app.device4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.apps.DeviceApp;

public final class WidgetOpEventData {
    private final DeviceApp app;
    private final boolean inProgress;

    /**
     * Neither argument is checked, so app may be null.
     */
    public WidgetOpEventData(boolean z, DeviceApp deviceApp) {
        this.inProgress = z;
        this.app = deviceApp;
    }

    public final DeviceApp getApp() {
        return this.app;
    }

    public final boolean getInProgress() {
        return this.inProgress;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetOpEventData)) {
            return false;
        }
        WidgetOpEventData widgetOpEventData = (WidgetOpEventData) obj;
        if (this.inProgress != widgetOpEventData.inProgress) {
            return false;
        }
        if (!Intrinsics.areEqual(this.app, widgetOpEventData.app)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        boolean z = this.inProgress;
        // inProgress counts as 1 or 0 and a null app adds 0. For example, in progress with no app
        // hashes to 31.
        int i3 = (z ? 1 : 0) * 31;
        DeviceApp app2 = this.app;
        return i3 + (app2 == null ? 0 : app2.hashCode());
    }

    public String toString() {
        return "WidgetOpEventData(inProgress=" + this.inProgress + ", app=" + this.app + ")";
    }

    public WidgetOpEventData(boolean z, DeviceApp deviceApp, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: bit 2 of the mask marks the app as omitted. A mask of 2
        // gives a null app; a mask of 0 keeps the passed deviceApp.
        this(z, (i & 2) != 0 ? null : deviceApp);
    }
}
