/*
 * Holds one app widget's index, package, unique id, visibility flag, free-form settings map and
 * named working modes, filled by Gson from the JSON keys below or rebuilt from an Android Parcel.
 * The private parcel constructor must read in the order writeToParcel writes: index, package,
 * uuid, showing flag as an int, settings map, then modes map. Sorting uses the index alone, while
 * equals and hashCode use package, uuid, settings and modes. The copy constructor gives the copy
 * its own settings and modes maps, but the values inside those maps are shared with the source.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.CollectionElementType;
import app.json.Content;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Class representing the settings, visibility, package and working mode information of an
 * app widget on the device.
 */
public final class DeviceAppWidget implements Parcelable, Content, Comparable<DeviceAppWidget> {

    /**
     * Orders widgets by ascending index only; for example indexes 2 and 5 give -1, 5 and 2 give 1,
     * and equal indexes give 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(final DeviceAppWidget another) {
        if (mIndex == another.mIndex) {
            return 0;
        }

        return mIndex < another.mIndex ? -1 : 1;
    }

    // ------ JSON PROPERTIES ------
    private static final String INDEX = "index";
    private static final String SETTINGS = "settings";
    private static final String PACKAGE = "package";
    private static final String UUID = "uuid";
    private static final String IS_SHOWING = "is_showing";
    private static final String WORKING_MODES = "working_modes";

    @SerializedName(INDEX)
    private int mIndex;

    /**
     * Free-form settings keyed by name whose values may be of any type; the entry under "_title"
     * is read by getTitle as a String.
     */
    @SerializedName(SETTINGS)
    private Map<String, ?> mSettings;

    @SerializedName(PACKAGE)
    private String mPackageName;

    @SerializedName(UUID)
    private String mUuid;

    @SerializedName(IS_SHOWING)
    private boolean mIsShowing;

    /**
     * Modes keyed by mode name; the annotation declares String as the key type and
     * DeviceAppWidgetMode as the value type of this map.
     */
    @CollectionElementType({String.class, DeviceAppWidgetMode.class})
    @SerializedName(WORKING_MODES)
    private Map<String, DeviceAppWidgetMode> mWorkingModes;

    /**
     * Empty constructor for JSON parsing.
     */
    public DeviceAppWidget() {
        // Empty on purpose.
    }

    /**
     * @param index the index of the app
     * @param packageName the name of the package running the app widget
     * @param uuid unique id of the app widget
     * @param isShowing flag indicating if the app widget is showing
     */
    public DeviceAppWidget(final int index, final String packageName, final String uuid,
                           final boolean isShowing) {
        mIndex = index;
        mPackageName = packageName;
        mUuid = uuid;
        mIsShowing = isShowing;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one without the
     * other misaligns every later read; the class loader is passed to readHashMap so the map
     * values can be rebuilt.
     */
    private DeviceAppWidget(final Parcel in, final ClassLoader classLoader) {
        mIndex = in.readInt();
        mPackageName = in.readString();
        mUuid = in.readString();
        mIsShowing = in.readInt() != 0;
        mSettings = in.readHashMap(classLoader);
        mWorkingModes = in.readHashMap(classLoader);
    }

    /**
     * Clone constructor.
     *
     * @param source object to copy.
     */
    public DeviceAppWidget(final DeviceAppWidget source) {
        mIndex = source.mIndex;
        mPackageName = source.mPackageName;
        mUuid = source.mUuid;
        // Each map is copied into a new HashMap so that put calls on the copy, such as
        // setWorkingMode, leave the source's map unchanged; a null map stays null.
        mSettings = source.mSettings == null ? null : new HashMap<>(source.mSettings);
        mIndex = source.mIndex;
        mWorkingModes = source.mWorkingModes == null ? null
                                                     : new HashMap<>(source.mWorkingModes);
        mIsShowing = source.isShowing();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so only DeviceAppWidget instances can be equal; the index and
        // showing flag take no part in the comparison.
        if (o == null || DeviceAppWidget.class != o.getClass()) {
            return false;
        }

        final DeviceAppWidget widget = (DeviceAppWidget) o;

        if (mPackageName != null ? !mPackageName.equals(widget.mPackageName)
                                 : widget.mPackageName != null) {
            return false;
        }
        if (mUuid != null ? !mUuid.equals(widget.mUuid) : widget.mUuid != null) {
            return false;
        }
        if (mSettings != null ? !mSettings.equals(widget.mSettings) : widget.mSettings != null) {
            return false;
        }
        return mWorkingModes != null ? mWorkingModes.equals(widget.mWorkingModes)
                                     : widget.mWorkingModes == null;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public Map<String, ?> getSettings() {
        return mSettings;
    }

    public String getTitle() {
        // The value is cast to String, so a non-String value under "_title" throws
        // ClassCastException; null settings or a missing key give null.
        return mSettings == null ? null : (String) mSettings.get("_title");
    }

    public String getUuid() {
        return mUuid;
    }

    public Map<String, DeviceAppWidgetMode> getWorkingModes() {
        return mWorkingModes;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, counting null as 0, so equal widgets
        // hash alike.
        int result = mPackageName != null ? mPackageName.hashCode() : 0;
        result = 31 * result + (mUuid != null ? mUuid.hashCode() : 0);
        result = 31 * result + (mSettings != null ? mSettings.hashCode() : 0);
        result = 31 * result + (mWorkingModes != null ? mWorkingModes.hashCode() : 0);
        return result;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    public void setIndex(final int index) {
        this.mIndex = index;
    }

    public void setSettings(final Map<String, ?> settings) {
        this.mSettings = settings;
    }

    /**
     * Alter working mode settings of this widget. This may also create a new working mode entry on
     * the map if one cannot be found.
     *
     * @param modeName          name of the working mode to alter
     * @param deviceAppWidgetMode new mode settings
     */
    public void setWorkingMode(final String modeName,
                               final DeviceAppWidgetMode deviceAppWidgetMode) {
        // Creates the map on first use because the four-argument constructor leaves modes null;
        // putting an existing mode name replaces its entry.
        if (mWorkingModes == null) {
            mWorkingModes = new HashMap<>();
        }

        mWorkingModes.put(modeName, deviceAppWidgetMode);
    }

    public void setWorkingModes(final Map<String, DeviceAppWidgetMode> workingModes) {
        mWorkingModes = workingModes;
    }

    @Override
    public String toString() {
        return "DeviceInfoAppWidget{"
                + "mPackageName='" + mPackageName + '\''
                + ", mUuid='" + mUuid + '\''
                + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mIndex);
        dest.writeString(mPackageName);
        dest.writeString(mUuid);
        // The flag goes out as 1 or 0 because the parcel constructor tests the int against zero.
        dest.writeInt(mIsShowing ? 1 : 0);
        dest.writeMap(mSettings);
        dest.writeMap(mWorkingModes);
    }

    /**
     * A ClassLoaderCreator lets the platform pass the loader it holds; the one-argument form falls
     * back to this class's own loader.
     */
    public static final Creator<DeviceAppWidget> CREATOR
            = new ClassLoaderCreator<DeviceAppWidget>() {
        @Override
        public DeviceAppWidget createFromParcel(final Parcel source) {
            return new DeviceAppWidget(source, DeviceAppWidget.class.getClassLoader());
        }

        @Override
        public DeviceAppWidget[] newArray(final int size) {
            return new DeviceAppWidget[size];
        }

        @Override
        public DeviceAppWidget createFromParcel(final Parcel parcel, final ClassLoader loader) {
            return new DeviceAppWidget(parcel, loader);
        }
    };

}
