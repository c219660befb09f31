/*
 * Serves read-only queries over account and device rows as SQL over the app database, with the
 * signed-in user read from preferences. query matches the URI and picks a subquery as the FROM
 * source. It binds the user's fields as arguments and appends the caller's projection, selection
 * and sort order. There is at most one account, with id 1, and only while a user is signed in.
 * Account-device rows link each device to that account. Insert, update and delete all throw.
 */
package provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.preferences.AppPreferencesImpl;

import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.CloudUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import provider.contract.ProviderContract;

/**
 * Read-only provider of the account and device rows named in ProviderContract, over the app's own
 * data: the devices of the database's JalvaZoDeviceTable and the signed-in cloud user as account 1,
 * who owns every device.
 */
public class JalvaZoProvider extends ContentProvider {
    private static final String AUTHORITY = ProviderContract.CONTENT_URI.getAuthority();
    private static final int ACCOUNTS = 1, ACCOUNT_ID = 2, DEVICES = 3, ACCOUNTS_DEVICES = 4, WITH_DEVICES = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "accounts", ACCOUNTS);
        MATCHER.addURI(AUTHORITY, "accounts/#", ACCOUNT_ID);
        MATCHER.addURI(AUTHORITY, "devices", DEVICES);
        MATCHER.addURI(AUTHORITY, "accounts_devices", ACCOUNTS_DEVICES);
        // A URI outside these patterns makes query throw IllegalArgumentException.
        MATCHER.addURI(AUTHORITY, "accounts_devices/with_devices", WITH_DEVICES);
    }

    /**
     * Renames the device table's columns to the contract's names. The battery and
     * connect-exception columns have no source, so they are constant NULL or 0.
     */
    private static final String DEVICES_SQL = "SELECT rowid AS _id, cloud_id AS device_remote_id, deviceId AS device_sn,"
            + " software_version AS device_firmware_version, ip AS device_host, mode AS device_mode,"
            + " NULL AS device_battery_level, 0 AS device_battery_is_charging, online_status AS device_is_online,"
            + " NULL AS device_connect_exception, name AS device_name, ssid AS device_wifi_ssid FROM JalvaZoDeviceTable";
    /**
     * The last ? takes the signed-in flag, which SimpleSQLiteQuery binds as 1 or 0. With no user
     * the WHERE is false and no row comes back, rather than one row of nulls.
     */
    private static final String ACCOUNT_SQL = "SELECT 1 AS _id, ? AS account_remote_id, ? AS account_login,"
            + " ? AS account_api_key, ? AS account_name WHERE ?";
    /**
     * Its ? is also the signed-in flag, so with no user no device rows are returned here.
     */
    private static final String ACCOUNT_DEVICES_SQL = "SELECT d.*, d._id AS accounts_devices_device, 1 AS accounts_devices_account"
            + " FROM (" + DEVICES_SQL + ") d WHERE ?";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        CloudUser user = new AppPreferencesImpl(getContext()).getUser();
        List<Object> args = new ArrayList<>();
        String from;
        String where = selection;
        switch (MATCHER.match(uri)) {
            // For accounts/5, where becomes "_id = 5", joined by AND with any caller selection.
            // The case then falls into ACCOUNTS for the same source and arguments. Any id other
            // than 1 matches no row.
            case ACCOUNT_ID:
                where = "_id = " + ContentUris.parseId(uri) + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
                // fall through
            case ACCOUNTS:
                from = "(" + ACCOUNT_SQL + ") AS accounts";
                // The order follows the ? marks in ACCOUNT_SQL: id, e-mail, API key, name, then
                // the signed-in flag.
                args.addAll(Arrays.asList(user == null ? null : user.getUserId(), user == null ? null : user.getEmail(),
                        user == null ? null : user.getApiKey(), user == null ? null : user.getName(), user != null));
                break;
            case DEVICES:
                from = "(" + DEVICES_SQL + ") AS devices";
                break;
            case ACCOUNTS_DEVICES:
            case WITH_DEVICES:
                from = "(" + ACCOUNT_DEVICES_SQL + ") AS devices";
                args.add(user != null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The subquery's marks come before any in the caller's selection, so the caller's
        // arguments must be added after the user's.
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        // A null projection selects every column; an empty selection or sort order adds no clause.
        String sql = "SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection)) + " FROM " + from
                + (TextUtils.isEmpty(where) ? "" : " WHERE " + where)
                + (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
        Cursor cursor = JalvaZoDatabase.getInstance(getContext()).getOpenHelper().getReadableDatabase()
                .query(new SimpleSQLiteQuery(sql, args.toArray()));
        // The cursor is registered for change notifications on the queried URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = MATCHER.match(uri);
        // For example, accounts/3 gets an item type ending ".account" and devices a directory type
        // ending ".device". Every other code, NO_MATCH included, gets ".account_device".
        String kind = match == ACCOUNTS || match == ACCOUNT_ID ? "account" : match == DEVICES ? "device" : "account_device";
        return (match == ACCOUNT_ID ? "vnd.android.cursor.item/vnd." : "vnd.android.cursor.dir/vnd.") + AUTHORITY + "." + kind;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read-only: " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only: " + uri);
    }
}
