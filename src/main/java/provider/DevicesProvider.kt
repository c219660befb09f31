package provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import provider.contract.ProviderContract

/**
 * Serves the accounts, the devices (their hosts are the ones the app signs in to) and which
 * account owns which device, under ProviderContract's URIs.
 */
class DevicesProvider : ContentProvider() {
    private lateinit var db: Helper

    override fun onCreate(): Boolean {
        db = Helper(context!!)
        return true
    }

    private fun table(uri: Uri): String = when (matcher.match(uri)) {
        ACCOUNTS, ACCOUNT_ID -> "accounts"
        DEVICES, DEVICE_ID -> "devices"
        ACCOUNTS_DEVICES -> "accounts_devices"
        WITH_DEVICES -> "accounts_devices JOIN devices ON accounts_devices_device = devices._id"
        else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val builder = SQLiteQueryBuilder().apply { tables = table(uri) }
        var args = selectionArgs
        if (matcher.match(uri) in setOf(ACCOUNT_ID, DEVICE_ID)) {
            builder.appendWhere("_id=?")
            args = arrayOf(uri.lastPathSegment!!) + (selectionArgs ?: emptyArray())
        }
        return builder.query(db.readableDatabase, projection, selection, args, null, null, sortOrder)
            .apply { setNotificationUri(context!!.contentResolver, uri) }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.writableDatabase.insertOrThrow(table(uri), null, values)
        notify(uri)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.writableDatabase.update(table(uri), values, selection, selectionArgs).also { if (it > 0) notify(uri) }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db.writableDatabase.delete(table(uri), selection, selectionArgs).also { if (it > 0) notify(uri) }

    override fun getType(uri: Uri): String = "vnd.android.cursor.dir/vnd.jalvazo.${table(uri).substringBefore(' ')}"

    private fun notify(uri: Uri) = context!!.contentResolver.notifyChange(uri, null)

    private class Helper(context: Context) : SQLiteOpenHelper(context, "provider.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE accounts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_remote_id TEXT, account_login TEXT, account_api_key TEXT, account_name TEXT)")
            db.execSQL("CREATE TABLE devices (_id INTEGER PRIMARY KEY AUTOINCREMENT, device_remote_id TEXT, device_sn TEXT, device_firmware_version TEXT, device_host TEXT, device_mode TEXT, device_battery_level INTEGER, device_battery_is_charging INTEGER, device_is_online INTEGER, device_connect_exception TEXT, device_name TEXT, device_wifi_ssid TEXT)")
            db.execSQL("CREATE TABLE accounts_devices (_id INTEGER PRIMARY KEY AUTOINCREMENT, accounts_devices_account INTEGER REFERENCES accounts(_id) ON DELETE CASCADE, accounts_devices_device INTEGER REFERENCES devices(_id) ON DELETE CASCADE)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private companion object {
        const val ACCOUNTS = 1
        const val ACCOUNT_ID = 2
        const val DEVICES = 3
        const val DEVICE_ID = 4
        const val ACCOUNTS_DEVICES = 5
        const val WITH_DEVICES = 6
        val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            val authority = ProviderContract.CONTENT_URI.authority
            addURI(authority, "accounts", ACCOUNTS)
            addURI(authority, "accounts/#", ACCOUNT_ID)
            addURI(authority, "devices", DEVICES)
            addURI(authority, "devices/#", DEVICE_ID)
            addURI(authority, "accounts_devices", ACCOUNTS_DEVICES)
            addURI(authority, "accounts_devices/with_devices", WITH_DEVICES)
        }
    }
}
