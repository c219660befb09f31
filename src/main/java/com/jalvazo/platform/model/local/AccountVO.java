/*
 * Represents an account by its local id, remote id, login, display name and API key, plus an
 * optional network device. It can be built from an accounts cursor, a Parcel, a login response, a
 * cloud user, a remote device entity, a bare device DTO or a bare API key. getById and getByLogin
 * query the accounts provider with Query.PROJECTION, turn the first row into an instance and close
 * the cursor. Both throw ProviderReturnedNullException when the provider returns no cursor.
 * equals, hashCode and toString ignore device, while parceling carries it.
 */
package com.jalvazo.platform.model.local;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.device.dao.JalvaZoDeviceEntity;
import app.util2.AppLogger;
import app.util2.Preconditions2;
import provider.contract.ProviderContract;

import com.jalvazo.platform.content.provider.ProviderReturnedNullException;
import com.jalvazo.platform.model.web.LoginResponse;
import com.jalvazo.platform.sky.model.CloudUser;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public final class AccountVO implements Parcelable {

    public final long id;
    public final String remoteId;
    public final String login;
    public final String name;
    public final String apiKey;
    /**
     * This field is mutable and excluded from equals, hashCode and toString. The cursor,
     * login-response, cloud-user and API-key constructors leave it null.
     */
    public DtoNetworkDevice device;

    /**
     * Remote id, login and API key pass through Preconditions2.checkNotNull. The name is kept
     * exactly as read, so it may be null.
     */
    public AccountVO(Cursor cursor) {
        id = cursor.getLong(Query.ID);
        remoteId = Preconditions2.checkNotNull(cursor.getString(Query.REMOTE_ID));
        login = Preconditions2.checkNotNull(cursor.getString(Query.LOGIN));
        name = cursor.getString(Query.NAME);
        apiKey = Preconditions2.checkNotNull(cursor.getString(Query.API_KEY));
    }

    /**
     * Reads in the same order as writeToParcel. The device is read as a nested Parcelable using
     * DtoNetworkDevice's class loader.
     */
    AccountVO(Parcel in) {
        id = in.readLong();
        remoteId = in.readString();
        login = in.readString();
        name = in.readString();
        apiKey = in.readString();
        device = in.readParcelable(DtoNetworkDevice.class.getClassLoader());
    }

    public AccountVO(JalvaZoDeviceEntity remoteDevice, DtoNetworkDevice ip) {
        // The local id is the hash of the remote device id rather than a database row id, so
        // distinct device ids can collide. Login and API key are empty strings, not null.
        id = remoteDevice.getDeviceId().hashCode();
        remoteId = remoteDevice.getDeviceId();
        login = "";
        name = remoteDevice.getName();
        apiKey = "";

        device = ip;
    }

    public AccountVO(LoginResponse loginResponse, String u) {
        // The id is fixed at 0. The login comes from the caller-supplied u, not from the response.
        id = 0;
        remoteId = loginResponse.getUserId();
        login = u;
        name = loginResponse.getUserName();
        apiKey = loginResponse.getApiKey();
    }

    /**
     * Copies the cloud user's fields directly, using the email as the login; the id is fixed at 0.
     */
    public AccountVO(final CloudUser account) {
        id = 0;
        remoteId = account.getUserId();
        login = account.getEmail();
        name = account.getName();
        apiKey = account.getApiKey();
    }

    /**
     * Reachable only through getByDtoDevice. Every field except device is null and the id is 0, so
     * equals treats all such instances as equal whatever their device.
     */
    private AccountVO(DtoNetworkDevice dto) {
        id = 0;
        remoteId = null;
        login = null;
        name = null;
        apiKey = null;

        this.device = dto;
    }

    /**
     * Carries only an API key. All other strings and the device stay null, and the id is 0.
     */
    public AccountVO(String accountApiKey) {
        id = 0;
        remoteId = null;
        login = null;
        name = null;
        apiKey = accountApiKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Marked volatile so the double-checked locking in emptyKeyStub hands other threads a fully
     * constructed instance.
     */
    private static volatile AccountVO sEmptyKeyStub;
    private static final String TAG = "AccountVO";

    /**
     * Shared account instance with an empty API key.
     *
     * @return the lazily created stub
     */
    public static AccountVO emptyKeyStub() {
        // The unlocked check skips synchronization once the stub exists. The second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (sEmptyKeyStub == null) {
            synchronized (AccountVO.class) {
                if (sEmptyKeyStub == null) {
                    sEmptyKeyStub = new AccountVO("");
                }
            }
        }

        return sEmptyKeyStub;
    }

    public static AccountVO getByDtoDevice(DtoNetworkDevice selectedDevice) {
        return new AccountVO(selectedDevice);
    }

    /**
     * Get account by entity ID
     *
     * @param contentResolver to query
     * @param id              Entity ID
     * @return {@link com.jalvazo.platform.model.local.AccountVO}
     * @throws com.jalvazo.platform.content.provider.ProviderReturnedNullException
     */
    public static AccountVO getById(ContentResolver contentResolver, long id) throws ProviderReturnedNullException {
        // Queries the single-account URI built from this id, with no selection. A null cursor
        // counts as a provider failure and is thrown, while an empty cursor yields null.
        Cursor c = contentResolver.query(
                ProviderContract.AccountsColumns.buildAccountUri(id),
                AccountVO.Query.PROJECTION,
                null,
                null,
                null
        );

        if (c == null) {
            final String err = "getById() failed: query returned null";
            AppLogger.warn(TAG, err);
            throw new ProviderReturnedNullException(err);
        }

        // The finally block closes the cursor on the found and not-found paths. It also closes it
        // if the cursor constructor throws on a null column.
        try {
            return c.moveToFirst() ? new AccountVO(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Get account by entity login
     *
     * @param contentResolver to query
     * @param login           account login
     * @return {@link com.jalvazo.platform.model.local.AccountVO}
     * @throws com.jalvazo.platform.content.provider.ProviderReturnedNullException
     */
    public static AccountVO getByLogin(ContentResolver contentResolver, String login) throws ProviderReturnedNullException {
        // Filters by exact login through a bound argument. If several rows match, only the first
        // becomes the result.
        Cursor c = contentResolver.query(
                ProviderContract.AccountsColumns.ACCOUNTS_URI,
                AccountVO.Query.PROJECTION,
                "account_login=?",
                new String[]{
                        login
                },
                null
        );

        if (c == null) {
            final String err = "query returned null";
            AppLogger.warn(TAG, "getByLogin() failed: " + err);
            throw new ProviderReturnedNullException(err);
        }

        try {
            return c.moveToFirst() ? new AccountVO(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Column layout shared by both lookups and by the cursor constructor.
     */
    public interface Query {

        /**
         * URI
         */
        Uri URI = ProviderContract.AccountsColumns.ACCOUNTS_URI;

        /**
         * Projection
         */
        String[] PROJECTION = {
                "_id",
                "account_remote_id",
                "account_login",
                "account_api_key",
                "account_name",
        };

        /**
         * API key is column 3 and name is column 4, which differs from the field declaration
         * order. These indices, not the field order, must follow the projection.
         */
        int ID = 0;
        int REMOTE_ID = 1;
        int LOGIN = 2;
        int API_KEY = 3;
        int NAME = 4;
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
            AccountVO accountVO = (AccountVO) o;
            if (id != accountVO.id) {
                return false;
            } else {
                // Strings are compared null-safely: two nulls match, and a null never matches a
                // non-null value.
                if (remoteId != null ? !remoteId.equals(accountVO.remoteId) : accountVO.remoteId != null) {
                    return false;
                }
                if (login != null ? !login.equals(accountVO.login) : accountVO.login != null) {
                    return false;
                }
                if (name != null ? !name.equals(accountVO.name) : accountVO.name != null) {
                    return false;
                }
            }
            //noinspection RedundantIfStatement
            if (apiKey != null ? !apiKey.equals(accountVO.apiKey) : accountVO.apiKey != null) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, with null strings contributing 0. For example, an
        // id of 5 starts result at 5, and each later field multiplies the running result by 31
        // before adding its own hash.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (remoteId != null ? remoteId.hashCode() : 0);
        result = 31 * result + (login != null ? login.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (apiKey != null ? apiKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AccountVO{" +
                "id=" + id +
                ", remoteId='" + remoteId + '\'' +
                ", login='" + login + '\'' +
                ", name='" + name + '\'' +
                ", apiKey='" + apiKey + '\'' +
                '}';
    }

    /**
     * Must mirror the Parcel constructor field for field. The device is written last, with the
     * same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.remoteId);
        dest.writeString(this.login);
        dest.writeString(this.name);
        dest.writeString(this.apiKey);
        dest.writeParcelable(this.device, flags);
    }

    /**
     * Parcelable requires this creator so the framework can rebuild accounts through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AccountVO> CREATOR = new Parcelable.Creator<AccountVO>() {
        public AccountVO createFromParcel(Parcel source) {
            return new AccountVO(source);
        }

        public AccountVO[] newArray(int size) {
            return new AccountVO[size];
        }
    };
}
