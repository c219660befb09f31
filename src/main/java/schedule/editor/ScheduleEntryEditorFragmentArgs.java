/*
 * Holds the three navigation arguments of a schedule entry editor screen: a device, a schedule
 * entry id and an editing flag. Instances come either from the constructor, which rejects a null
 * device or id, or from a Bundle through the Companion's fromBundle. fromBundle reads the keys
 * device, schedule_entry_id and is_editing and fails fast on any that is missing or null. equals,
 * hashCode and toString all cover the same three fields, so two argument sets are equal exactly
 * when every field matches.
 */
package schedule.editor;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class ScheduleEntryEditorFragmentArgs implements NavArgs {
    /**
     * A single shared factory; the static fromBundle below only delegates to it.
     */
    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);
    private final DtoNetworkDevice device;
    private final String scheduleEntryId;
    private final boolean isEditing;

    public ScheduleEntryEditorFragmentArgs(DtoNetworkDevice device, String scheduleEntryId, boolean isEditing) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(scheduleEntryId, "scheduleEntryId");
        this.device = device;
        this.scheduleEntryId = scheduleEntryId;
        this.isEditing = isEditing;
    }

    public static final ScheduleEntryEditorFragmentArgs fromBundle(Bundle bundle) {
        return ScheduleEntryEditorFragmentArgs.Companion.fromBundle(bundle);
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public final String getScheduleEntryId() {
        return this.scheduleEntryId;
    }

    public final boolean isEditing() {
        return this.isEditing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScheduleEntryEditorFragmentArgs)) {
            return false;
        } else {
            ScheduleEntryEditorFragmentArgs otherArgs = (ScheduleEntryEditorFragmentArgs)other;
            if (!Intrinsics.areEqual(this.device, otherArgs.device)) {
                return false;
            } else if (!Intrinsics.areEqual(this.scheduleEntryId, otherArgs.scheduleEntryId)) {
                return false;
            } else {
                return this.isEditing == otherArgs.isEditing;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: a device hash D and an id hash S with isEditing true give (D*31 + S)*31 + 1;
        // with false the last term is 0.
        int result = this.device.hashCode();
        result = (result * 31 + this.scheduleEntryId.hashCode()) * 31;
        boolean editing = this.isEditing;
        int editingHash = editing ? 1 : 0;
        if (editing) {
            editingHash = 1;
        }

        return result + editingHash;
    }

    @Override
    public String toString() {
        DtoNetworkDevice device = this.device;
        String scheduleEntryId = this.scheduleEntryId;
        boolean isEditing = this.isEditing;
        return "ScheduleEntryEditorFragmentArgs(device=" + device + ", scheduleEntryId=" + scheduleEntryId + ", isEditing=" + isEditing + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public final ScheduleEntryEditorFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader must be set before bundle.get, so the bundle can unparcel the
            // device using this app's classes.
            bundle.setClassLoader(ScheduleEntryEditorFragmentArgs.class.getClassLoader());
            // Keys are checked in a fixed order (device, then schedule_entry_id, then is_editing),
            // so a bundle missing several keys reports only the first one.
            if (bundle.containsKey("device")) {
                Object value;
                // This type check runs only once the device key is present; a device type that is
                // neither Parcelable nor Serializable fails even when the bundle holds a valid
                // value.
                if (Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) || Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                    value = (DtoNetworkDevice)bundle.get("device");
                    if (value == null) {
                        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                DtoNetworkDevice device = (DtoNetworkDevice)value;
                if (bundle.containsKey("schedule_entry_id")) {
                    value = bundle.getString("schedule_entry_id");
                    if (value == null) {
                        throw new IllegalArgumentException("Argument \"schedule_entry_id\" is marked as non-null but was passed a null value.");
                    } else if (bundle.containsKey("is_editing")) {
                        // is_editing has no default: the key must exist, though the value stored
                        // under it may be false.
                        boolean isEditing = bundle.getBoolean("is_editing");
                        return new ScheduleEntryEditorFragmentArgs(device, (String)value, isEditing);
                    } else {
                        throw new IllegalArgumentException("Required argument \"is_editing\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"schedule_entry_id\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            }
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
