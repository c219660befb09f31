package com.jalvazo.platform.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

/**
 * Model representing the Bluetooth object of the device info
 * <p>
 * Structure example:
 * <pre>
 * {@code
 * {
 *  "available": true,
 *  "address": "...",
 *  "name": "...",
 *  "active": false,
 *  "discoverable": false,
 *  "low_energy": {
 *      "active": true,
 *      "advertising": true,
 *      "connectable": true
 *  }
 * }
 * }
 * </pre>
 *
 */
@Keep
public class DeviceInfoBluetooth implements Parcelable, Content {

    //region JSON KEYS
    private static final String JSON_KEY_AVAILABLE = "available";
    private static final String JSON_KEY_ADDRESS = "address";
    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_DISCOVERABLE = "discoverable";
    private static final String JSON_KEY_LOW_ENERGY = "low_energy";
    private static final String JSON_KEY_ACTIVE = "active";
    //endregion

    //region FIELDS
    @SerializedName(JSON_KEY_AVAILABLE)
    private Boolean mAvailable;
    @SerializedName(JSON_KEY_ADDRESS)
    private String mAddress;
    @SerializedName(JSON_KEY_NAME)
    private String mName;
    @SerializedName(JSON_KEY_DISCOVERABLE)
    private Boolean mDiscoverable;
    @SerializedName(JSON_KEY_LOW_ENERGY)
    private DeviceInfoBLE mLowEnergy;
    @SerializedName(JSON_KEY_ACTIVE)
    private Boolean mActive;
    //endregion

    //region CONSTRUCTORS
    public DeviceInfoBluetooth() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: available, address, name,
     * active, discoverable, then the BLE object. This order differs from the field order, so any
     * change here must be mirrored there or values land in the wrong fields.
     */
    public DeviceInfoBluetooth(Parcel parcel) {
        // Booleans travel as Serializable so that a null value survives the round trip instead of
        // turning into false.
        mAvailable = (Boolean) parcel.readSerializable();
        mAddress = parcel.readString();
        mName = parcel.readString();
        mActive = (Boolean) parcel.readSerializable();
        mDiscoverable = (Boolean) parcel.readSerializable();
        // The nested class loader lets the parcel find the DeviceInfoBLE creator; a BLE object
        // written as null reads back as null.
        mLowEnergy = parcel.readParcelable(DeviceInfoBLE.class.getClassLoader());
    }
    //endregion

