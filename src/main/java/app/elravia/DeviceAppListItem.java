/*
 * Holds one entry of a device's app list as an immutable value. The package name, title and
 * developer are required, while icon, state and type may be null. Equality and hashing cover all
 * seven fields, so two items match only when every field matches. Rebuilt items holding the same
 * data therefore count as the same entry in list diffing or set lookups.
 */
package app.elravia;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.model.device.DeviceAppState;

public final class DeviceAppListItem {

    private final String packageName;
    private final String title;
    private final String developer;
    private final boolean isSupported;
    private final String icon;
    private final DeviceAppState state;
    private final String type;

    public DeviceAppListItem(
        String packageName,
        String title,
        String developer,
        boolean isSupported,
        String icon,
        DeviceAppState state,
        String type
    ) {
        // Rejects a null package name, title or developer with an exception before any field is
        // set; the other fields are not checked and may hold null.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(developer, "developer");

        this.packageName = packageName;
        this.title = title;
        this.developer = developer;
        this.isSupported = isSupported;
        this.icon = icon;
        this.state = state;
        this.type = type;
    }

    public final String getDeveloper() {
        return developer;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final DeviceAppState getState() {
        return state;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeviceAppListItem)) {
            return false;
        }

        DeviceAppListItem that = (DeviceAppListItem) object;

        // Compares the fields one by one and returns false at the first difference; areEqual
        // treats two nulls as equal, so items with no icon, state or type can still match.
        if (!Intrinsics.areEqual(packageName, that.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(developer, that.developer)) {
            return false;
        }
        if (isSupported != that.isSupported) {
            return false;
        }
        if (!Intrinsics.areEqual(icon, that.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(state, that.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, that.type)) {
            return false;
        }

        return true;
    }

    public final String getType() {
        return type;
    }

    public final boolean isSupported() {
        return isSupported;
    }

    @Override
    public int hashCode() {
        // Folds each field into the hash by multiplying by 31 and adding the next field's hash,
        // with null fields counting 0 and isSupported counting 1 or 0. With a packageName hash of
        // 2 and a title hash of 3, the value after the second step is 2*31+3 = 65. The first three
        // fields are not null-guarded because the constructor rejects null for them.
        int result = packageName.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + developer.hashCode();
        result = 31 * result + (isSupported ? 1 : 0);
        result = 31 * result + (icon == null ? 0 : icon.hashCode());
        result = 31 * result + (state == null ? 0 : state.hashCode());
        result = 31 * result + (type == null ? 0 : type.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DeviceAppListItem(packageName=" + packageName + ", title=" + title + ", developer=" + developer + ", isSupported=" + isSupported + ", icon=" + icon + ", state=" + state + ", type=" + type + ")";
    }
}
