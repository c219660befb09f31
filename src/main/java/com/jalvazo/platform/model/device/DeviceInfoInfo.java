/*
 * Holds a device's description as Gson maps it from JSON, and can be sent through an Android
 * Parcel. Gson fills the fields from the keys named in their @SerializedName annotations. The
 * Parcel constructor and writeToParcel move the same fourteen fields in one fixed order, and
 * equals, hashCode and toString cover those same fields. The features list travels only through
 * Gson. getode and UpdateAvailable.getStatus turn unrecognised strings into fallback constants.
 * getMode and the setters pass raw values through unchanged. The capability checks read the
 * software capability list, which is filled with enum constants that Gson matches by their
 * serialized names.
 */
package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import app.json.Content;
import app.util2.AppLogger;

/**
 * Plain mutable holder with a getter and a setter per field. Nothing is validated on write, so any
 * field may be null, including the three lists if a setter is given null.
 */
public final class DeviceInfoInfo implements Parcelable, Content {
    private static final String JSON_KEY_REMOTE_ID = "server_id";
    private static final String JSON_KEY_DEVICE_SERIAL_NUMBER = "serial_number";
    private static final String JSON_KEY_DEVICE_POWER_SOURCE = "power_source";

    private static final String JSON_KEY_UBOOT_VERSION = "uboot_version";
    private static final String JSON_KEY_KERNEL_VERSION = "kernel_version";
    private static final String JSON_KEY_BSP_VERSION = "bsp_version";
    private static final String JSON_KEY_DEVICE_NAME = "device_name";
    private static final String JSON_KEY_LOCALE = "locale";
    private static final String JSON_KEY_MODEL = "model";
    private static final String JSON_KEY_SW_VERSION = "sw_version";
    private static final String JSON_KEY_UPDATE_AVAILABLE = "update_available";
    private static final String JSON_KEY_MODE = "mode";
    private static final String JSON_KEY_SOFTWARE_CAPABILITIES = "software_capabilities";
    private static final String JSON_KEY_HARDWARE_CAPABILITIES = "hardware_capabilities";
    private static final String TAG = "DeviceInfoInfo";

    /**
     * Starts as an empty list, so an instance made with the no-arg constructor, or rebuilt from a
     * Parcel, returns an empty list here rather than null until features are set.
     */
    @SerializedName("features")
    private List<DeviceFeature> mFeatures = new ArrayList<>();
    public static final String COMPUTER_POWER_SOURCE = "computer";
    @SerializedName("server_id")
    private String mRemoteId;
    @SerializedName("serial_number")
    private String mDeviceSN;
    @SerializedName("power_source")
    private String mPowerSource;
    @SerializedName("device_name")
    private String mDeviceName;
    @SerializedName("kernel_version")
    private String mKernelVersion;
    @SerializedName("uboot_version")
    private String mUbootVersion;
    @SerializedName("bsp_version")
    private String mBspVersion;
    @SerializedName("mode")
    private String mMode;
    @SerializedName("model")
    private String mModel;
    @SerializedName("locale")
    private String mLocale;
    @SerializedName("sw_version")
    private String mSwVersion;
    @SerializedName("update_available")
    private UpdateAvailable mUpdateAvailable;
    @SerializedName("software_capabilities")
    private List<SoftwareCapability> mSoftwareCapabilities = new ArrayList<>();
    @SerializedName("hardware_capabilities")
    private List<HardwareCapability> mHardwareCapabilities = new ArrayList<>();

    public DeviceInfoInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Swapping or adding a field on
     * only one side shifts every later read onto the wrong value. mFeatures is not in the parcel,
     * so it keeps its empty initial list.
     */
    protected DeviceInfoInfo(Parcel in) {
        this.mPowerSource = in.readString();
        this.mRemoteId = in.readString();
        this.mDeviceSN = in.readString();
        this.mDeviceName = in.readString();
        this.mKernelVersion = in.readString();
        this.mUbootVersion = in.readString();
        this.mBspVersion = in.readString();
        this.mMode = in.readString();
        this.mModel = in.readString();
        this.mLocale = in.readString();
        this.mSwVersion = in.readString();
        this.mUpdateAvailable = in.readParcelable(UpdateAvailable.class.getClassLoader());
        // readList appends into the list it is given, so a fresh empty list is needed as the
        // target.
        this.mSoftwareCapabilities = new ArrayList<>();
        in.readList(mSoftwareCapabilities, SoftwareCapability.class.getClassLoader());
        this.mHardwareCapabilities = new ArrayList<>();
        in.readList(mHardwareCapabilities, HardwareCapability.class.getClassLoader());
    }