    //region OVERRIDDEN METHODS
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DeviceInfoBluetooth other = (DeviceInfoBluetooth) obj;
        // Each field, including the nested BLE object, is compared with null matching only null.
        // hashCode folds in the same six fields, so equal objects hash alike.
        if (mActive == null) {
            if (other.mActive != null) {
                return false;
            }
        } else if (!mActive.equals(other.mActive)) {
            return false;
        }
        if (mAddress == null) {
            if (other.mAddress != null) {
                return false;
            }
        } else if (!mAddress.equals(other.mAddress)) {
            return false;
        }
        if (mAvailable == null) {
            if (other.mAvailable != null) {
                return false;
            }
        } else if (!mAvailable.equals(other.mAvailable)) {
            return false;
        }
        if (mDiscoverable == null) {
            if (other.mDiscoverable != null) {
                return false;
            }
        } else if (!mDiscoverable.equals(other.mDiscoverable)) {
            return false;
        }
        if (mName == null) {
            if (other.mName != null) {
                return false;
            }
        } else if (!mName.equals(other.mName)) {
            return false;
        }
        if (mLowEnergy == null) {
            return other.mLowEnergy == null;
        } else {
            return mLowEnergy.equals(other.mLowEnergy);
        }
    }

    @Override
    public int hashCode() {
        // With every field null each step adds 0, so the result is 31 to the sixth power,
        // 887,503,681.
        int result = 1;
        result = 31 * result + ((mActive == null) ? 0 : mActive.hashCode());
        result = 31 * result + ((mAddress == null) ? 0 : mAddress.hashCode());
        result = 31 * result + ((mAvailable == null) ? 0 : mAvailable.hashCode());
        result = 31 * result + ((mDiscoverable == null) ? 0 : mDiscoverable.hashCode());
        result = 31 * result + ((mName == null) ? 0 : mName.hashCode());
        result = 31 * result + (mLowEnergy == null ? 0 : mLowEnergy.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfoBluetooth{" +
                "mAvailable=" + mAvailable +
                ", mAddress='" + mAddress + '\'' +
                ", mName='" + mName + '\'' +
                ", mActive=" + mActive +
                ", mDiscoverable=" + mDiscoverable +
                ", mLowEnergy=" + mLowEnergy +
                '}';
    }
    //endregion

    //region GETTERS

    public String getAddress() {
        return mAddress;
    }

    /**
     * Get BLE information
     *
     * @return {@link DeviceInfoBLE}
     */
    public DeviceInfoBLE getDeviceInfoBLE() {
        // Reads the same field as getLowEnergy; both getters and both setters share mLowEnergy.
        return mLowEnergy;
    }

    public Boolean getDiscoverable() {
        return mDiscoverable;
    }

    /**
     * Get BLE information
     *
     * @return {@link DeviceInfoBLE}
     */
    public DeviceInfoBLE getLowEnergy() {
        return mLowEnergy;
    }

    public String getName() {
        return mName;
    }

    /**
     * A null active state is reported as false, so an unknown state and a switched-off one look
     * the same through this getter.
     */
    public Boolean isActive() {
        if (mActive != null) {
            return mActive.booleanValue();
        } else {
            return false;
        }
    }
    //endregion

    public Boolean isAvailable() {
        // Same null-to-false rule as isActive.
        return mAvailable == null ? false : mAvailable.booleanValue();
    }

    //region SETTERS

    /**
     * Defines whether the Bluetooth is active (i.e. turned ON) or not.
     *
     * @param active Whether the Bluetooth is active
     */
    public void setActive(Boolean active) {
        mActive = active;
    }

    /**
     * Defines the Bluetooth address
     *
     * @param address Bluetooth address
     */
    public void setAddress(String address) {
        mAddress = address;
    }

    /**
     * Defines whether Bluetooth is available on the device.
     *
     * @param available Whether the Bluetooth is available
     */
    public void setAvailable(Boolean available) {
        mAvailable = available;
    }

    /**
     * Does the same as setLowEnergy; either call replaces the one nested BLE object.
     */
    public void setDeviceInfoBLE(DeviceInfoBLE BLE) {
        mLowEnergy = BLE;
    }

    /**
     * Defines whether or not the bluetooth is discoverable
     *
     * @param discoverable Whether or not the bluetooth is discoverable
     */
    public void setDiscoverable(Boolean discoverable) {
        mDiscoverable = discoverable;
    }

    /**
     * Defines BLE information
     *
     * @param lowEnergy BLE information
     */
    public void setLowEnergy(DeviceInfoBLE lowEnergy) {
        mLowEnergy = lowEnergy;
    }

    /**
     * Defines the device name
     *
     * @param name Bluetooth name
     */
    public void setName(String name) {
        mName = name;
    }

    //endregion

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the order the Parcel constructor reads back. Null Booleans and a null BLE
        // object are written as null, not as defaults.
        dest.writeSerializable(mAvailable);
        dest.writeString(mAddress);
        dest.writeString(mName);
        dest.writeSerializable(mActive);
        dest.writeSerializable(mDiscoverable);
        dest.writeParcelable(mLowEnergy, flags);
    }

    public static final Creator<DeviceInfoBluetooth> CREATOR = new Creator<DeviceInfoBluetooth>() {
        @Override
        public DeviceInfoBluetooth createFromParcel(Parcel source) {
            return new DeviceInfoBluetooth(source);
        }

        @Override
        public DeviceInfoBluetooth[] newArray(int size) {
            return new DeviceInfoBluetooth[size];
        }
    };

    /**
     * Model representing object belonging to {@link DeviceInfoBluetooth}
     * <p>
     * Structure example:
     * <pre>
     * {@code
     * {
     *  "active": true,
     *  "advertising": true,
     *  "connectable": true
     * }
     * }
     * </pre>
     *
     */
    public static class DeviceInfoBLE implements Parcelable, Content {

        //region JSON KEYS
        private static final String BLE_JSON_KEY_ACTIVE = "active";
        private static final String BLE_JSON_KEY_ADVERTISING = "advertising";
        private static final String BLE_JSON_KEY_CONNECTABLE = "connectable";
        //endregion

        //region FIELDS
        @SerializedName(BLE_JSON_KEY_ACTIVE)
        private Boolean mActive;
        @SerializedName(BLE_JSON_KEY_ADVERTISING)
        private Boolean mAdvertising;
        @SerializedName(BLE_JSON_KEY_CONNECTABLE)
        private Boolean mConnectable;
        //endregion

        //region CONSTRUCTOR
        public DeviceInfoBLE() {
        }

         /**
          * Reads active, advertising, connectable in the order writeToParcel writes them. It is
          * reached through CREATOR when the outer object is unparcelled.
          */
         DeviceInfoBLE(Parcel parcel) {
            mActive = (Boolean) parcel.readSerializable();
            mAdvertising = (Boolean) parcel.readSerializable();
            mConnectable = (Boolean) parcel.readSerializable();
        }
        //endregion

        //region GETTERS
        public Boolean getActive() {
            return mActive;
        }

        public Boolean getAdvertising() {
            return mAdvertising;
        }

        public Boolean getConnectable() {
            return mConnectable;
        }
        //endregion

        //region SETTERS
        /**
         * Defines whether BLE is active or not.
         *
         * @param active Whether BLE is active or not
         */
        public void setActive(Boolean active) {
            mActive = active;
        }

        /**
         * Defines whether this device is advertising its presence to the other Bluetooth LE devices
         *
         * @param advertising Whether this device is being advertised
         */
        public void setAdvertising(Boolean advertising) {
            mAdvertising = advertising;
        }

        /**
         * Defines whether other BLE devices can connect to this BLE
         *
         * @param connectable Whether other BLE devices can connect to this
         */
        public void setConnectable(Boolean connectable) {
            mConnectable = connectable;
        }
        //endregion

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            DeviceInfoBLE other = (DeviceInfoBLE) obj;
            return (mActive == null ? other.mActive == null : mActive.equals(other.mActive))
                    && (mAdvertising == null ? other.mAdvertising == null : mAdvertising.equals(other.mAdvertising))
                    && (mConnectable == null ? other.mConnectable == null : mConnectable.equals(other.mConnectable));
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + ((mActive == null) ? 0 : mActive.hashCode());
            result = 31 * result + ((mAdvertising == null) ? 0 : mAdvertising.hashCode());
            result = 31 * result + ((mConnectable == null) ? 0 : mConnectable.hashCode());
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor above.
            dest.writeSerializable(mActive);
            dest.writeSerializable(mAdvertising);
            dest.writeSerializable(mConnectable);
        }

        public static final Creator<DeviceInfoBLE> CREATOR = new Creator<DeviceInfoBLE>() {
            @Override
            public DeviceInfoBLE createFromParcel(Parcel source) {
                return new DeviceInfoBLE(source);
            }

            @Override
            public DeviceInfoBLE[] newArray(int size) {
                return new DeviceInfoBLE[size];
            }
        };
    }

}
