/*
 * Parcelable pair of an optional DeviceApp and an optional DeviceAppWidget, with value equality
 * over both. The app is written after a 0/1 presence flag using its own writeToParcel, and read
 * back through DeviceApp.CREATOR. The widget goes through writeParcelable/readParcelable, which
 * stores its class name alongside the data. The Creator must read in exactly the order the writer
 * writes: flag, app body, widget.
 */
package com.jalvazo.platform.sky.ui.device._common.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvazo.platform.model.device.DeviceApp;
import com.jalvazo.platform.model.device.DeviceAppWidget;

public final class DeviceAppAndWidgetContainer implements Parcelable {
    public static final Parcelable.Creator<DeviceAppAndWidgetContainer> CREATOR = new Creator();
    private final DeviceApp app;
    private final DeviceAppWidget widget;

    public final DeviceApp getApp() {
        return this.app;
    }

    public final DeviceAppWidget getWidget() {
        return this.widget;
    }

    public DeviceAppAndWidgetContainer(DeviceApp app, DeviceAppWidget widget) {
        this.app = app;
        this.widget = widget;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof DeviceAppAndWidgetContainer)) {
            return false;
        } else {
            DeviceAppAndWidgetContainer container = (DeviceAppAndWidgetContainer)other;
            return !Intrinsics.areEqual(this.app, container.app)?false:Intrinsics.areEqual(this.widget, container.widget);
        }
    }

    @Override
    public int hashCode() {
        int appHash = this.app == null ? 0 : this.app.hashCode();
        byte prime = 31;
        // Each null member hashes as 0. Example: app null and widget hash h gives 0 * 31 + h = h;
        // both null gives 0.
        int result = appHash * prime + (this.widget == null ? 0 : this.widget.hashCode());
        return result;
    }

    @Override
    public String toString() {
        DeviceApp app = this.app;
        DeviceAppWidget widget = this.widget;
        return "DeviceAppAndWidgetContainer(app=" + app + ", widget=" + widget + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        DeviceApp app = this.app;
        // The flag tells createFromParcel whether an app body follows: 0 means null, any other
        // value means a DeviceApp was written.
        if (app == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            app.writeToParcel(out, flags);
        }

        out.writeParcelable(this.widget, flags);
    }

    public static final class Creator implements Parcelable.Creator<DeviceAppAndWidgetContainer> {

        @Override
        public DeviceAppAndWidgetContainer createFromParcel(Parcel in) {
            DeviceApp app = null;

            Intrinsics.checkNotNullParameter(in, "parcel");
            if(in.readInt() != 0) {
                app = DeviceApp.CREATOR.createFromParcel(in);
            }

            // readParcelable uses this class's loader to find the widget's class named in the
            // parcel, and can return null if a null widget was written.
            return new DeviceAppAndWidgetContainer(app,
                    (DeviceAppWidget)in.readParcelable(DeviceAppAndWidgetContainer.class.getClassLoader()));
        }

        @Override
        public DeviceAppAndWidgetContainer[] newArray(int size) {
            return new DeviceAppAndWidgetContainer[size];
        }
    }
}