    /**
     * Normalised view of the mode, unlike getMode, which returns the raw field. Null or any string
     * other than the four known modes is logged and reported as MODE_UNKNOWN. For example,
     * "retail" gives "UNKNOWN" with a warning, and "kiosk" is returned as is. The bare MODE_*
     * names here resolve to the String constants of this class, not to the SoftwareCapability enum
     * constants of the same names.
     */
    @Mode
    public String getode() {
        // A switch on a null String throws NullPointerException, so null must be handled before
        // the switch.
        if (mMode == null) {
            AppLogger.warn(TAG, "getode() unexpected mode: " + mMode);
            return MODE_UNKNOWN;
        }
        switch (mMode) {
            case MODE_AUTO:
            case MODE_KIOSK:
            case MODE_MANUAL:
            case MODE_SCHEDULE:
                return mMode;
            default:
                AppLogger.warn(TAG, "getode() unexpected mode: " + mMode);
                return MODE_UNKNOWN;
        }
    }

    /**
     * Factory that Android's Parcelable machinery uses to rebuild instances and typed arrays. It
     * delegates to the Parcel constructor.
     */
    public static final Creator<DeviceInfoInfo> CREATOR = new Creator<DeviceInfoInfo>() {
        @Override
        public DeviceInfoInfo createFromParcel(Parcel in) {
            return new DeviceInfoInfo(in);
        }

        @Override
        public DeviceInfoInfo[] newArray(int size) {
            return new DeviceInfoInfo[size];
        }
    };

