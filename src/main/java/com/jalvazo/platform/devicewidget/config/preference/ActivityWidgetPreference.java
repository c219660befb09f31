/*
 * Lets a widget setting be edited in a separate activity. showDialog checks that a device id and a
 * container are set, gathers the setting's descriptor, schema property and key from
 * AbstractWidgetConfigurationAdapter, and packs them with the device id and container into an
 * ActivityPreferenceData. Subclasses receive that bundle in showActivity and decide how to start
 * the screen. setContainer must be called before showDialog, and the data object is Parcelable so
 * it can be passed to the new activity.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.Preconditions2;
import app.widget.config.AbstractWidgetConfigurationAdapter;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsDescriptor;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

/**
 * Base preference that will show an activity with specific details so the user can change widget
 * configuration.
 */
public abstract class ActivityWidgetPreference extends BaseWidgetPreference {

    /**
     * Set only through setContainer; showDialog refuses to run while it is null.
     */
    private DeviceAppAndWidgetContainer container;

    public ActivityWidgetPreference(Activity activity) {
        super(activity);
    }

    /**
     * Return the ID of the device to which the widget is attached to.
     *
     * @return the device id or -1 if it's not set
     */
    @SuppressWarnings("WeakerAccess")
    protected final long getDeviceId() {
        return AbstractWidgetConfigurationAdapter.getDeviceId(this);
    }

    /**
     * @return full container details about the widget and it's relation with the device
     */
    @SuppressWarnings("WeakerAccess")
    protected final DeviceAppAndWidgetContainer getContainer() {
        return container;
    }

    /**
     * Set full container details about the widget and it's relation with the device
     */
    public final void setContainer(DeviceAppAndWidgetContainer container) {
        this.container = container;
    }

    @Override
    public void showDialog() {
        // Both checks run before anything is gathered, so a subclass's showActivity never sees a
        // -1 device id or a null container.
        long deviceId = getDeviceId();
        if (deviceId == -1) {
            throw new IllegalStateException("Device id is invalid or not set");
        }
        if (container == null) {
            throw new IllegalStateException("Widget container info is null not set");
        }
        final WidgetSettingsSchemaProperty property =
                AbstractWidgetConfigurationAdapter.getProperty(this);
        final WidgetSettingsDescriptor descriptor =
                AbstractWidgetConfigurationAdapter.getDescriptor(this);
        final String settingKey = AbstractWidgetConfigurationAdapter.getPropertyKey(this);
        final ActivityPreferenceData data = new ActivityPreferenceData(deviceId,
                descriptor, property, settingKey, container);
        // The cast throws ClassCastException if the hosting activity is not an AppCompatActivity.
        showActivity((AppCompatActivity) getActivity(), data);
    }

    protected abstract void showActivity(Activity activity, ActivityPreferenceData data);

    /**
     * Immutable bundle of everything the editing activity needs; the public final fields are set
     * once, by either constructor.
     */
    public static final class ActivityPreferenceData implements Parcelable {

        public final long deviceId;
        public final WidgetSettingsDescriptor descriptor;
        public final WidgetSettingsSchemaProperty property;
        public final String settingKey;
        public final DeviceAppAndWidgetContainer container;

        public ActivityPreferenceData(
                long deviceId,
                WidgetSettingsDescriptor descriptor,
                WidgetSettingsSchemaProperty property,
                String settingKey,
                DeviceAppAndWidgetContainer container) {
            this.deviceId = deviceId;
            this.descriptor = descriptor;
            this.property = property;
            this.settingKey = settingKey;
            this.container = container;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: long, descriptor
         * parcelable, serializable property, string, container parcelable. Changing one side
         * without the other shifts every later read. Each object value goes through
         * Preconditions2.checkNotNull before the cast.
         */
        private ActivityPreferenceData(Parcel source) {
            deviceId = source.readLong();
            descriptor = (WidgetSettingsDescriptor) Preconditions2.checkNotNull(
                    source.readParcelable(WidgetSettingsDescriptor.class.getClassLoader()));
            property = (WidgetSettingsSchemaProperty) Preconditions2.checkNotNull(
                    source.readSerializable());
            settingKey = (String) Preconditions2.checkNotNull(source.readString());
            container = (DeviceAppAndWidgetContainer) Preconditions2.checkNotNull(
                    source.readParcelable(DeviceAppAndWidgetContainer.class.getClassLoader()));
        }

        @Override
        public int describeContents() {
            // Zero because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(deviceId);
            dest.writeParcelable(descriptor, 0);
            // The property travels by Java serialization rather than as a Parcelable, matching
            // readSerializable on the reading side.
            dest.writeSerializable(property);
            dest.writeString(settingKey);
            dest.writeParcelable(container, 0);
        }

        /**
         * Required by the Parcelable contract; the framework uses it to rebuild instances through
         * the private Parcel constructor.
         */
        public static final Creator<ActivityPreferenceData> CREATOR =
                new Creator<ActivityPreferenceData>() {
                    public ActivityPreferenceData createFromParcel(Parcel source) {
                        return new ActivityPreferenceData(source);
                    }

                    public ActivityPreferenceData[] newArray(int size) {
                        return new ActivityPreferenceData[size];
                    }
                };
    }
}
