/*
 * Holds one account-to-device link row as three longs: the row id, the account id and the device
 * id. It is built either from a cursor queried with Query.PROJECTION or from a Parcel. The cursor
 * constructor reads columns by the Query index constants. The Parcel constructor reads values in
 * the same order that writeToParcel writes them. Equality and hashing both cover all three ids.
 */
package com.jalvazo.platform.model.local;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountDeviceVO implements Parcelable {

    public final long id;
    public final long accountId;
    public final long deviceId;

    public AccountDeviceVO(Cursor cursor) {
        id = cursor.getLong(Query.ID);
        accountId = cursor.getLong(Query.ACCOUNT);
        deviceId = cursor.getLong(Query.DEVICE);
    }

    /**
     * Reads id, accountId and deviceId in the exact order writeToParcel writes them.
     */
    private AccountDeviceVO(Parcel in) {
        id = in.readLong();
        accountId = in.readLong();
        deviceId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public interface Query {
        /**
         * Projection
         */
        String[] PROJECTION = {
                "_id",
                "accounts_devices_account",
                "accounts_devices_device",
        };

        /**
         * These are positions in PROJECTION. Reordering the projection requires changing these
         * constants to match.
         */
        int ID = 0;
        int ACCOUNT = 1;
        int DEVICE = 2;
    }

    @Override
    public String toString() {
        return "AccountDeviceVO [" +
                "id=" + id +
                ", accountId=" + accountId +
                ", deviceId=" + deviceId +
                "]";
    }

    /**
     * @param o Object to check
     * @return True if equals, false otherwise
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
            AccountDeviceVO that = (AccountDeviceVO) o;
            // Compares all three ids. Two links with the same account and device but different row
            // ids are not equal.
            if (accountId != that.accountId) {
                return false;
            }
            if (deviceId != that.deviceId) {
                return false;
            }
            //noinspection RedundantIfStatement
            if (id != that.id) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XORing its high 32 bits into its low 32 bits. The id
        // expression is the same fold with the operands swapped, because >>> binds tighter than ^.
        int result = 31 + (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (int) (deviceId ^ (deviceId >>> 32));
        result = 31 * result + (int) (id >>> 32 ^ id);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.accountId);
        dest.writeLong(this.deviceId);
    }

    /**
     * Parcelable requires this creator so the framework can rebuild instances through the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AccountDeviceVO> CREATOR = new Parcelable.Creator<AccountDeviceVO>() {
        public AccountDeviceVO createFromParcel(Parcel source) {
            return new AccountDeviceVO(source);
        }

        public AccountDeviceVO[] newArray(int size) {
            return new AccountDeviceVO[size];
        }
    };
}