    public String getBspVersion() {
        return mBspVersion;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceSN() {
        return mDeviceSN;
    }

    /**
     * Returns the list the object holds, not a copy. Changes made through it alter this object.
     */
    public List<DeviceFeature> getFeatures() {
        return mFeatures;
    }


    public List<HardwareCapability> getHardwareCapabilities() {
        return mHardwareCapabilities;
    }

    public String getKernelVersion() {
        return mKernelVersion;
    }

    public String getLocale() {
        return mLocale;
    }

    /**
     * Raw stored value, with no check against the known modes. Use getode for the normalised form.
     */
    public String getMode() {
        return mMode;
    }

    public String getModel() {
        return mModel;
    }

    public String getPowerSource() {
        return mPowerSource;
    }

    public String getRemoteId() {
        return mRemoteId;
    }

    public List<SoftwareCapability> getSoftwareCapabilities() {
        return mSoftwareCapabilities;
    }

    /**
     * Returns the same field as getSwVersion.
     */
    public String getSoftwareVersion() {
        return mSwVersion;
    }

    public String getSwVersion() {
        return mSwVersion;
    }

    public String getUbootVersion() {
        return mUbootVersion;
    }

    public UpdateAvailable getUpdateAvailable() {
        return mUpdateAvailable;
    }

    /**
     * Returns the same field as getModel.
     */
    public String getodel() {
        return mModel;
    }

    /**
     * The null check covers a list cleared to null through setSoftwareCapabilities. For example,
     * [RADIO, CHANGE_LOCALE] gives true, while an empty or null list gives false.
     */
    public boolean isChangeLocaleSupported() {
        final List<SoftwareCapability> capabilities = getSoftwareCapabilities();
        return capabilities != null && !capabilities.isEmpty() && capabilities.contains(SoftwareCapability.CHANGE_LOCALE);
    }

    /**
     * Either enterprise variant is enough. For example, [WPA_2_ENTERPRISE] gives true, while [WPA,
     * WPA_2] gives false because neither plain variant counts.
     */
    public boolean isWPA2EnterpriseSupported() {
        final List<SoftwareCapability> capabilities = getSoftwareCapabilities();
        return capabilities != null && !capabilities.isEmpty() &&
                (capabilities.contains(SoftwareCapability.WPA_ENTERPRISE) || capabilities.contains(SoftwareCapability.WPA_2_ENTERPRISE));
    }

    public void setBspVersion(String bspVersion) {
        mBspVersion = bspVersion;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setDeviceSN(String deviceSN) {
        mDeviceSN = deviceSN;
    }

    /**
     * Stores the caller's list reference itself. Later changes to that list show through
     * getFeatures.
     */
    public void setFeatures(List<DeviceFeature> features) {
        mFeatures = features;
    }

    public void setHardwareCapabilities(List<HardwareCapability> hardwareCapabilities) {
        mHardwareCapabilities = hardwareCapabilities;
    }

    public void setKernelVersion(String kernelVersion) {
        mKernelVersion = kernelVersion;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    public void setMode(String mode) {
        mMode = mode;
    }

    public void setModel(String model) {
        mModel = model;
    }

    public void setPowerSource(String powerSource) {
        mPowerSource = powerSource;
    }

    public void setRemoteId(String remoteId) {
        mRemoteId = remoteId;
    }

    /**
     * Passing null is tolerated by the two capability checks, which then report false.
     */
    public void setSoftwareCapabilities(List<SoftwareCapability> softwareCapabilities) {
        mSoftwareCapabilities = softwareCapabilities;
    }

    public void setSwVersion(String swVersion) {
        mSwVersion = swVersion;
    }

    public void setUbootVersion(String ubootVersion) {
        mUbootVersion = ubootVersion;
    }

    public void setUpdateAvailable(UpdateAvailable updateAvailable) {
        mUpdateAvailable = updateAvailable;
    }

    public void setode(@Mode String ode) {
        mMode = ode;
    }

    /**
     * Compares every field except mFeatures. Two objects that differ only in features are
     * therefore equal. Objects.equals treats two nulls as equal. List equality is order-sensitive,
     * so the same capabilities in a different order make the objects unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DeviceInfoInfo that = (DeviceInfoInfo) o;

        if (!Objects.equals(mRemoteId, that.mRemoteId)) {
            return false;
        }
        if (!Objects.equals(mPowerSource, that.mPowerSource)) {
            return false;
        }
        if (!Objects.equals(mDeviceSN, that.mDeviceSN)) {
            return false;
        }
        if (!Objects.equals(mDeviceName, that.mDeviceName)) {
            return false;
        }
        if (!Objects.equals(mKernelVersion, that.mKernelVersion)) {
            return false;
        }
        if (!Objects.equals(mLocale, that.mLocale)) {
            return false;
        }
        if (!Objects.equals(mUbootVersion, that.mUbootVersion)) {
            return false;
        }
        if (!Objects.equals(mBspVersion, that.mBspVersion)) {
            return false;
        }
        if (!Objects.equals(mMode, that.mMode)) {
            return false;
        }
        if (!Objects.equals(mModel, that.mModel)) {
            return false;
        }
        if (!Objects.equals(mSwVersion, that.mSwVersion)) {
            return false;
        }
        if (!Objects.equals(mUpdateAvailable, that.mUpdateAvailable)) {
            return false;
        }
        if (!Objects.equals(mSoftwareCapabilities, that.mSoftwareCapabilities)) {
            return false;
        }
        return Objects.equals(mHardwareCapabilities, that.mHardwareCapabilities);
    }

    /**
     * Mixes the same fields that equals compares, so equal objects always hash alike. The order of
     * mixing here differs from the order of the equals checks, which does not matter for that
     * contract. Null fields count as 0, so an instance with every field null hashes to 0.
     * Multiplying by 31 wraps on int overflow, which is harmless for a hash.
     */
    @Override
    public int hashCode() {
        int result = mRemoteId != null ? mRemoteId.hashCode() : 0;
        result = 31 * result + (mDeviceSN != null ? mDeviceSN.hashCode() : 0);
        result = 31 * result + (mPowerSource != null ? mPowerSource.hashCode() : 0);
        result = 31 * result + (mDeviceName != null ? mDeviceName.hashCode() : 0);
        result = 31 * result + (mKernelVersion != null ? mKernelVersion.hashCode() : 0);
        result = 31 * result + (mUbootVersion != null ? mUbootVersion.hashCode() : 0);
        result = 31 * result + (mBspVersion != null ? mBspVersion.hashCode() : 0);
        result = 31 * result + (mLocale != null ? mLocale.hashCode() : 0);
        result = 31 * result + (mMode != null ? mMode.hashCode() : 0);
        result = 31 * result + (mModel != null ? mModel.hashCode() : 0);
        result = 31 * result + (mSwVersion != null ? mSwVersion.hashCode() : 0);
        result = 31 * result + (mUpdateAvailable != null ? mUpdateAvailable.hashCode() : 0);
        result = 31 * result + (mSoftwareCapabilities != null ? mSoftwareCapabilities.hashCode() : 0);
        result = 31 * result + (mHardwareCapabilities != null ? mHardwareCapabilities.hashCode() : 0);
        return result;
    }

    /**
     * Lists every field except mFeatures, using the nested objects' own toString output.
     */
    @Override
    public String toString() {
        return "DeviceInfoInfo{" +
                "mRemoteId='" + mRemoteId + '\'' +
                ", mDeviceSN='" + mDeviceSN + '\'' +
                ", mPowerSource='" + mPowerSource + '\'' +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mKernelVersion='" + mKernelVersion + '\'' +
                ", mUbootVersion='" + mUbootVersion + '\'' +
                ", mBspVersion='" + mBspVersion + '\'' +
                ", mMode='" + mMode + '\'' +
                ", mModel='" + mModel + '\'' +
                ", mLocale='" + mLocale + '\'' +
                ", mSwVersion='" + mSwVersion + '\'' +
                ", mUpdateAvailable=" + mUpdateAvailable +
                ", softwareCapabilities=" + mSoftwareCapabilities +
                ", hardwareCapabilities=" + mHardwareCapabilities +
                '}';
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay identical to the read order in the Parcel constructor. The flags
     * are passed on to the nested UpdateAvailable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPowerSource);
        dest.writeString(this.mRemoteId);
        dest.writeString(this.mDeviceSN);
        dest.writeString(this.mDeviceName);
        dest.writeString(this.mKernelVersion);
        dest.writeString(this.mUbootVersion);
        dest.writeString(this.mBspVersion);
        dest.writeString(this.mMode);
        dest.writeString(this.mModel);
        dest.writeString(this.mLocale);
        dest.writeString(this.mSwVersion);
        dest.writeParcelable(this.mUpdateAvailable, flags);
        // writeList sends each element through Parcel's generic value writing. That writing
        // handles enum constants as Serializable values, and a null entry as null.
        dest.writeList(this.mSoftwareCapabilities);
        dest.writeList(this.mHardwareCapabilities);
    }

    /**
     * Marker annotation with no members or retention settings. It documents the expected values
     * but enforces nothing; getode does the checking.
     */
    public @interface Mode {
    }

    /**
     * The four modes that getode passes through unchanged.
     */
    public static final String MODE_MANUAL = "manual";
    public static final String MODE_SCHEDULE = "schedule";
    public static final String MODE_AUTO = "auto";
    public static final String MODE_KIOSK = "kiosk";
    /**
     * Returned by getode for a null or unrecognised mode. The setters never store it themselves.
     */
    public static final String MODE_UNKNOWN = "UNKNOWN";

    /**
     * Describes a pending software update: target version, progress status and download location.
     * It uses the same Gson and Parcel pattern as the outer class.
     */
    public static final class UpdateAvailable implements Parcelable, Content {
        public static final String STATUS_IDLE = "idle";
        public static final String STATUS_VALIDATING = "validating";
        public static final String STATUS_DOWNLOADING = "downloading";
        public static final String STATUS_READY = "ready";
        public static final String STATUS_UPDATING = "updating";
        private static final String JSON_KEY_VERSION = "version";
        private static final String JSON_DOWNLOAD_URL = "download_url";
        private static final String JSON_KEY_STATUS = "status";
        private static final String TAG = "UpdateAvailable";
        @SerializedName("version")
        private String mVersion;

        @SerializedName("status")
        private String mStatus;

        @SerializedName("download_url")
        private String mDownloadUrl;

        public UpdateAvailable() {
        }

        /**
         * Reads version, status, then download URL, matching writeToParcel below.
         */
        UpdateAvailable(Parcel in) {
            this.mVersion = in.readString();
            this.mStatus = in.readString();
            this.mDownloadUrl = in.readString();
        }

        public static final Creator<UpdateAvailable> CREATOR = new Creator<UpdateAvailable>() {
            @Override
            public UpdateAvailable createFromParcel(Parcel in) {
                return new UpdateAvailable(in);
            }

            @Override
            public UpdateAvailable[] newArray(int size) {
                return new UpdateAvailable[size];
            }
        };

        public String getDownloadUrl() {
            return mDownloadUrl;
        }

        /**
         * Null gives STATUS_IDLE without a log entry. A non-null unknown string is logged and also
         * gives STATUS_IDLE. For example, "failed" gives "idle", and "ready" is returned
         * unchanged.
         */
        @Status
        public String getStatus() {
            if (mStatus == null) {
                return STATUS_IDLE;
            }
            switch (mStatus) {
                case STATUS_IDLE:
                case STATUS_VALIDATING:
                case STATUS_DOWNLOADING:
                case STATUS_READY:
                case STATUS_UPDATING:
                    return mStatus;
                default:
                    AppLogger.warn(TAG, "getStatus() unexpected status: " + mStatus);
                    return STATUS_IDLE;
            }
        }

        public String getVersion() {
            return mVersion;
        }

        public void setDownloadUrl(String downloadUrl) {
            mDownloadUrl = downloadUrl;
        }

        /**
         * Stores the string unchecked. getStatus does the normalising on read.
         */
        public void setStatus(String status) {
            mStatus = status;
        }

        public void setVersion(String version) {
            mVersion = version;
        }

        /**
         * Compares the raw status, so a null status and "idle" are unequal even though getStatus
         * returns "idle" for both.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            final UpdateAvailable that = (UpdateAvailable) o;

            if (!Objects.equals(mVersion, that.mVersion)) {
                return false;
            }
            if (!Objects.equals(mStatus, that.mStatus)) {
                return false;
            }
            return Objects.equals(mDownloadUrl, that.mDownloadUrl);
        }

        /**
         * Uses the same three fields as equals, so equal instances hash alike.
         */
        @Override
        public int hashCode() {
            int result = mVersion != null ? mVersion.hashCode() : 0;
            result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
            result = 31 * result + (mDownloadUrl != null ? mDownloadUrl.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "UpdateAvailable{" +
                    "mVersion='" + mVersion + '\'' +
                    ", mStatus='" + mStatus + '\'' +
                    ", mDownloadUrl='" + mDownloadUrl + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order must match the Parcel constructor: version, status, download URL.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mVersion);
            dest.writeString(this.mStatus);
            dest.writeString(this.mDownloadUrl);
        }

        /**
         * Marker annotation for status strings. Like Mode, it enforces nothing; getStatus
         * validates on read.
         */
        public @interface Status {
        }
    }

    public enum SoftwareCapability {
        @SerializedName("jalvazo.software.music.radio")
        RADIO,
        @SerializedName("jalvazo.software.notifications")
        NOTIFICATIONS,
        @SerializedName("jalvazo.software.api.rest.v1")
        REST_API_V1,
        @SerializedName("jalvazo.software.notifications.ble")
        BLE_NOTIFICATIONS,
        @SerializedName("jalvazo.software.remote.control")
        REMOTE_CONTROL,
        @SerializedName("jalvazo.software.ifttt")
        IFTTT,
        @SerializedName("jalvazo.software.api.rest.v2")
        REST_API_V2,
        @SerializedName("jalvazo.software.music.streaming.spotify_connect")
        SPOTIFY_CONNECT,
        @SerializedName("jalvazo.software.mode.manual")
        MODE_MANUAL,
        @SerializedName("jalvazo.software.mode.kiosk")
        MODE_KIOSK,
        @SerializedName("jalvazo.software.mode.auto")
        MODE_AUTO,
        @SerializedName("jalvazo.software.mode.schedule")
        MODE_SCHEDULE,
        @SerializedName("jalvazo.software.mode.retail")
        MODE_RETAIL,
        @SerializedName("jalvazo.software.mode.screensaver")
        MODE_SCREENSAVER,
        @SerializedName("jalvazo.software.wifi.wpa")
        WPA,
        @SerializedName("jalvazo.software.wifi.wpa.enterprise")
        WPA_ENTERPRISE,
        @SerializedName("jalvazo.software.wifi.wpa2")
        WPA_2,
        @SerializedName("jalvazo.software.wifi.wpa2.enterprise")
        WPA_2_ENTERPRISE,
        @SerializedName("jalvazo.software.wifi.wep")
        WEP,
        @SerializedName("jalvazo.software.wifi.open")
        OPEN,
        @SerializedName("jalvazo.software.locale.change")
        CHANGE_LOCALE,
        @SerializedName("jalvazo.software.apps.screensaver")
        APPS_SCREEN_SAVER
    }

    /**
     * Hardware capability identifiers mapped from JSON by their serialized names, in the same way
     * as SoftwareCapability.
     */
    public enum HardwareCapability {

        @SerializedName("jalvazo.hardware.audio.output")
        AUDIO_OUTPUT,
        @SerializedName("jalvazo.hardware.display")
        DISPLAY,
        @SerializedName("jalvazo.hardware.bluetooth")
        BLUETOOTH,
        @SerializedName("jalvazo.hardware.bluetooth_le")
        BLUETOOTH_LE,
        @SerializedName("jalvazo.hardware.sensor.light")
        LIGHT_SENSOR,
        @SerializedName("jalvazo.hardware.wifi")
        WI_FI,
        @SerializedName("jalvazo.hardware.wifi.direct")
        WI_FI_DIRECT,
        @SerializedName("jalvazo.hardware.buttons")
        BUTTONS
    }

    /**
     * Display and input features that Gson maps by serialized name. The string "null" maps to
     * UNKNOWN, while any other unrecognised string becomes a null entry in the features list.
     */
    public enum DeviceFeature {
        @SerializedName("null")
        UNKNOWN(""),
        @SerializedName("text.grayscale")
        TEXT_GREYSCALE("text.grayscale"),
        @SerializedName("icon.rgb")
        ICON_RGB("icon.rgb"),
        @SerializedName("text.rgb")
        TEXT_RGB("text.rgb"),
        @SerializedName("canvas.rgb")
        CANVAS_RGB("canvas.rgb"),
        @SerializedName("input.action")
        INPUT_ACTION("input.action"),
        @SerializedName("input.nextprev")
        INPUT_NEXT_PREV("input.nextprev"),
        @SerializedName("networking.tcp")
        NETWORKING_TCP("networking.tcp"),
        @SerializedName("bluetooth.gatt")
        BLUETOOTH_GATT("bluetooth.gatt"),
        @SerializedName("bluetooth.a2dp")
        BLUETOOTH_A2DP("bluetooth.a2dp"),
        @SerializedName("audio.in")
        AUDIO_IN("audio.in"),
        @SerializedName("audio.out")
        AUDIO_OUT("audio.out"),
        @SerializedName("sensor.tap")
        SENSOR_TAP("sensor.tap"),
        @SerializedName("sensor.light")
        SENSOR_LIGHT("sensor.light"),
        @SerializedName("homekit")
        HOMEKIT("homekit"),
        @SerializedName("spotify")
        SPOTIFY("spotify"),
        @SerializedName("mpd")
        MPD("mpd"),
        @SerializedName("capability.local.web_interface")
        WEB_INTERFACE("capability.local.web_interface");

        /**
         * For each constant except UNKNOWN this equals the serialized name, so the wire text is
         * available without Gson. UNKNOWN carries a different value from its "null" serialized
         * name.
         */
        public String mValue;

        /**
         * Enum constructors are implicitly private, so only the constants declared above exist.
         */
        DeviceFeature(String value) {
            mValue = value;
        }
    }
}
