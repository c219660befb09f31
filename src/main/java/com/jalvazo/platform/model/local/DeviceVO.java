/*
 * Captures a device's identifiers, firmware, host, mode, battery state, online flag, last connect
 * error, name and Wi-Fi SSID. It is built from a devices cursor, a Parcel, a remote device entity,
 * or an account that carries a network device. The three static lookups query either the devices
 * URI or the account-devices join URI with BaseQuery.PROJECTION, convert the first row and close
 * the cursor. Unlike AccountVO's lookups, they return null rather than throwing when the provider
 * gives no cursor. BaseQuery's index constants tie each field to its projection column, so the
 * constants and the projection must change together.
 */
package com.jalvazo.platform.model.local;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.device.dao.JalvaZoDeviceEntity;
import provider.contract.ProviderContract;

import com.jalvazo.platform.model.device.DeviceInfo;

/**
 * Immutable POJO
 */
public final class DeviceVO implements Parcelable {

    public final long id;
    public final String remoteId;
    public final String serialNumber;
    public final String firmwareVersion;
    public final String host;
    public final String mode;
    public final int batteryLevel;
    public final boolean batteryIsCharging;
    public final boolean online;
    public final String connectException;
    public final String name;
    public final String ssid;

    /**
     * Boolean columns are stored as integers, and any nonzero value reads as true. String columns
     * that are null in the row stay null.
     */
    public DeviceVO(Cursor cursor) {
        id = cursor.getLong(BaseQuery.ID);
        remoteId = cursor.getString(BaseQuery.REMOTE_ID);
        serialNumber = cursor.getString(BaseQuery.SN);
        firmwareVersion = cursor.getString(BaseQuery.FIRMWARE_VERSION);
        host = cursor.getString(BaseQuery.HOST);
        mode = cursor.getString(BaseQuery.MODE);
        batteryLevel = cursor.getInt(BaseQuery.BATTERY_LEVEL);
        batteryIsCharging = cursor.getInt(BaseQuery.BATTERY_IS_CHARGING) != 0;
        online = cursor.getInt(BaseQuery.IS_ONLINE) != 0;
        connectException = cursor.getString(BaseQuery.CONNECT_EXCEPTION);
        name = cursor.getString(BaseQuery.NAME);
        ssid = cursor.getString(BaseQuery.WIFI_SSID);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Booleans travel as the ints 1 and 0.
     */
    DeviceVO(Parcel in) {
        id = in.readLong();
        remoteId = in.readString();
        serialNumber = in.readString();
        firmwareVersion = in.readString();
        host = in.readString();
        mode = in.readString();
        batteryLevel = in.readInt();
        batteryIsCharging = in.readInt() != 0;
        online = in.readInt() != 0;
        connectException = in.readString();
        name = in.readString();
        ssid = in.readString();
    }

    /**
     * The id is the hash of the remote device id, matching AccountVO's entity constructor, so both
     * objects built from one entity share an id. firmwareVersion is read from the entity only when
     * deviceInfo is non-null; otherwise it and mode are empty strings. Serial number and battery
     * fields are constants.
     */
    public DeviceVO(JalvaZoDeviceEntity remoteDevice, DeviceInfo deviceInfo) {
        id = remoteDevice.getDeviceId().hashCode();
        remoteId = remoteDevice.getDeviceId();
        serialNumber = "";
        firmwareVersion = deviceInfo != null ? remoteDevice.getSoftwareVersion() : "";
        host = remoteDevice.getIp();
        mode = deviceInfo != null ? deviceInfo.getInfo().getMode() : "";
        batteryLevel = 0;
        batteryIsCharging = false;
        online = remoteDevice.isOnline();
        connectException = null;
        name = remoteDevice.getName();
        ssid = remoteDevice.getSsid();
    }

    /**
     * Requires accountVO.device to be set, because host is taken from its IP. Every other field is
     * a fixed constant, with online true and id 0.
     */
    public DeviceVO(AccountVO accountVO) {
        id = 0;
        remoteId = "";
        serialNumber = "";
        firmwareVersion = "0.0.1";
        host = accountVO.device.getIp();
        mode = "";
        batteryLevel = 0;
        batteryIsCharging = false;
        online = true;
        connectException = null;
        name = "name name";
        ssid = "JalvaZo";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes the local row id as a decimal string to the _id selection. A null cursor and a
     * missing row both produce null.
     */
    public static DeviceVO getByID(ContentResolver contentResolver, long deviceDatabaseID) {
        Cursor c = contentResolver.query(
                DevicesQuery.CONTENT_URI,
                BaseQuery.PROJECTION,
                DevicesQuery.SELECTION_BY_ID,
                new String[]{
                        Long.toString(deviceDatabaseID)
                },
                null
        );

        if (c == null) {
            return null;
        }

        // The cursor is closed in finally whether or not a row was found.
        try {
            return c.moveToFirst() ? new DeviceVO(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Get {@link DeviceVO} by internal Device ID
     *
     * @param contentResolver to query
     * @param deviceID        remote device ID
     * @return {@link DeviceVO} by internal Device ID, or null if the query failed or found nothing
     */
    public static DeviceVO getByRemoteId(ContentResolver contentResolver, String deviceID) {
        // Follows the same flow as getByID but filters on device_remote_id. If remote ids repeat,
        // only the first matching row is returned.
        Cursor c = contentResolver.query(
                DevicesQuery.CONTENT_URI,
                BaseQuery.PROJECTION,
                DevicesQuery.SELECTION_BY_REMOTE_ID,
                new String[] {
                    deviceID
                },
                null
        );
        if (c == null) {
            return null;
        } else {
            try {
                return c.moveToFirst() ? new DeviceVO(c) : null;
            } finally {
                c.close();
            }
        }
    }

    public static DeviceVO getByRemoteIdForAccount(ContentResolver contentResolver,
                                                   AccountVO selectedAccount, String deviceID) {
        // Queries the account-devices join so the selection can filter on the account's local id
        // and the remote device id. The two arguments must stay in that order to match the
        // placeholders. The selection involves no serial-number column.
        Cursor c = contentResolver.query(
                DeviceVO.AccountDevicesQuery.CONTENT_URI,
                BaseQuery.PROJECTION,
                DeviceVO.AccountDevicesQuery.SELECTION_BY_REMOTE_ID_AND_SN,
                new String[]{
                        Long.toString(selectedAccount.id),
                        deviceID,
                },
                null
        );

        if (c == null) {
            return null;
        } else {
            try {
                return c.moveToFirst() ? new DeviceVO(c) : null;
            } finally {
                c.close();
            }
        }
    }

    /**
     * One projection serves both the plain devices URI and the account-devices join. Qualifying
     * _id with the devices table keeps it unambiguous against the join, whose link table also has
     * an _id column.
     */
    public static interface BaseQuery {
        /**
         * Projection
         */
        String[] PROJECTION = {
                "devices._id",
                "device_remote_id",
                "device_sn",
                "device_firmware_version",
                "device_host",
                "device_mode",
                "device_battery_level",
                "device_battery_is_charging",
                "device_is_online",
                "device_connect_exception",
                "device_name",
                "device_wifi_ssid"
        };

        /**
         * Positions in PROJECTION. For example, WIFI_SSID is 11 because device_wifi_ssid is the
         * twelfth entry.
         */
        int ID = 0;
        int REMOTE_ID = 1;
        int SN = 2;
        int FIRMWARE_VERSION = 3;
        int HOST = 4;
        int MODE = 5;
        int BATTERY_LEVEL = 6;
        int BATTERY_IS_CHARGING = 7;
        int IS_ONLINE = 8;
        int CONNECT_EXCEPTION = 9;
        int NAME = 10;
        int WIFI_SSID = 11;
    }

    /**
     * Selections against the plain devices table, each with one placeholder. getByID fills it with
     * the decimal row id and getByRemoteId with the remote id.
     */
    public static interface DevicesQuery extends BaseQuery {
        /**
         * Uri
         */
        Uri CONTENT_URI = ProviderContract.DevicesColumns.DEVICES_URI;

        /**
         * Selection
         */
        String SELECTION_BY_ID = "_id" + "=?";
        String SELECTION_BY_REMOTE_ID = "device_remote_id" + "=?";
    }

    /**
     * Selection against the join URI. It takes the account's local id first, then the remote
     * device id.
     */
    public static interface AccountDevicesQuery extends BaseQuery {
        /**
         * Uri
         */
        Uri CONTENT_URI = ProviderContract.AccountsDevicesColumns.WITH_DEVICES_URI;

        /**
         * Selection
         */
        String SELECTION_BY_REMOTE_ID_AND_SN = "accounts_devices_account=? AND device_remote_id=?";
    }

    /**
     * Compares all twelve fields, primitives first and strings null-safely. Two snapshots of the
     * same device that differ only in battery level or online state are therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (getClass() != o.getClass()) {
            return false;
        } else {
            DeviceVO deviceVO = (DeviceVO) o;

            if (id != deviceVO.id) {
                return false;
            }
            if (batteryLevel != deviceVO.batteryLevel) {
                return false;
            }
            if (batteryIsCharging != deviceVO.batteryIsCharging) {
                return false;
            }
            if (online != deviceVO.online) {
                return false;
            }
            if (remoteId != null ? !remoteId.equals(deviceVO.remoteId) : deviceVO.remoteId != null) {
                return false;
            }
            if (serialNumber != null ? !serialNumber.equals(deviceVO.serialNumber) : deviceVO.serialNumber != null) {
                return false;
            }
            if (firmwareVersion != null ? !firmwareVersion.equals(deviceVO.firmwareVersion) : deviceVO.firmwareVersion != null) {
                return false;
            }
            if (host != null ? !host.equals(deviceVO.host) : deviceVO.host != null) {
                return false;
            }
            if (mode != null ? !mode.equals(deviceVO.mode) : deviceVO.mode != null) {
                return false;
            }
            if (connectException != null ? !connectException.equals(deviceVO.connectException) : deviceVO.connectException != null) {
                return false;
            }
            if (name != null ? !name.equals(deviceVO.name) : deviceVO.name != null) {
                return false;
            }
            //noinspection RedundantIfStatement
            if (ssid != null ? !ssid.equals(deviceVO.ssid) : deviceVO.ssid != null) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same twelve fields as equals. Booleans add 1 or 0, and batteryLevel is added
        // directly. For example, with id 0, all strings null, batteryLevel 50 and both flags
        // false, result stays 0 through the strings, then becomes 50, 1550 and 48050. The last
        // three null strings take it to 1431457550.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (remoteId != null ? remoteId.hashCode() : 0);
        result = 31 * result + (serialNumber != null ? serialNumber.hashCode() : 0);
        result = 31 * result + (firmwareVersion != null ? firmwareVersion.hashCode() : 0);
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        result = 31 * result + batteryLevel;
        result = 31 * result + (batteryIsCharging ? 1 : 0);
        result = 31 * result + (online ? 1 : 0);
        result = 31 * result + (connectException != null ? connectException.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceVO{" +
                "id=" + id +
                ", remoteId='" + remoteId + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", host='" + host + '\'' +
                ", mode='" + mode + '\'' +
                ", batteryLevel=" + batteryLevel +
                ", batteryIsCharging=" + batteryIsCharging +
                ", online=" + online +
                ", connectException='" + connectException + '\'' +
                ", name='" + name + '\'' +
                ", ssid='" + ssid + '\'' +
                '}';
    }

    /**
     * Must match the Parcel constructor field for field. Changing one without the other shifts
     * every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.remoteId);
        dest.writeString(this.serialNumber);
        dest.writeString(this.firmwareVersion);
        dest.writeString(this.host);
        dest.writeString(this.mode);
        dest.writeInt(this.batteryLevel);
        dest.writeInt(this.batteryIsCharging ? 1 : 0);
        dest.writeInt(this.online ? 1 : 0);
        dest.writeString(this.connectException);
        dest.writeString(this.name);
        dest.writeString(this.ssid);
    }

    /**
     * Parcelable requires this creator so the framework can rebuild devices through the
     * package-private Parcel constructor.
     */
    public static final Parcelable.Creator<DeviceVO> CREATOR = new Parcelable.Creator<DeviceVO>() {
        public DeviceVO createFromParcel(Parcel source) {
            return new DeviceVO(source);
        }

        public DeviceVO[] newArray(int size) {
            return new DeviceVO[size];
        }
    };
}
